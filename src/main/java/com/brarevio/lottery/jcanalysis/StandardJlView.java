/*
 * Draws a two-row, three-column table straight onto the canvas: a narrow label column, then the
 * Lose and Win values of a StandardInfo. The first row comes from the FirstLose and FirstWin
 * fields, and the second row comes from the current Lose and Win fields. A current value gets an
 * up or down arrow and its own color when it differs from the first value at two-decimal
 * precision. Sizes derive from screen density in init, and setData stores the model and requests a
 * redraw.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarevio.lottery.model.StandardModel;
import com.brarevio.lottery.uitl.AppUtil;

import java.text.DecimalFormat;

public class StandardJlView extends View {

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    Paint paint;
    Paint.FontMetricsInt fontMetrics;

    float scale = 1.0f;

    int rowHeight = 32;
    int viewWidth = 0;

    int startX = 0;
    int col1X = 0;
    int col2X = 0;
    int endX = 0;

    private StandardModel.StandardInfo data;

    public StandardJlView(Context context) {
        super(context);
        init(context);
    }

    public StandardJlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        scale = AppUtil.getScreenDensity(context);
        // Row height and text size are dp values scaled to pixels, so at density 2 a row is 64 px
        // and text is 24 px; paint and fontMetrics are created here, so init must run before
        // onDraw.
        rowHeight = (int) (rowHeight*scale);

        paint = new Paint();
        paint.setTextSize(12*scale);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        fontMetrics = paint.getFontMetricsInt();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT); // 透明
        if(data == null){
            return;
        }

        viewWidth = getWidth();

        // A 16 dp label column comes first and the rest splits in two; width 376 at density 2
        // gives col1X 32, col2X 204 and endX 376, and any truncation remainder falls into the last
        // column.
        int col1Width = (int) ((viewWidth-16*scale)/2);

        startX = 0;
        col1X = (int) (startX+16*scale);
        col2X = col1X + col1Width;
        endX = viewWidth;

        // Reset on each draw because the second row leaves the paint in whatever color its last
        // cell used.
        paint.setColor(0xff404141);
        int text1X = centerTextX(startX, col1X, "初");
        int text1Y = centerX(0, 0+rowHeight);
        // fontMetrics.top is negative, so this centers the text's font box on text1Y; with top -30
        // and bottom 8 the baseline is text1Y + 11.
        int baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
        canvas.drawText("初", text1X, baseline, paint);

        String txt = null;

        txt = decimalFormat.format(data.FirstLose);
        canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

        txt = decimalFormat.format(data.FirstWin);
        canvas.drawText(txt, centerTextX(col2X, endX, txt), baseline, paint);

        text1X = centerTextX(startX, col1X, "即");
        text1Y = centerX(0 + rowHeight, 0 + rowHeight+rowHeight);
        baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
        canvas.drawText("即", text1X, baseline, paint);

        txt = null;

        // Values are compared after truncation to hundredths, so 1.856 against 1.851 (both 185)
        // counts as unchanged and gets no arrow.
        if((int)(data.Lose * 100) > (int)(data.FirstLose * 100)){
            txt = decimalFormat.format(data.Lose) + "↑";
            paint.setColor(0xffd24c0a);
        }
        else if((int)(data.Lose * 100) < (int)(data.FirstLose * 100)){
            txt = decimalFormat.format(data.Lose) + "↓";
            paint.setColor(0xff429a12);
        }
        else{
            txt = decimalFormat.format(data.Lose) + "";
            paint.setColor(0xff404141);
        }
        canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

        txt = null;

        if((int)(data.Win * 100) > (int)(data.FirstWin * 100)){
            txt = decimalFormat.format(data.Win) + "↑";
            paint.setColor(0xffd24c0a);
        }
        else if((int)(data.Win * 100) < (int)(data.FirstWin * 100)){
            txt = decimalFormat.format(data.Win) + "↓";
            paint.setColor(0xff429a12);
        }
        else{
            txt = decimalFormat.format(data.Win) + "";
            paint.setColor(0xff404141);
        }
        canvas.drawText(txt, centerTextX(col2X, endX, txt), baseline, paint);
    }

    public void setData(StandardModel.StandardInfo data){
        this.data = data;
        postInvalidate();
    }


    /**
     * 在左右位置的正中心显示
     * @param leftX
     * @param rightX
     * @param text
     * @return int x
     */
    private int centerTextX(float leftX, float rightX, String text) {
        // For example, leftX 32, rightX 204 and a 40 px wide text give center 118 and a returned
        // start of 98.
        float centerX = leftX + (rightX - leftX) / 2f;
        return (int) (centerX - paint.measureText(text) / 2);
    }

    /**
     * 在上下位置的正中心显示
     * @param Y1
     * @param Y2
     * @return int y
     */
    private int centerX(float Y1, float Y2) {
        // Returns the midpoint of Y1 and Y2, truncated; 0 and 64 give 32.
        float gapY = (Y2 - Y1) / 2f;
        float x =  Y1 + gapY;
        return (int) x;
    }

}
