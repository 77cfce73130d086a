/*
 * Draws a fixed four-row, three-column table comparing the two largest omission streaks of the red
 * (or front-zone) balls and the blue (or back-zone) balls. The constructor stores the models and a
 * label mode, then init scales sizes by screen density, loads colours and fixes the view height.
 * onDraw lays out the columns from the screen width and paints the grid, labels, numbered circles,
 * the "omission N periods" text and proportional bars. models must hold at least four entries, in
 * the order first red, first blue, second red, second blue, and each Count must parse as an
 * integer.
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

//红蓝球最大遗漏统计图
public class OmissionChartView2 extends View {
    /**
     * Screen density. rowHeight and circleRadius start as unscaled base sizes and are multiplied
     * by it in init.
     */
    float scale = 1.0f;
    int rowHeight = 30;
    int circleRadius = 11;
    /**
     * Overwritten in init with four scaled rows.
     */
    int viewHeight = rowHeight * 3; //总高度
    Paint paint;
    Paint.FontMetricsInt fontMetrics;
    /**
     * Not multiplied by scale, so the gap stays in raw pixels on any screen.
     */
    int ballGap = 10; //球之间的间距
    int viewWidth = 0; //总宽度

    /**
     * Column bounds are recomputed on every onDraw from viewWidth.
     */
    int colStartX = 0; //列开始X坐标(包含)
    int colMidX = 0; //列中间X坐标(包含)
    int colMidX2 = 0; //列中间X坐标2(包含)
    int colEndX = 0; //列结束X坐标(不包含)
    int blackColor = 0;
    int dividerColor = 0;
    int themeColor = 0;
    int blueColor = 0;
    int whiteColor = 0;
    String redTeamLabel = "";
    String blueTeamLabel = "";

    int mode = 0;//0:红球/蓝球 其它:前区/后区
    ArrayList<OpenOmssionballsModel> models;

    public OmissionChartView2(Context context, ArrayList<OpenOmssionballsModel> models,int mode) {
        super(context);
        this.models = models;
        this.mode = mode;
        init(context);
    }

    /**
     * Must run only once, from the constructor: it multiplies rowHeight and circleRadius in place,
     * so a second call would scale them again. With density 3.0, rowHeight becomes 90 and
     * circleRadius becomes 33.
     */
    public void init(Context context) {
        scale = (float) AppUtil.getScreenDensity(context);
        viewWidth = AppUtil.getScreenWidth(context);
        rowHeight = (int) (rowHeight * scale);
        circleRadius = (int) (circleRadius * scale);
        paint = new Paint();
        paint.setTextSize((float) (12 * scale));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        fontMetrics = paint.getFontMetricsInt();
        blackColor = context.getResources().getColor(R.color.color_balck_404141);
        dividerColor = context.getResources().getColor(R.color.divline_gray_e6e6e6);
        themeColor = context.getResources().getColor(R.color.second_theme_color);
        blueColor = context.getResources().getColor(R.color.color_blue_1385FF);
        whiteColor = context.getResources().getColor(R.color.color_white_ffffff);
        if(mode == 0)
        {
            redTeamLabel = "红球";
            blueTeamLabel = "蓝球";
        }
        else
        {
            redTeamLabel = "前区";
            blueTeamLabel = "后区";
        }
        viewHeight = rowHeight * 4;
        // Width follows the parent, but drawing uses viewWidth, the full screen width, so the
        // columns assume the view spans the screen.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(whiteColor);
        // Without models only the white background is drawn.
        if (models == null) {
            return;
        }
        // Integer thirds: a 1080-pixel screen gives 360, so the columns split at 360 and 720 and
        // end at 1080.
        int colSpace = viewWidth / 3;
        colStartX = 0;
        colMidX = colStartX + colSpace;
        colMidX2 = colMidX + colSpace;
        colEndX = viewWidth;

        paint.setColor(dividerColor);
        canvas.drawLine(colStartX, rowHeight * 1, colEndX, rowHeight * 1, paint);
        canvas.drawLine(colStartX, rowHeight * 2, colEndX, rowHeight * 2, paint);
        canvas.drawLine(colStartX, rowHeight * 3, colEndX, rowHeight * 3, paint);
        // The bottom line sits one pixel up because y = rowHeight * 4 equals the view height and
        // would fall outside the drawable area.
        canvas.drawLine(colStartX, rowHeight * 4 - 1, colEndX, rowHeight * 4 - 1, paint);
        // Vertical dividers start below the title row, so the title spans all three columns.
        canvas.drawLine(colMidX, rowHeight, colMidX, rowHeight * 4, paint);
        canvas.drawLine(colMidX2, rowHeight, colMidX2, rowHeight * 4, paint);

        int height = 0;

        //画第1行
        paint.setColor(blackColor);
        String s = "遗漏";
        int x = centerTextX(colStartX, colEndX, s);
        int y = midpoint(0, 0 + rowHeight);
        // Baseline for vertical centring is the midpoint minus half the font height minus top (top
        // is negative). With top -14 and bottom 4, the text height is 18 and the baseline lands at
        // y + 5, so the glyphs straddle the row's midpoint.
        canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        height += rowHeight;

        //画第2行
        {
            // Row two leaves the first column empty and heads the middle and right columns with
            // the group labels chosen by mode.
            paint.setColor(themeColor);
            s = redTeamLabel;
            x = centerTextX(colMidX, colMidX2, s);
            y = midpoint(height, height + rowHeight);
            canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            paint.setColor(blueColor);
            s = blueTeamLabel;
            x = centerTextX(colMidX2, colEndX, s);
            canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            height += rowHeight;
        }

        //画第3行
        {
            paint.setColor(blackColor);
            s = "最大遗漏出号";
            x = centerTextX(colStartX, colMidX, s);
            y = midpoint(height, height + rowHeight);
            canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        }

        {
            // This label belongs to row four, so it centres between height + rowHeight and height
            // + 2 * rowHeight while height still points at row three.
            paint.setColor(blackColor);
            s = "最大遗漏号";
            x = centerTextX(colStartX, colMidX, s);
            int y1 = height + rowHeight;
            int y2 = height +(rowHeight*2);
            y = midpoint(y1, y2);
            canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2- fontMetrics.top, paint);
        }

        // Indexes 0 and 2 feed the red column, 1 and 3 the blue column; fewer than four models
        // throws IndexOutOfBoundsException.
        OpenOmssionballsModel redModel1 = models.get(0);
        OpenOmssionballsModel redModel2 = models.get(2);
        OpenOmssionballsModel blueModel1 = models.get(1);
        OpenOmssionballsModel blueModel2 = models.get(3);

        //画第3,4行数据

        //第一个红球
        paint.setColor(themeColor);
        x = colMidX + ((colMidX2 - colMidX) / 2);
        // The circle centre is shifted left of the column centre by its radius plus ballGap. At
        // 540 with radius 33 it lands at 497, leaving the text on the right clear.
        x = x - circleRadius - ballGap;
        canvas.drawCircle(x, height + rowHeight / 2, circleRadius, paint);
        paint.setColor(whiteColor);
        s = redModel1.Ball;
        // The ball number is centred inside the circle's horizontal extent and on the row's
        // vertical midpoint.
        int x2 = centerTextX(x - circleRadius, x + circleRadius, s);
        int y2 = midpoint(height, height + rowHeight);
        canvas.drawText(s, x2, y2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(blackColor);
        s = "遗漏" + redModel1.Count + "期";
        // drawText uses the paint's default left alignment, so the omission text begins at the
        // column centre rather than being centred on it.
        x = colMidX + ((colMidX2 - colMidX) / 2);
        y = midpoint(height, height + rowHeight);
        canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        // Grey track, five pixels high, ending five pixels above the row's bottom and one third of
        // the column wide (120 pixels for a 360-pixel column).
        Rect rect = new Rect();
        rect.left = colMidX + ((colMidX2 - colMidX) / 2);
        rect.top = height + rowHeight - 10;
        rect.right = rect.left + ((colMidX2 - colMidX) / 3);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(dividerColor);
        canvas.drawRect(rect, paint);

        // The fill fraction compares this ball's count with the other red entry's. With counts 12
        // and 30 it is 0.4, so 48 of 120 pixels are filled, while the row below computes 30/12 =
        // 2.5, which is clamped to a full bar.
        float p = Integer.parseInt(redModel1.Count) / (float) Integer.parseInt(redModel2.Count);
        if (p >= 1f) {
            p = 1f;
        }
        rect.left = colMidX + ((colMidX2 - colMidX) / 2);
        rect.top = height + rowHeight - 10;
        // The third of the column is an integer before the float multiply, and the product is then
        // truncated to whole pixels.
        rect.right = (int) (rect.left + ((colMidX2 - colMidX) / 3) * p);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(themeColor);
        canvas.drawRect(rect, paint);

        //第一个蓝球
        paint.setColor(blueColor);
        x = colMidX2 + ((colEndX - colMidX2) / 2);
        x = x - circleRadius - ballGap;
        canvas.drawCircle(x, height + rowHeight / 2, circleRadius, paint);
        paint.setColor(whiteColor);
        s = blueModel1.Ball;
        x2 = centerTextX(x - circleRadius, x + circleRadius, s);
        y2 = midpoint(height, height + rowHeight);
        canvas.drawText(s, x2, y2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(blackColor);
        s = "遗漏" + blueModel1.Count + "期";
        x = colMidX2 + ((colEndX - colMidX2) / 2);
        y = midpoint(height, height + rowHeight);
        canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect = new Rect();
        rect.left = colMidX2 + ((colEndX - colMidX2) / 2);
        rect.top = height + rowHeight - 10;
        rect.right = rect.left + ((colEndX - colMidX2) / 3);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(dividerColor);
        canvas.drawRect(rect, paint);

        p = Integer.parseInt(blueModel1.Count) / (float) Integer.parseInt(blueModel2.Count);
        if (p >= 1f) {
            p = 1f;
        }
        rect.left = colMidX2 + ((colEndX - colMidX2) / 2);
        rect.top = height + rowHeight - 10;
        rect.right = (int) (rect.left + ((colEndX - colMidX2) / 3) * p);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(blueColor);
        canvas.drawRect(rect, paint);

        // Advance to row four for the second entry of each group.
        height += rowHeight;

        //第二个红球
        paint.setColor(themeColor);
        x = colMidX + ((colMidX2 - colMidX) / 2);
        x = x - circleRadius - ballGap;
        canvas.drawCircle(x, height + rowHeight / 2, circleRadius, paint);
        paint.setColor(whiteColor);
        s = redModel2.Ball;
        x2 = centerTextX(x - circleRadius, x + circleRadius, s);
        y2 = midpoint(height, height + rowHeight);
        canvas.drawText(s, x2, y2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(blackColor);
        s = "遗漏" + redModel2.Count + "期";
        x = colMidX + ((colMidX2 - colMidX) / 2);
        y = midpoint(height, height + rowHeight);
        canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect = new Rect();
        rect.left = colMidX + ((colMidX2 - colMidX) / 2);
        rect.top = height + rowHeight - 10;
        rect.right = rect.left + ((colMidX2 - colMidX) / 3);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(dividerColor);
        canvas.drawRect(rect, paint);

        // Inverse of the ratio above, so the entry with the larger count shows a full bar.
        p = Integer.parseInt(redModel2.Count) / (float) Integer.parseInt(redModel1.Count);
        if (p >= 1f) {
            p = 1f;
        }
        rect.left = colMidX + ((colMidX2 - colMidX) / 2);
        rect.top = height + rowHeight - 10;
        rect.right = (int) (rect.left + ((colMidX2 - colMidX) / 3) * p);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(themeColor);
        canvas.drawRect(rect, paint);

        //第二个蓝球
        paint.setColor(blueColor);
        x = colMidX2 + ((colEndX - colMidX2) / 2);
        x = x - circleRadius - ballGap;
        canvas.drawCircle(x, height + rowHeight / 2, circleRadius, paint);
        paint.setColor(whiteColor);
        s = blueModel2.Ball;
        x2 = centerTextX(x - circleRadius, x + circleRadius, s);
        y2 = midpoint(height, height + rowHeight);
        canvas.drawText(s, x2, y2 - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(blackColor);
        s = "遗漏" + blueModel2.Count + "期";
        x = colMidX2 + ((colEndX - colMidX2) / 2);
        y = midpoint(height, height + rowHeight);
        canvas.drawText(s, x, y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect = new Rect();
        rect.left = colMidX2 + ((colEndX - colMidX2) / 2);
        rect.top = height + rowHeight - 10;
        rect.right = rect.left + ((colEndX - colMidX2) / 3);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(dividerColor);
        canvas.drawRect(rect, paint);

        // Same inverse ratio for the blue column.
        p = Integer.parseInt(blueModel2.Count) / (float) Integer.parseInt(blueModel1.Count);
        if (p >= 1f) {
            p = 1f;
        }
        rect.left = colMidX2 + ((colEndX - colMidX2) / 2);
        rect.top = height + rowHeight - 10;
        rect.right = (int) (rect.left + ((colEndX - colMidX2) / 3) * p);
        rect.bottom = height + rowHeight - 5;
        paint.setColor(blueColor);
        canvas.drawRect(rect, paint);
    }

    /**
     * Returns the left x that centres text between start and end: the centre minus half the
     * measured width, truncated to int.
     */
    private int centerTextX(float start, float end, String text) {
        return (int) ((start + ((end - start) / 2)) - (paint.measureText(text) / 2));
    }

    /**
     * Integer midpoint, truncated toward zero; used for the vertical centres of rows.
     */
    private int midpoint(float start, float end) {
        return (int) (start + ((end - start) / 2));
    }
}
