/*
 * Draws a fixed three-row omission chart for the first three entries of a model list, laid out as
 * a narrow label column followed by three equal columns headed 百位, 十位 and 个位. The constructor
 * stores the list and runs initView, which scales the row height, ball radius and text size by
 * screen density, loads colors and fixes the view height at three rows. onDraw then recomputes the
 * column edges from the screen width and draws the grid and headers. For each model it paints a
 * ball with its Ball text, an "遗漏N期" label, and a gray track whose theme-colored fill is
 * proportional to that model's Count over the largest of the three Counts.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.OpenOmssionballsModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 遗漏图表 画柱子图
 * <p>
 */
public class OmissionChartView extends View {

    /**
     * Screen density; stays 1.0 until initView replaces it, and the row height, ball radius and
     * text size are multiplied by it.
     */
    float scale = 1.0f;
    int rowHeight = 30;// 每行的高度
    int ballSize = 11;// 球半径
    /**
     * Computed from the unscaled rowHeight at construction; initView overwrites it with three
     * scaled rows.
     */
    int viewHeight = rowHeight * 3;// 整个view的高度
    Paint paint;// 画笔
    /**
     * Gap in raw pixels between a ball and its column center; unlike rowHeight and ballSize it is
     * not scaled by density.
     */
    int padding = 10;
    /**
     * Taken from the screen width, not the laid-out width, so all column positions assume the view
     * spans the full screen.
     */
    int viewWidth = 0;
    /**
     * Column edges, recomputed on every onDraw from viewWidth and scale.
     */
    int xStart = 0;
    int xCol1 = 0;
    int xCol2 = 0;
    int xCol3 = 0;
    int xEnd = 0;
    int textColor = 0;
    int dividerColor = 0;
    int themeColor = 0;
    int goldColor = 0;
    int whiteColor = 0;
    /**
     * Captured once after the text size is set; every baseline computation relies on its top
     * (negative, above the baseline) and bottom.
     */
    Paint.FontMetricsInt fontMetrics;

    /**
     * Only indexes 0, 1 and 2 are read, for the hundreds, tens and units columns in that order;
     * onDraw needs at least three entries or get throws.
     */
    ArrayList<OpenOmssionballsModel> models;

    public OmissionChartView(Context context, ArrayList<OpenOmssionballsModel> models) {
        super(context);
        this.models = models;
        initView(context);
    }

