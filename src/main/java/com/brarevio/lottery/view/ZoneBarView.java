/*
 * Draws two proportional bars for one set of numbers: how many fall into each of three number
 * zones, and how many are odd or even. The constructor keeps dataText and mode and runs initView,
 * which scales sizes by density, loads colors, parses the text on '#' and ',' into integer arrays,
 * and fixes the height at five rows. onDraw counts firstNumbers into zones whose bounds depend on
 * mode. It then draws a title with the zone ratio, a three-segment bar with counts inside and zone
 * labels beneath, and, below a divider, an odd-even title and a two-segment bar.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

/**
 * 出号分布
 *
 */
public class ZoneBarView extends View {

    float scale = 1.0f;
    int rowHeight = 30;// 每行的高度
    int ballSize = 11;// 球半径
    int viewHeight = rowHeight * 3;// 整个view的高度
    Paint paint;// 画笔
    int padding = 10;
    /**
     * Screen width from AppUtil, used instead of the laid-out width for every x position.
     */
    int viewWidth = 0;

    int textColor = 0;
    int greenColor = 0;
    int themeColor = 0;
    int blueColor = 0;
    int whiteColor = 0;
    int grayColor = 0;
    int dividerColor = 0;

    Paint.FontMetricsInt fontMetrics;
    int[] firstNumbers;
    int[] secondNumbers;

    String dataText;
    /**
     * 0 selects zone bounds 11 and 22; any other value selects 12 and 24.
     */
    int mode;

    public ZoneBarView(Context context, String dataText, int mode) {
        super(context);
        this.dataText = dataText;
        this.mode = mode;
        initView(context);
    }

