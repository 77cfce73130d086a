/*
 * Draws one draw result by hand onto the canvas: a white strip, the issue and time text on one
 * line, and below them a row of red then blue number balls. setOpenModel stores the model and
 * calls invalidate, and onDraw paints only while that model is non-null. The drawn numbers come
 * from one string: the part before "+" gives the red balls and the part after it the blue ones,
 * each split on commas. Both text runs and the ball labels share one textPaint, which setTextStyle
 * restyles before each run, so the size and color in use depend on the order of calls inside
 * onDraw.
 */
package com.brarevio.lottery.function.lottery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarevio.lottery.model.lotteryopen.BonusDetailModel;
import com.brarevio.lottery.model.lotteryopen.LotteryOpenModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class DrawLotteryBonusDetailView extends View {
    private Paint shapePaint;
    private Paint textPaint;
    /**
     * Kept for resource lookups and dp conversion in initPaints and onDraw.
     */
    private Context context;
    private LotteryOpenModel openModel;
    private BonusDetailModel bonusDetail;

    private int backgroundColor;
    private int redBallColor;
    private int blueBallColor;
    private int titleColor;
    private int infoColor;

    public DrawLotteryBonusDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initPaints reads context for the stroke width, so the field assignment above has to come
        // first.
        initPaints();
    }

    public void setOpenModel(LotteryOpenModel openModel) {
        this.openModel = openModel;
        // Only schedules a redraw; the new model is read on the next onDraw.
        invalidate();
    }

    private void initPaints(){
        // ARGB ints with full alpha; backgroundColor is also used as the text color on the balls.
        backgroundColor = 0xFFFFFFFF;
        titleColor = 0xFF333333;
        infoColor = 0xFF999999;
        redBallColor = 0xFFE33841;
        blueBallColor = 0xFF3B85E8;

        shapePaint = new Paint();
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shapePaint.setAntiAlias(true);
        // With FILL_AND_STROKE the stroke is centered on the outline, so each circle extends about
        // half this width beyond ballRadius.
        shapePaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.strokeDividerWidth));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // With CENTER alignment the x given to drawText is the middle of the string, which is why
        // the calls below add half the measured width to a left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);

        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shapePaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float padding = AppUtil.dpToPx(context, 10);
        float leftPadding = AppUtil.dpToPx(context, 24);

        float totalHeight = getHeight();
        float totalLeftWidth = AppUtil.dpToPx(context, 100);
        if (openModel != null) {

            shapePaint.setColor(backgroundColor);
            // Only the leftmost 100dp strip gets the background, over the full view height.
            canvas.drawRect(0, 0, totalLeftWidth, totalHeight, shapePaint);

            float topHeight = AppUtil.dpToPx(context, 23);
            // The title band runs from 23dp to 38dp from the top; bottomHeight is its lower edge.
            float bottomHeight = AppUtil.dpToPx(context, 15) + topHeight;
            //draw title
            setTextStyle(15, titleColor);
            // Baseline is the band center plus one third of the font height (bottom minus top),
            // which lowers the glyphs so they sit about centered in the band; for the 23dp–38dp
            // band the center is 30.5dp.
            float issueTextBaseLine = centerY(topHeight, bottomHeight) + 1 * (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 3;
            String issueText = StringUtils.isNotBlank(openModel.issue) ? openModel.issue : "";
            float issueTextLeft = leftPadding;
            // Right edge of the issue text plus a 7dp gap; the time text starts here.
            float issueTextRight = issueTextLeft + textPaint.measureText(issueText) + AppUtil.dpToPx(context, 7);
            canvas.drawText(issueText, textPaint.measureText(issueText) / 2 + issueTextLeft, issueTextBaseLine, textPaint);
            setTextStyle(12, infoColor);
            // The time text is centered in the lowest 12dp of the title band, so its smaller font
            // lines up with the lower part of the issue text.
            float durationTop = bottomHeight - AppUtil.dpToPx(context, 12);
            float durationBaseLine = centerY(durationTop, bottomHeight) + 1 * (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 3;
            String timeText = StringUtils.isNotBlank(openModel.time) ? openModel.time : "";
            float timeTextLeft = issueTextRight;
            canvas.drawText(timeText, timeTextLeft + textPaint.measureText(timeText) / 2, durationBaseLine, textPaint);


            //draw balls
            if(StringUtils.isNotBlank(openModel.number)) {
                // "\\+" escapes the regex metacharacter; for "01,02,03+04" red becomes
                // ["01","02","03"] and blue ["04"], and without a "+" only red balls are drawn.
                String[] sections = openModel.number.split("\\+");

                String[] redNums = null;
                String[] blueNums = null;

                if (sections != null && sections.length > 0) {
                    redNums = sections[0].split(",");
                }
                if (sections != null && sections.length > 1) {
                    blueNums = sections[1].split(",");
                }

                float ballSize = AppUtil.dpToPx(context, 29);
                float ballRadius = (ballSize/2);
                float ballLeftPadding = leftPadding;
                // The ball row starts 15dp under the title band and is one ball (29dp) high.
                float ballTop = bottomHeight + AppUtil.dpToPx(context, 15);
                float ballBottom = ballTop + ballSize;

                setTextStyle(14, backgroundColor);

                // Uses a quarter of the font height, not a third, to center the label inside the
                // circle.
                float ballBaseLine = centerY(ballTop, ballBottom) + 1 * (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 4;
                if (redNums != null) {
                    shapePaint.setColor(redBallColor);
                    for (int i = 0; i < redNums.length; i++) {
                        // Equals i*(ballSize+padding) plus the start offset; with a 24dp start,
                        // i=2 gives 2*29+2*10+24 = 102dp.
                        float ballLeft = (i * ballSize) + ballLeftPadding + (i * padding);
                        float ballRight = ballLeft + ballSize;
                        canvas.drawCircle(centerX(ballLeft, ballRight), centerY(ballTop, ballBottom), ballRadius, shapePaint);
                        canvas.drawText(redNums[i], centerX(ballLeft, ballRight), ballBaseLine, textPaint);
                        if(i == redNums.length - 1) {
                            // After the last red ball the start offset moves to its right edge
                            // plus padding, so the blue balls continue the same row; with three
                            // red balls that is 24+2*39+29+10 = 141dp.
                            ballLeftPadding = ballRight + padding;
                        }
                    }
                }

                if (blueNums != null) {
                    shapePaint.setColor(blueBallColor);
                    for (int i = 0; i < blueNums.length; i++) {
                        float ballLeft = (i * ballSize) + ballLeftPadding + (i * padding);
                        float ballRight = ballLeft + ballSize;
                        canvas.drawCircle(centerX(ballLeft, ballRight), centerY(ballTop, ballBottom), ballRadius, shapePaint);
                        canvas.drawText(blueNums[i], centerX(ballLeft, ballRight), ballBaseLine, textPaint);
                    }
                }
            }
        }

        if(bonusDetail != null) {

        }
    }

    private void setTextStyle(int textSize, int color){
        textPaint.setColor(color);
        // textSize is taken as dp and converted to pixels.
        textPaint.setTextSize(AppUtil.dpToPx(context, textSize));
    }

    /**
     * 计算中点x值
     */
    private float centerX(float startX, float endX){
        return startX + (endX - startX)/2;
    }

    /**
     * 计算中点y值
     */
    private float centerY(float startY, float endY){
        return startY + (endY - startY)/2;
    }
}
