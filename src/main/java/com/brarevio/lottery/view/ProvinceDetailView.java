/*
 * Draws one province's prize breakdown as a grid: an optional header row, a sales row, a two-row
 * band of prize labels stacked one character per third, and a row of six values. The constructor
 * stores the model and mode before init, because init reads mode to choose a height of five rows
 * with the header or four without. onDraw splits model.data on "|" and places the columns at fixed
 * dp widths. It then uses centerTextX and centerX to center each string in its cell.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.OpenProvincelistModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class ProvinceDetailView extends View {
    Paint paint;
    Paint.FontMetricsInt fontMetrics;

    float scale = 1.0f;
    int rowHeight = 30;
    int viewHeight = 90;
    int textMargin = 10;
    int viewWidth = 0;
    int leftX = 0;
    int colX1 = 0;
    int colX2 = 0;
    int colX3 = 0;
    int colX4 = 0;
    int colX5 = 0;
    int colX6 = 0;
    int rightX = 0;
    int darkColor = 0;
    int dividerColor = 0;
    int goldColor = 0;
    OpenProvincelistModel model;
    /**
     * mode 0 adds the header row; any other value starts the grid at y 0.
     */
    int mode;

    //mode 是否显示标题 0显示
    public ProvinceDetailView(Context context, OpenProvincelistModel model, int mode) {
        super(context);
        this.model = model;
        this.mode = mode;
        init(context);
    }


    /**
     * init must run after mode is set, since the height chosen below depends on it, and the
     * constructor keeps that order.
     */
    public void init(Context context) {
        scale = AppUtil.getScreenDensity(context);
        viewWidth = AppUtil.getScreenWidth(context);

        // Only rowHeight is scaled here, while textMargin stays 10 raw pixels and the column
        // widths are scaled inside onDraw.
        rowHeight *= scale;

        paint = new Paint();
        paint.setTextSize(scale * 12);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        fontMetrics = paint.getFontMetricsInt();
        darkColor = context.getResources().getColor(R.color.color_balck_404141);
        dividerColor = context.getResources().getColor(R.color.divline_gray_e6e6e6);
        goldColor = context.getResources().getColor(R.color.color_gold_ae946f);
        if (mode == 0) {
            viewHeight = rowHeight * 5;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        } else {
            viewHeight = rowHeight * 4;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Without a model, only the white background is drawn.
        if (model == null) {
            return;
        }

        // This split drops trailing empty fields, so data needs seven fields with a non-empty last
        // one. Field 0 is the sales amount and fields 1 to 6 fill the value row; with fewer
        // fields, the index reads below throw ArrayIndexOutOfBoundsException.
        String[] values = model.data.split("\\|");

        // Column edges are recomputed on every draw: 60 dp for the province column, then 30, 30
        // and 40 dp, with the rest split into three. At density 3 and width 1080, that gives 180,
        // 270, 360 and 480, then colWidth (1080 - 480) / 3 = 200, so colX5 is 680 and colX6 is
        // 880.
        leftX = 0;
        colX1 = (int) (leftX + scale * 60);
        colX2 = (int) (colX1 + scale * 30);
        colX3 = (int) (colX2 + scale * 30);
        colX4 = (int) (colX3 + scale * 40);
        int colWidth = (int) (viewWidth - colX4) / 3;
        colX5 = colX4 + colWidth;
        colX6 = colX5 + colWidth;
        rightX = viewWidth;

        paint.setColor(dividerColor);
        // This divider runs the full height, header row included, separating the province column
        // from everything to its right.
        canvas.drawLine(colX1, 0, colX1, viewHeight, paint);
        int top = 0;

        // In header mode, the title takes the first rowHeight and top moves down by it, so every
        // later row is offset by one row.
        if (mode == 0) {
            paint.setColor(dividerColor);
            canvas.drawLine(leftX, 0, rightX, 0, paint);

            paint.setColor(darkColor);
            canvas.drawText("省份", centerTextX(leftX, colX1, "省份"), centerX(0, 0 + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            paint.setColor(darkColor);
            canvas.drawText("详情", centerTextX(leftX, rightX, "详情"), centerX(0, 0 + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            top = rowHeight;
        }


        // No line is drawn at top + 2 * rowHeight, so rows one and two form one tall label cell
        // per column. The province column gets lines only at its top and bottom.
        paint.setColor(dividerColor);
        canvas.drawLine(leftX, top + rowHeight * 0, rightX, top + rowHeight * 0, paint);
        canvas.drawLine(colX1, top + rowHeight * 1, rightX, top + rowHeight * 1, paint);
        canvas.drawLine(colX1, top + rowHeight * 3, rightX, top + rowHeight * 3, paint);
        canvas.drawLine(leftX, top + rowHeight * 4, rightX, top + rowHeight * 4, paint);

        paint.setColor(darkColor);
        // Centering between top and viewHeight places the province name in the middle of all four
        // data rows, treating them as one merged cell.
        canvas.drawText(model.province, centerTextX(leftX, colX1, model.province), centerX(top, viewHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        canvas.drawText("销量: ", colX1 + textMargin, centerX(top, top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(goldColor);
        // The amount starts where the label ends. measureText depends on text size, not color, so
        // the width is the same after the color change.
        canvas.drawText(values[0] + "元", (int) (colX1 + textMargin + paint.measureText("销量: ")), centerX(top, top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        // From here on, top marks the start of the two-row label band.
        top += rowHeight;

        paint.setColor(dividerColor);
        // These dividers start below the sales row, so that row stays one wide cell from colX1 to
        // rightX.
        canvas.drawLine(colX2, top, colX2, viewHeight, paint);
        canvas.drawLine(colX3, top, colX3, viewHeight, paint);
        canvas.drawLine(colX4, top, colX4, viewHeight, paint);
        canvas.drawLine(colX5, top, colX5, viewHeight, paint);
        canvas.drawLine(colX6, top, colX6, viewHeight, paint);

        // The label band is cut into thirds with int math. For rowHeight 82, the cut points are
        // 164 / 3 = 54 and 328 / 3 = 109, so the three characters center in 0-54, 54-109 and
        // 109-164 below top.
        paint.setColor(darkColor);
        canvas.drawText("一", centerTextX(colX1, colX2, "一"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("二", centerTextX(colX2, colX3, "二"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("三", centerTextX(colX3, colX4, "三"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("四", centerTextX(colX4, colX5, "四"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("五", centerTextX(colX5, colX6, "五"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("六", centerTextX(colX6, rightX, "六"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(darkColor);
        canvas.drawText("等", centerTextX(colX1, colX2, "等"), centerX(top + rowHeight * 2 / 3, top + rowHeight * 2 * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("等", centerTextX(colX2, colX3, "等"), centerX(top + rowHeight * 2 / 3, top + rowHeight * 2 * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("等", centerTextX(colX3, colX4, "等"), centerX(top + rowHeight * 2 / 3, top + rowHeight * 2 * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("等", centerTextX(colX4, colX5, "等"), centerX(top + rowHeight * 2 / 3, top + rowHeight * 2 * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("等", centerTextX(colX5, colX6, "等"), centerX(top + rowHeight * 2 / 3, top + rowHeight * 2 * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("等", centerTextX(colX6, rightX, "等"), centerX(top + rowHeight * 2 / 3, top + rowHeight * 2 * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(darkColor);
        canvas.drawText("奖", centerTextX(colX1, colX2, "奖"), centerX(top + rowHeight * 2 * 2 / 3, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("奖", centerTextX(colX2, colX3, "奖"), centerX(top + rowHeight * 2 * 2 / 3, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("奖", centerTextX(colX3, colX4, "奖"), centerX(top + rowHeight * 2 * 2 / 3, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("奖", centerTextX(colX4, colX5, "奖"), centerX(top + rowHeight * 2 * 2 / 3, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("奖", centerTextX(colX5, colX6, "奖"), centerX(top + rowHeight * 2 * 2 / 3, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("奖", centerTextX(colX6, rightX, "奖"), centerX(top + rowHeight * 2 * 2 / 3, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        // The value row spans from top + 2 * rowHeight to top + 3 * rowHeight, and values 1 to 6
        // go into the six columns from left to right.
        paint.setColor(darkColor);
        String num1 = values[1];
        canvas.drawText(num1, centerTextX(colX1, colX2, num1), centerX(top + rowHeight * 2, top + rowHeight * 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        String num2 = values[2];
        canvas.drawText(num2, centerTextX(colX2, colX3, num2), centerX(top + rowHeight * 2, top + rowHeight * 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        String num3 = values[3];
        canvas.drawText(num3, centerTextX(colX3, colX4, num3), centerX(top + rowHeight * 2, top + rowHeight * 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        String num4 = values[4];
        canvas.drawText(num4, centerTextX(colX4, colX5, num4), centerX(top + rowHeight * 2, top + rowHeight * 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        String num5 = values[5];
        canvas.drawText(num5, centerTextX(colX5, colX6, num5), centerX(top + rowHeight * 2, top + rowHeight * 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        String num6 = values[6];
        canvas.drawText(num6, centerTextX(colX6, rightX, num6), centerX(top + rowHeight * 2, top + rowHeight * 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
    }

    /**
     * Returns the left x that centers the measured text between left and right, truncated to int.
     */
    private int centerTextX(float left, float right, String text) {
        return (int)(left + (right - left) / 2 - paint.measureText(text) / 2);
    }

    /**
     * Returns the midpoint of two coordinates; every call here passes y bounds to find a cell's
     * vertical center.
     */
    private int centerX(float left, float right) {
        return (int)(left + (right - left) / 2);
    }
}