    /**
     * Multiplies rowHeight and ballSize in place, so each call scales them again from their
     * current values.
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
        fontMetrics = paint.getFontMetricsInt();

        textColor = context.getResources().getColor(R.color.color_balck_404141);
        greenColor = context.getResources().getColor(R.color.color_green_429a12);
        themeColor = context.getResources().getColor(R.color.second_theme_color);
        blueColor = context.getResources().getColor(R.color.color_blue_1385FF);
        whiteColor = context.getResources().getColor(R.color.color_white_ffffff);
        grayColor = context.getResources().getColor(R.color.color_gray_898989);
        dividerColor = context.getResources().getColor(R.color.divline_gray_e6e6e6);

        // dataText must hold two groups of comma-separated integers separated by '#'. Without '#',
        // split[1] throws ArrayIndexOutOfBoundsException, and an empty group or non-integer item
        // makes parseInt throw. Example: "5,8,14,30,33#2,9" gives firstNumbers {5, 8, 14, 30, 33}
        // and secondNumbers {2, 9}.
        String[] split = dataText.split("#");
        String[] oneStr = split[0].split(",");
        String[] twoStr = split[1].split(",");

        firstNumbers = new int[oneStr.length];
        for (int i = 0; i < oneStr.length; i++) {
            firstNumbers[i] = Integer.parseInt(oneStr[i]);
        }

        secondNumbers = new int[twoStr.length];
        for (int i = 0; i < twoStr.length; i++) {
            secondNumbers[i] = Integer.parseInt(twoStr[i]);
        }

        // Five rows: zone title, zone bar, zone labels, odd-even title, odd-even bar.
        viewHeight = rowHeight * 5;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        setLayoutParams(params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(whiteColor);

        // 绘制分割线
        paint.setColor(dividerColor);
        // Separates the zone section, rows 0 to 2, from the odd-even section; the bottom line sits
        // one pixel up to stay inside the view.
        canvas.drawLine(0, rowHeight * 3, viewWidth, rowHeight * 3, paint);
        canvas.drawLine(0, rowHeight * 5 - 1, viewWidth, rowHeight * 5 - 1, paint);
        String zone1, zone2, zone3;
        int zone1Count = 0, zone2Count = 0, zone3Count = 0;
        int oddCount = 0, evenCount = 0;
        if (mode == 0) {
            for (int i : firstNumbers) {
                // Anything above the second bound counts in zone three, including numbers beyond
                // the labeled range; numbers of zero or below count in zone one.
                if (i <= 11) {
                    zone1Count++;
                } else if (i > 11 && i <= 22) {
                    zone2Count++;
                } else {
                    zone3Count++;
                }
                // The test i % 2 != 0 also counts negative odd numbers, whose remainder is -1, as
                // odd.
                if (i % 2 != 0) {
                    oddCount++;
                } else {
                    evenCount++;
                }
            }
            zone1 = "1区:1-11号";
            zone2 = "2区:12-22号";
            zone3 = "3区:23-33号";
        } else {
            // Same counting with bounds 12 and 24.
            for (int i : firstNumbers) {
                if (i <= 12) {
                    zone1Count++;
                } else if (i > 12 && i <= 24) {
                    zone2Count++;
                } else {
                    zone3Count++;
                }
                if (i % 2 != 0) {
                    oddCount++;
                } else {
                    evenCount++;
                }
            }
            zone1 = "1区:1-12号";
            zone2 = "2区:13-24号";
            zone3 = "3区:25-35号";
        }
        // 第一行 标题（文字基线：区域中心按字体高度校正）
        paint.setColor(textColor);
        String zoneText = "三区出号比：" + zone1Count + ":" + zone2Count + ":" + zone3Count;
        // Drawn from x = padding, with the baseline centered in the row by center - text height /
        // 2 - top.
        canvas.drawText(zoneText, padding, centerTextY(0, rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);


        int line1Top = 0 + rowHeight;
        // Each zone adds one, so an empty zone still gets a visible segment and the total is at
        // least three.
        int totalCount = zone1Count + 1 + zone2Count + 1 + zone3Count + 1;// 总数肯定大于0
        // Segment edges are cumulative shares of the width inside the padding. Example: mode 0
        // numbers 5, 8, 14, 30, 33 give counts 2, 1, 2 and a total of 8; at width 1080, rectX1 =
        // 10 + (int)(1060 * 3 / 8) = 407 and rectX2 = 10 + (int)(1060 * 5 / 8) = 672.
        int rectX1 = padding + (int) (((viewWidth - 2 * padding) * ((float) (zone1Count + 1) / totalCount)));
        int rectX2 = padding + (int) (((viewWidth - 2 * padding) * ((float) (zone1Count + 1 + zone2Count + 1) / totalCount)));
        // The last segment ends at the right padding rather than at a computed share, so rounding
        // leaves no gap at the end.
        int rectX3 = viewWidth - padding;
        Rect rect = new Rect();
        rect.left = padding;
        rect.right = rectX1;
        rect.top = line1Top;
        // Bars end five pixels above the row bottom, leaving a gap before the labels row.
        rect.bottom = line1Top + rowHeight - 5;
        paint.setColor(themeColor);
        canvas.drawRect(rect, paint);

        paint.setColor(whiteColor);
        String oftenCount = zone1Count + "";
        // Each count is centered in white over its segment, and the zone label in the row below is
        // centered on the same span.
        canvas.drawText(oftenCount, centerTextX(padding, rectX1, oftenCount), centerTextY(line1Top, line1Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        paint.setColor(grayColor);
        canvas.drawText(zone1, centerTextX(padding, rectX1, zone1), centerTextY(line1Top + rowHeight, line1Top + 2 * rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect.left = rectX1;
        rect.right = rectX2;
        rect.top = line1Top;
        rect.bottom = line1Top + rowHeight - 5;
        paint.setColor(greenColor);
        canvas.drawRect(rect, paint);

        paint.setColor(whiteColor);
        String middleCount = zone2Count + "";
        canvas.drawText(middleCount, centerTextX(rectX1, rectX2, middleCount), centerTextY(line1Top, line1Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        paint.setColor(grayColor);
        canvas.drawText(zone2, centerTextX(rectX1, rectX2, zone2), centerTextY(line1Top + rowHeight, line1Top + 2 * rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect.left = rectX2;
        rect.right = rectX3;
        rect.top = line1Top;
        rect.bottom = line1Top + rowHeight - 5;
        paint.setColor(blueColor);
        canvas.drawRect(rect, paint);

        paint.setColor(whiteColor);
        String lessCount = zone3Count + "";
        canvas.drawText(lessCount, centerTextX(rectX2, rectX3, lessCount), centerTextY(line1Top, line1Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        paint.setColor(grayColor);
        canvas.drawText(zone3, centerTextX(rectX2, rectX3, zone3), centerTextY(line1Top + rowHeight, line1Top + 2 * rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        // 第二部分
        int line2Top = line1Top + rowHeight * 2;
        // Same plus-one share for odd against even. Example: the numbers above give 2 odd and 3
        // even, so rectX4 = 10 + (int)(1060 * 3 / 7) = 464.
        int rectX4 = padding + (int) (((viewWidth - 2 * padding) * ((float) (oddCount + 1) / (oddCount + 1 + evenCount + 1))));
        // Equals viewWidth - padding, the right end of the bar.
        int rectX5 = padding + (viewWidth - 2 * padding);

        // 第一行 标题
        paint.setColor(textColor);
        String circleText = "奇偶比：" + oddCount + ":" + evenCount;
        canvas.drawText(circleText, padding, centerTextY(line2Top, line2Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        // 第二行 条形图
        int line3Top = line2Top + rowHeight;
        rect.left = padding;
        rect.right = rectX4;
        rect.top = line3Top;
        rect.bottom = line3Top + rowHeight - 5;
        paint.setColor(themeColor);
        canvas.drawRect(rect, paint);

        paint.setColor(whiteColor);
        String oftenCount1 = oddCount + "";
        canvas.drawText(oftenCount1, centerTextX(padding, rectX4, oftenCount1), centerTextY(line3Top, line3Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        rect.left = rectX4;
        rect.right = rectX5;
        rect.top = line3Top;
        rect.bottom = line3Top + rowHeight - 5;
        paint.setColor(blueColor);
        canvas.drawRect(rect, paint);

        paint.setColor(whiteColor);
        String oftenCount2 = evenCount + "";
        canvas.drawText(oftenCount2, centerTextX(rectX4, rectX5, oftenCount2), centerTextY(line3Top, line3Top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
    }

    /**
     * Returns the left x that centers the measured text between the bounds, truncated to an int.
     */
    private int centerTextX(float fromX, float toX, String text) {
        int textV = (int) (fromX + (toX - fromX) / 2 - paint.measureText(text) / 2);
        return textV;
    }

    /**
     * Returns the midpoint truncated to an int; callers subtract half the text height and the
     * metric top to get a baseline.
     */
    private int centerTextY(float fromY, float toY) {
        int textV = (int) (fromY + (toY - fromY) / 2);
        return textV;
    }
}