    /**
     * Multiplies rowHeight and ballSize in place, so each call scales them again from their
     * current values. Example: at density 3.0 a 30 row becomes 90 pixels and the 11 radius becomes
     * 33.
     */
    public void initView(Context context) {

        scale = AppUtil.getScreenDensity(context);
        viewWidth = AppUtil.getScreenWidth(context);
        rowHeight = (int) (rowHeight * scale);
        ballSize = (int) (ballSize * scale);

        paint = new Paint();
        paint.setTextSize(12 * scale);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        // Must run after setTextSize, because the metrics reflect the paint's current text size.
        fontMetrics = paint.getFontMetricsInt();

        textColor = context.getResources().getColor(R.color.color_balck_404141);
        dividerColor = context.getResources().getColor(R.color.divline_gray_e6e6e6);
        themeColor = context.getResources().getColor(R.color.second_theme_color);
        goldColor = context.getResources().getColor(R.color.color_gold_ae946f);
        whiteColor = context.getResources().getColor(R.color.color_white_ffffff);

        // Three rows: a full-width title, the column headers, and the ball and bar row.
        viewHeight = rowHeight * 3;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(whiteColor);
        // With no list, only the white background is drawn.
        if (models == null) return;
        // The first 30 density-independent pixels form the label column and the rest is split in
        // three. Example: width 1080 at density 3 gives colWidth (1080 - 90) / 3 = 330, so xCol1 =
        // 90, xCol2 = 420, xCol3 = 750 and xEnd = 1080.
        int colWidth = (int) ((viewWidth - 30 * scale) / 3f);
        xStart = 0;
        xCol1 = (int) (30 * scale);
        xCol2 = xCol1 + colWidth;
        xCol3 = xCol2 + colWidth;
        xEnd = viewWidth;

        // 绘制辅助线
        paint.setColor(dividerColor);
        canvas.drawLine(xStart, rowHeight * 1, xEnd, rowHeight * 1, paint);
        canvas.drawLine(xStart, rowHeight * 2, xEnd, rowHeight * 2, paint);
        // Drawn one pixel up so the bottom line falls inside the view height of three rows.
        canvas.drawLine(xStart, rowHeight * 3 - 1, xEnd, rowHeight * 3 - 1, paint);

        // Vertical dividers start at the first row's bottom, leaving the title row undivided.
        canvas.drawLine(xCol1, rowHeight, xCol1, rowHeight * 3, paint);
        canvas.drawLine(xCol2, rowHeight, xCol2, rowHeight * 3, paint);
        canvas.drawLine(xCol3, rowHeight, xCol3, rowHeight * 3, paint);

        int line1Top = 0;
        //第一行 遗漏标题（文字基线：区域中心按字体高度校正）
        paint.setColor(textColor);
        // Baseline = area center - text height / 2 - top; since top is negative, this puts the
        // middle of the text box on the area's center. Example: top -40, bottom 10 and center 45
        // give 45 - 25 + 40 = 60.
        canvas.drawText("遗漏", centerTextX(xStart, xEnd, "遗漏"), centerTextY(line1Top, line1Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        //第二行 标题
        paint.setColor(goldColor);
        canvas.drawText("百位", centerTextX(xCol1, xCol2, "百位"), centerTextY(line1Top + rowHeight, line1Top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        paint.setColor(goldColor);
        canvas.drawText("十位", centerTextX(xCol2, xCol3, "十位"), centerTextY(line1Top + rowHeight, line1Top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        paint.setColor(goldColor);
        canvas.drawText("个位", centerTextX(xCol3, xEnd, "个位"), centerTextY(line1Top + rowHeight, line1Top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        //第二部分 遗漏标题
        int line2Top = line1Top + rowHeight * 2;
        paint.setColor(textColor);
        // This label sits in the narrow first column of the third row.
        canvas.drawText("遗漏", centerTextX(xStart, xCol1, "遗漏"), centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        OpenOmssionballsModel model0 = models.get(0);
        OpenOmssionballsModel model1 = models.get(1);
        OpenOmssionballsModel model2 = models.get(2);
        // Count must parse as a base-ten integer, otherwise parseInt throws NumberFormatException
        // during drawing.
        int model0Count = Integer.parseInt(model0.Count);
        int model1Count = Integer.parseInt(model1.Count);
        int model2Count = Integer.parseInt(model2.Count);
        int maxCount = 0;
        if (model0Count > maxCount) {
            maxCount = model0Count;
        }
        if (model1Count > maxCount) {
            maxCount = model1Count;
        }
        if (model2Count > maxCount) {
            maxCount = model2Count;
        }
        // Guards the divisions below when every Count is zero, giving zero-length fills instead of
        // NaN.
        if (maxCount == 0) maxCount = 1;

        // 第二部分遗漏期数
        // 百位遗漏、十位遗漏、个位遗漏：球、遗漏期数和条形
        paint.setColor(themeColor);
        int ballCenterX1 = xCol1 + (int) ((xCol2 - xCol1) / 2);
        // The ball is centered ballSize + padding to the left of the column center, so its right
        // edge stops padding short of the label. Example: center 255, radius 33 and padding 10
        // place the circle at x 212.
        canvas.drawCircle(ballCenterX1 - ballSize - padding, line2Top + rowHeight / 2, ballSize, paint);

        paint.setColor(whiteColor);
        // The Ball text is centered within the ball's horizontal extent, center minus and plus the
        // radius.
        canvas.drawText(model0.Ball, centerTextX(ballCenterX1 - ballSize - padding - ballSize, ballCenterX1 - ballSize - padding + ballSize, model0.Ball), centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(textColor);
        String model0Text = "遗漏" + model0.Count + "期";
        // Paint aligns text to the left by default, so the label starts exactly at the column
        // center, to the right of the ball.
        canvas.drawText(model0Text, xCol1 + (int) ((xCol2 - xCol1) / 2), centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        Rect rect = new Rect();
        rect.left = xCol1 + (int) ((xCol2 - xCol1) / 2);
        // A strip from ten to five pixels above the row bottom, under the label; both offsets are
        // raw pixels.
        rect.top = line2Top + rowHeight - 10;
        // The track is a third of the column wide. Example: a 330 column gives a 110 pixel track
        // from x 255 to 365.
        rect.right = rect.left + (int) ((xCol2 - xCol1) / 3);
        rect.bottom = line2Top + rowHeight - 5;

        paint.setColor(dividerColor);
        // The gray track is drawn first so the theme fill painted next covers its left part.
        canvas.drawRect(rect, paint);//灰色条形

        // Example: Counts 3, 6 and 12 give ratios 0.25, 0.5 and 1, so the first fill is (int)(110
        // * 0.25) = 27 pixels.
        float ratio0 = model0Count / ((float) maxCount);
        if (ratio0 >= 1.0f) ratio0 = 1.0f;
        rect.left = xCol1 + (int) ((xCol2 - xCol1) / 2);
        rect.top = line2Top + rowHeight - 10;
        rect.right = (int) (rect.left + (int) ((xCol2 - xCol1) / 3) * ratio0);
        rect.bottom = line2Top + rowHeight - 5;

        paint.setColor(themeColor);
        canvas.drawRect(rect, paint);//按遗漏比例画主题色条形

        paint.setColor(themeColor);
        // The tens column repeats the hundreds steps between xCol2 and xCol3 with the second
        // model.
        int ballCenterX2 = xCol2 + (int) ((xCol3 - xCol2) / 2);
        canvas.drawCircle(ballCenterX2 - ballSize - padding, line2Top + rowHeight / 2, ballSize, paint);

        paint.setColor(whiteColor);
        canvas.drawText(model1.Ball, centerTextX(ballCenterX2 - ballSize - padding - ballSize, ballCenterX2 - ballSize - padding + ballSize, model1.Ball), centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(textColor);
        String model1Text = "遗漏" + model1.Count + "期";
        canvas.drawText(model1Text, xCol2 + (int) ((xCol3 - xCol2) / 2), centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect.left = xCol2 + (int) ((xCol3 - xCol2) / 2);
        rect.top = line2Top + rowHeight - 10;
        rect.right = rect.left + (int) ((xCol3 - xCol2) / 3);
        rect.bottom = line2Top + rowHeight - 5;

        paint.setColor(dividerColor);
        canvas.drawRect(rect, paint);// 再画灰色条形

        float ratio1 = model1Count / ((float) maxCount);
        if (ratio1 >= 1.0f) ratio1 = 1.0f;
        rect.left = xCol2 + (int) ((xCol3 - xCol2) / 2);
        rect.top = line2Top + rowHeight - 10;
        rect.right = (int) (rect.left + (int) ((xCol3 - xCol2) / 3) * ratio1);
        rect.bottom = line2Top + rowHeight - 5;

        paint.setColor(themeColor);
        canvas.drawRect(rect, paint);

        paint.setColor(themeColor);
        // The units column runs from xCol3 to the screen edge, so its width can differ from
        // colWidth by the integer rounding in colWidth.
        int ballCenterX3 = xCol3 + (int) ((xEnd - xCol3) / 2);
        canvas.drawCircle(ballCenterX3 - ballSize - padding, line2Top + rowHeight / 2, ballSize, paint);

        paint.setColor(whiteColor);
        canvas.drawText(model2.Ball, centerTextX(ballCenterX3 - ballSize - padding - ballSize, ballCenterX3 - ballSize - padding + ballSize, model2.Ball), centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(textColor);
        String model2Text = "遗漏" + model2.Count + "期";
        canvas.drawText(model2Text, xCol3 + (int) ((xEnd - xCol3) / 2), centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect.left = xCol3 + (int) ((xEnd - xCol3) / 2);
        rect.top = line2Top + rowHeight - 10;
        rect.right = rect.left + (int) ((xEnd - xCol3) / 3);
        rect.bottom = line2Top + rowHeight - 5;

        paint.setColor(dividerColor);
        canvas.drawRect(rect, paint);

        float ratio2 = model2Count / ((float) maxCount);
        if (ratio2 >= 1.0f) ratio2 = 1.0f;
        rect.left = xCol3 + (int) ((xEnd - xCol3) / 2);
        rect.top = line2Top + rowHeight - 10;
        rect.right = (int) (rect.left + (int) ((xEnd - xCol3) / 3) * ratio2);
        rect.bottom = line2Top + rowHeight - 5;

        paint.setColor(themeColor);
        canvas.drawRect(rect, paint);

    }

    /**
     * Returns the left x that centers the measured text width between the two bounds, truncated to
     * an int. Example: bounds 0 and 1080 and a text 48 wide give 516.
     */
    private int centerTextX(float fromX, float toX, String text) {
        int textV = (int) (fromX + (toX - fromX) / 2 - paint.measureText(text) / 2);
        return textV;
    }

    /**
     * Returns the midpoint truncated to an int; callers turn it into a baseline with the font
     * metrics.
     */
    private int centerTextY(float fromY, float toY) {
        int textV = (int) (fromY + (toY - fromY) / 2);
        return textV;
    }

}
