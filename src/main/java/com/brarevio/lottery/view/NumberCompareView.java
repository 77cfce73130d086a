/*
 * Draws a fixed two-row panel: a centered title row, then a row that states either that there are
 * no repeats or the repeat count followed by one filled circle per number. The constructor stores
 * up to two comma-separated groups, then calls init, which scales sizes, loads colors and sets the
 * height. onDraw reads only those fields and draws the first group in the theme color, then the
 * second group in blue on the same line.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class NumberCompareView extends View {
    Paint paint;
    Paint.FontMetricsInt fontMetrics;

    float scale = 1.0f;
    /**
     * rowHeight and dotRadius start in dp and are scaled to pixels in init, but textMargin stays
     * in raw pixels.
     */
    int rowHeight = 30;
    int dotRadius = 11;
    int viewHeight = 90;
    int textMargin = 10;
    int viewWidth = 0;
    int darkColor = 0;
    int dividerColor = 0;
    int themeColor = 0;
    int blueColor = 0;
    int whiteColor = 0;

    String[] lastNumbers;
    public NumberCompareView(Context context, String[] lastNumbers) {
        super(context);
        this.lastNumbers = lastNumbers;
        init(context);
    }


    public void init(Context context) {
        scale = AppUtil.getScreenDensity(context);
        viewWidth = AppUtil.getScreenWidth(context);

        // Compound assignment narrows the float product to int: at density 2.75, 30 * 2.75 = 82.5
        // is stored as 82, and dotRadius 11 becomes 30.
        rowHeight *= scale;
        dotRadius *= scale;

        paint = new Paint();
        paint.setTextSize(scale * 12);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        fontMetrics = paint.getFontMetricsInt();

        darkColor = context.getResources().getColor(R.color.color_balck_404141);
        dividerColor = context.getResources().getColor(R.color.divline_gray_e6e6e6);
        themeColor = context.getResources().getColor(R.color.second_theme_color);
        blueColor = context.getResources().getColor(R.color.color_blue_1385FF);
        whiteColor = context.getResources().getColor(R.color.color_white_ffffff);
        // The height is exactly two scaled rows. Lines span viewWidth, which is the screen width
        // rather than the measured width.
        viewHeight = rowHeight * 2;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(whiteColor);
        paint.setColor(dividerColor);
        canvas.drawLine(0, 1 * rowHeight, viewWidth, 1 * rowHeight, paint);
        // This line sits one pixel up so that it lands on the last pixel row inside the view
        // rather than just below it.
        canvas.drawLine(0, 2 * rowHeight - 1, viewWidth, 2 * rowHeight - 1, paint);


        paint.setColor(darkColor);
        String word = "号码比对";
        // The baseline is the row midpoint minus half the font height minus top. With top -14 and
        // bottom 4, that is midpoint - 9 + 14, which centers the text box.
        canvas.drawText(word, centerTextX(0, viewWidth, word), centerX(0, 0 + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        int startY = rowHeight;
        // A null array shows the same message as two empty groups.
        if (lastNumbers == null) {
            String word2 = "没有与上期开奖重号";
            canvas.drawText(word2, textMargin, centerX(startY, startY + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        } else {
            String[] number1Array = null;
            String[] number2Array = null;
            // repeat adds the lengths of both groups and skips empty strings, so "03,07" plus an
            // empty group gives 2.
            int repeat = 0;
            if (lastNumbers.length > 0 && lastNumbers[0].length() > 0) {
                number1Array = lastNumbers[0].split(",");
                repeat += number1Array.length;
            }
            if (lastNumbers.length > 1 && lastNumbers[1].length() > 0) {
                number2Array = lastNumbers[1].split(",");
                repeat += number2Array.length;
            }

            String msg;
            if (repeat == 0) {
                msg = "没有与上期开奖重号";
                canvas.drawText(msg, textMargin, centerX(startY, startY + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
            } else {
                msg = "与上期开奖号码有" + repeat + "个重号： ";
                canvas.drawText(msg, textMargin, centerX(startY, startY + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
            }

            // Circles start after the measured message. Nothing wraps, so circles beyond viewWidth
            // fall outside the view.
            int mx = (int) (textMargin + paint.measureText(msg));

            if (number1Array != null) {
                for (String number : number1Array) {
                    paint.setColor(themeColor);
                    // With dotRadius 30, the first circle spans mx+2 to mx+62 (10 / 4 = 2 in int
                    // math) and the next starts at mx+72, leaving a 10 px gap.
                    int circleX = mx + dotRadius + textMargin / 4;
                    canvas.drawCircle(circleX, startY + rowHeight / 2, dotRadius, paint);
                    paint.setColor(whiteColor);
                    canvas.drawText(number, centerTextX(circleX - dotRadius, circleX + dotRadius, number), centerX(startY, startY + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
                    mx += dotRadius * 2 + textMargin;
                }
            }

            if (number2Array != null) {
                for (String number : number2Array) {
                    paint.setColor(blueColor);
                    int circleX = mx + dotRadius + textMargin / 4;
                    canvas.drawCircle(circleX, startY + rowHeight / 2, dotRadius, paint);
                    paint.setColor(whiteColor);
                    canvas.drawText(number, centerTextX(circleX - dotRadius, circleX + dotRadius, number), centerX(startY, startY + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
                    mx += dotRadius * 2 + textMargin;
                }
            }
        }
    }

    /**
     * Returns the left x that centers the measured text between left and right, truncated to int.
     */
    private int centerTextX(float left, float right, String text) {
       return (int)(left + (right - left) / 2 - paint.measureText(text) / 2);
    }

    /**
     * Returns the midpoint of two coordinates; onDraw passes y bounds to it to find a row's
     * vertical center.
     */
    private int centerX(float left, float right) {
        return (int)(left + (right - left) / 2);
    }
}
