/*
 * Draws one province's summary as a grid: an optional header row, a sales row, a row of three
 * column labels and a row of three values. All of these sit right of a province column that spans
 * the data rows. The constructor sets the model and mode before init, which uses mode to choose
 * four rows with the header or three without. onDraw splits the rest of the width after the 60 dp
 * province column evenly into three value columns.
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

public class ProvinceSummaryView extends View {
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
    int rightX = 0;
    int darkColor = 0;
    int dividerColor = 0;
    int goldColor = 0;
    OpenProvincelistModel model;
    /**
     * mode 0 adds the header row above the data rows; any other value starts the grid at y 0.
     */
    int mode;

    //mode 是否显示标题 0显示
    public ProvinceSummaryView(Context context, OpenProvincelistModel model, int mode) {
        super(context);
        this.model = model;
        this.mode = mode;
        init(context);
    }

    public void init(Context context) {
        scale = AppUtil.getScreenDensity(context);
        viewWidth = AppUtil.getScreenWidth(context);

        // rowHeight is scaled from dp to pixels with int truncation, e.g. 30 * 2.75 gives 82,
        // while textMargin stays 10 raw pixels.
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
            viewHeight = rowHeight * 4;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        } else {
            viewHeight = rowHeight * 3;
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // Without a model, only the white background is painted.
        if (model == null) {
            return;
        }

        // "|" is escaped because split takes a regex. Fields 0-2 are the three column values and
        // field 3 is the sales amount, so data needs at least four fields. The limit of -1 keeps
        // trailing empty fields, so a blank last field still counts.
        String[] values = model.data.split("\\|", -1);

        // At density 3 and width 1080, colWidth is (1080 - 180) / 3 = 300, so the column edges
        // fall at 180, 480 and 780. Any remainder from the int division widens the last column,
        // which runs to rightX.
        int colWidth = (int) ((viewWidth - scale * 60) / 3);
        leftX = 0;
        colX1 = (int) (leftX + scale * 60);
        colX2 = colX1 + colWidth;
        colX3 = colX2 + colWidth;
        rightX = viewWidth;

        paint.setColor(dividerColor);
        canvas.drawLine(colX1, 0, colX1, viewHeight, paint);
        int top = 0;
        if (mode == 0) {
            paint.setColor(dividerColor);
            canvas.drawLine(leftX, 0, rightX, 0, paint);

            paint.setColor(darkColor);
            canvas.drawText("省份", centerTextX(leftX, colX1, "省份"), centerX(0, 0 + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            paint.setColor(darkColor);
            // The title is centered over the three value columns only, from colX1 to rightX.
            canvas.drawText("详情", centerTextX(colX1, rightX, "详情"), centerX(0, 0 + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            top = rowHeight;
        }
        paint.setColor(dividerColor);
        // The two inner lines start at colX1, so the province column stays a single cell from top
        // down to the bottom line.
        canvas.drawLine(leftX, top + rowHeight * 0, rightX, top + rowHeight * 0, paint);
        canvas.drawLine(colX1, top + rowHeight * 1, rightX, top + rowHeight * 1, paint);
        canvas.drawLine(colX1, top + rowHeight * 2, rightX, top + rowHeight * 2, paint);
        canvas.drawLine(leftX, top + rowHeight * 3, rightX, top + rowHeight * 3, paint);

        paint.setColor(darkColor);
        // Centering between top and viewHeight places the province name in the middle of all three
        // data rows.
        canvas.drawText(model.province, centerTextX(leftX, colX1, model.province), centerX(top, viewHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        canvas.drawText("销量: ", colX1 + textMargin, centerX(top, top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(goldColor);
        canvas.drawText(values[3] + "元", (int) (colX1 + textMargin + paint.measureText("销量: ")), centerX(top, top + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        // top now marks the label row, and the value row follows one rowHeight below it.
        top += rowHeight;

        paint.setColor(dividerColor);
        canvas.drawLine(colX2, top, colX2, viewHeight, paint);
        canvas.drawLine(colX3, top, colX3, viewHeight, paint);

        paint.setColor(darkColor);
        // Labels center within the upper two thirds of their row. For rowHeight 82, that band is
        // 82 * 2 / 3 = 54 px, so labels center 27 px below top instead of at the row midpoint of
        // 41.
        canvas.drawText("直选", centerTextX(colX1, colX2, "直选"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("组三", centerTextX(colX2, colX3, "组三"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
        canvas.drawText("组六", centerTextX(colX3, rightX, "组六"), centerX(top, top + rowHeight * 2 / 3) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        paint.setColor(darkColor);
        String num1 = values[0];
        canvas.drawText(num1, centerTextX(colX1, colX2, num1), centerX(top + rowHeight * 1, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        String num2 = values[1];
        canvas.drawText(num2, centerTextX(colX2, colX3, num2), centerX(top + rowHeight * 1, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

        String num3 = values[2];
        canvas.drawText(num3, centerTextX(colX3, rightX, num3), centerX(top + rowHeight * 1, top + rowHeight * 2) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
    }

    /**
     * Returns the left x that centers the measured text between left and right, truncated to int.
     */
    private int centerTextX(float left, float right, String text) {
       return (int)(left + (right - left) / 2 - paint.measureText(text) / 2);
    }

    /**
     * Returns the midpoint of two coordinates; each call here passes y bounds to get a cell's
     * vertical center.
     */
    private int centerX(float left, float right) {
        return (int)(left + (right - left) / 2);
    }
}
