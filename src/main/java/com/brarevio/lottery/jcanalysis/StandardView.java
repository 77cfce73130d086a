/*
 * Draws a two-row, five-column odds table: a label column, Win, Standoff and Lose columns, and a
 * final percentage column. The first row comes from the First* fields of a StandardInfo and the
 * second row from its current fields. The mode, set together with the data through setData,
 * decides whether the three middle columns show the raw odds, their normalized shares as
 * percentages, or secondData's shares multiplied by data's odds. In the second row, each middle
 * value that rose or fell against its first-row counterpart gets an arrow and a color, and all
 * layout is recomputed from the view width on each draw.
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

/**
 * 标准
 */
public class StandardView extends View {

    /**
     * Two decimals for odds-like values and one decimal for percentages.
     */
    private DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    private DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");

    /**
     * 0: 原始数据
     * 1: 百分比
     * 2: 转回百分比之后的数字
     */
    private int mode = 0;

    Paint paint;
    Paint.FontMetricsInt fontMetrics;

    float scale = 1.0f;

    int startX = 0;
    int col1X = 0;
    int col2X = 0;
    int col3X = 0;
    int col4X = 0;
    int endX = 0;

    int rowHeight = 32;
    int viewWidth = 0;

    /**
     * Read only in mode 2, so it may be null when mode is 0 or 1.
     */
    private StandardModel.StandardInfo secondData;

    private StandardModel.StandardInfo data;

    public StandardView(Context context) {
        super(context);
        init(context);
    }

    public StandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        scale = AppUtil.getScreenDensity(context);
        // Scaled from dp to pixels once; paint and fontMetrics are created here, so init must run
        // before onDraw.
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

        // After a 16 dp label column the width splits into four equal columns; at width 400 and
        // density 2, colWidth is 92 and the columns start at 32, 124, 216 and 308, with the last
        // one taking any truncation remainder up to endX.
        int colWidth = (int) ((viewWidth-16*scale)/4);

        startX = 0;
        col1X = (int) (startX+16*scale);
        col2X = col1X + colWidth;
        col3X = col2X + colWidth;
        col4X = col3X + colWidth;
        endX = viewWidth;

        float firstWin = data.FirstWin;
        float firstStandoff = data.FirstStandoff;
        float firstLose = data.FirstLose;

        // Each share is one odd's reciprocal divided by the sum of all three reciprocals, so the
        // three shares add up to 1; odds 2, 4 and 4 give 0.5, 0.25 and 0.25.
        float firstWinPer = 1/(1.f+firstWin/firstStandoff + firstWin/firstLose);
        float firstStandPer = 1/(1.f+firstStandoff/firstWin + firstStandoff/firstLose);
        float firstLosePer = 1/(1.f+firstLose/firstWin + firstLose/firstStandoff);


        // Win odds times the win share equals 1 divided by the sum of reciprocals, so any of the
        // three outcomes would give the same figure; odds 2, 4 and 4 give 100.0%. This first-row
        // figure fills the last column in every mode.
        String firstProfitPer = oneDecimalFormat.format(firstWin*firstWinPer*100) + "%";


        String txt = null;

        float nowWin = data.Win;
        float nowStand = data.Standoff;
        float nowLose = data.Lose;
        // Same normalization on the current odds; profitPer fills the second row's last column in
        // every mode.
        float nowWinPer = 1/(1.f+nowWin/nowStand + nowWin/nowLose);
        String profitPer = oneDecimalFormat.format(nowWin*nowWinPer*100) + "%";

        float nowLosePer = 1/(1.f+nowLose/nowWin + nowLose/nowStand);
        float nowStandPer = 1/(1.f+nowStand/nowWin + nowStand/nowLose);

        // Mode 0 shows the raw odds with two decimals.
        if(mode == 0){
            paint.setColor(0xff404141);
            int text1X = centerTextX(startX, col1X, "初");
            int text1Y = centerX(0, 0+rowHeight);
            // fontMetrics.top is negative, so this centers the font box on text1Y; top -30 and
            // bottom 8 give a baseline of text1Y + 11.
            int baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
            canvas.drawText("初", text1X, baseline, paint);

            txt = twoDecimalFormat.format(data.FirstWin);
            canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

            txt = twoDecimalFormat.format(data.FirstStandoff);
            canvas.drawText(txt, centerTextX(col2X, col3X, txt), baseline, paint);

            txt = twoDecimalFormat.format(data.FirstLose);
            canvas.drawText(txt, centerTextX(col3X, col4X, txt), baseline, paint);

            canvas.drawText(firstProfitPer, centerTextX(col4X, endX, firstProfitPer), baseline, paint);

            text1X = centerTextX(startX, col1X, "即");
            text1Y = centerX(0 + rowHeight, 0 + rowHeight+rowHeight);
            baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
            canvas.drawText("即", text1X, baseline, paint);

            txt = null;

            // This is a raw float comparison, so a difference below display precision still gets
            // an arrow even though both values print the same.
            if(data.Win > data.FirstWin){
                txt = twoDecimalFormat.format(data.Win) + "↑";
                paint.setColor(0xffd24c0a);
            }
            else if(data.Win < data.FirstWin){
                txt = twoDecimalFormat.format(data.Win) + "↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = twoDecimalFormat.format(data.Win) + "";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

            if(data.Standoff > data.FirstStandoff){
                txt = twoDecimalFormat.format(data.Standoff) + "↑";
                paint.setColor(0xffd24c0a);
            }
            else if(data.Standoff < data.FirstStandoff){
                txt = twoDecimalFormat.format(data.Standoff) + "↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = twoDecimalFormat.format(data.Standoff) + "";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col2X, col3X, txt), baseline, paint);

            if(data.Lose > data.FirstLose){
                txt = twoDecimalFormat.format(data.Lose) + "↑";
                paint.setColor(0xffd24c0a);
            }
            else if(data.Lose < data.FirstLose){
                txt = twoDecimalFormat.format(data.Lose) + "↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = twoDecimalFormat.format(data.Lose) + "";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col3X, col4X, txt), baseline, paint);

            // The last column is always drawn in the base color, which undoes whichever arrow
            // color the Lose cell set.
            paint.setColor(0xff404141);
            canvas.drawText(profitPer, centerTextX(col4X, endX, profitPer), baseline, paint);

        } else if(mode == 1){
            // Mode 1 replaces the three middle values with their shares as one-decimal
            // percentages; for example, odds 2, 4 and 4 show 50.0%, 25.0% and 25.0%.
            paint.setColor(0xff404141);
            int text1X = centerTextX(startX, col1X, "初");
            int text1Y = centerX(0, 0+rowHeight);
            int baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
            canvas.drawText("初", text1X, baseline, paint);

            txt = oneDecimalFormat.format(firstWinPer*100) + "%";
            canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

            txt = oneDecimalFormat.format(firstStandPer*100) + "%";
            canvas.drawText(txt, centerTextX(col2X, col3X, txt), baseline, paint);

            txt = oneDecimalFormat.format(firstLosePer*100) + "%";
            canvas.drawText(txt, centerTextX(col3X, col4X, txt), baseline, paint);

            canvas.drawText(firstProfitPer, centerTextX(col4X, endX, firstProfitPer), baseline, paint);

            text1X = centerTextX(startX, col1X, "即");
            text1Y = centerX(0 + rowHeight, 0 + rowHeight+rowHeight);
            baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
            canvas.drawText("即", text1X, baseline, paint);

            txt = null;

            // Arrows compare shares rather than odds, so when only the win odd rises, its share
            // falls and gets the down arrow.
            if(nowWinPer > firstWinPer){
                txt = oneDecimalFormat.format(nowWinPer*100) + "%↑";
                paint.setColor(0xffd24c0a);
            }
            else if(nowWinPer < firstWinPer){
                txt = oneDecimalFormat.format(nowWinPer*100) + "%↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = oneDecimalFormat.format(nowWinPer*100) + "%";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

            if(nowStandPer > firstStandPer){
                txt = oneDecimalFormat.format(nowStandPer*100) + "%↑";
                paint.setColor(0xffd24c0a);
            }
            else if(nowStandPer < firstStandPer){
                txt = oneDecimalFormat.format(nowStandPer*100) + "%↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = oneDecimalFormat.format(nowStandPer*100) + "%";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col2X, col3X, txt), baseline, paint);

            if(nowLosePer > firstLosePer){
                txt = oneDecimalFormat.format(nowLosePer*100) + "%↑";
                paint.setColor(0xffd24c0a);
            }
            else if(nowLosePer < firstLosePer){
                txt = oneDecimalFormat.format(nowLosePer*100) + "%↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = oneDecimalFormat.format(nowLosePer*100) + "%";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col3X, col4X, txt), baseline, paint);

            paint.setColor(0xff404141);
            canvas.drawText(profitPer, centerTextX(col4X, endX, profitPer), baseline, paint);
        }
        else if(mode == 2){

            // Mode 2 takes secondData's shares, for example 0.5, 0.25 and 0.25 for odds 2, 4 and
            // 4, and multiplies each by the matching odd of data; a data FirstWin of 1.9 then
            // shows 0.95.
            float firstWinMo = 1/(1.f+secondData.FirstWin/secondData.FirstStandoff + secondData.FirstWin/secondData.FirstLose);
            float firstStandoffMo = 1/(1.f+secondData.FirstStandoff/secondData.FirstWin + secondData.FirstStandoff/secondData.FirstLose);
            float firstLoseMo = 1/(1.f+secondData.FirstLose/secondData.FirstWin + secondData.FirstLose/secondData.FirstStandoff);

            firstWinMo = firstWinMo * data.FirstWin;
            firstStandoffMo = firstStandoffMo * data.FirstStandoff;
            firstLoseMo = firstLoseMo * data.FirstLose;


            // Current shares come from secondData's current odds and are scaled by data's current
            // odds, so the second row is built the same way as the first.
            float nowWinMo = 1/(1.f+secondData.Win/secondData.Standoff + secondData.Win/secondData.Lose);
            float nowStandoffMo = 1/(1.f+secondData.Standoff/secondData.Win + secondData.Standoff/secondData.Lose);
            float nowLoseMo = 1/(1.f+secondData.Lose/secondData.Win + secondData.Lose/secondData.Standoff);

            nowWinMo = nowWinMo * data.Win;
            nowStandoffMo = nowStandoffMo * data.Standoff;
            nowLoseMo = nowLoseMo * data.Lose;


            paint.setColor(0xff404141);
            int text1X = centerTextX(startX, col1X, "初");
            int text1Y = centerX(0, 0+rowHeight);
            int baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
            canvas.drawText("初", text1X, baseline, paint);

            txt = twoDecimalFormat.format(firstWinMo);
            canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

            txt = twoDecimalFormat.format(firstStandoffMo);
            canvas.drawText(txt, centerTextX(col2X, col3X, txt), baseline, paint);

            txt = twoDecimalFormat.format(firstLoseMo);
            canvas.drawText(txt, centerTextX(col3X, col4X, txt), baseline, paint);

            // The last column still shows the figures computed from data, not from secondData.
            canvas.drawText(firstProfitPer, centerTextX(col4X, endX, firstProfitPer), baseline, paint);

            text1X = centerTextX(startX, col1X, "即");
            text1Y = centerX(0 + rowHeight, 0 + rowHeight+rowHeight);
            baseline = (text1Y - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
            canvas.drawText("即", text1X, baseline, paint);

            txt = null;

            // The arrow comparison uses the scaled products, which are drawn with two decimals.
            if(nowWinMo > firstWinMo){
                txt = twoDecimalFormat.format(nowWinMo) + "↑";
                paint.setColor(0xffd24c0a);
            }
            else if(nowWinMo < firstWinMo){
                txt = twoDecimalFormat.format(nowWinMo) + "↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = twoDecimalFormat.format(nowWinMo) + "";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col1X, col2X, txt), baseline, paint);

            if(nowStandoffMo > firstStandoffMo){
                txt = twoDecimalFormat.format(nowStandoffMo) + "↑";
                paint.setColor(0xffd24c0a);
            }
            else if(nowStandoffMo < firstStandoffMo){
                txt = twoDecimalFormat.format(nowStandoffMo) + "↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = twoDecimalFormat.format(nowStandoffMo) + "";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col2X, col3X, txt), baseline, paint);

            if(nowLoseMo > firstLoseMo){
                txt = twoDecimalFormat.format(nowLoseMo) + "↑";
                paint.setColor(0xffd24c0a);
            }
            else if(nowLoseMo < firstLoseMo){
                txt = twoDecimalFormat.format(nowLoseMo) + "↓";
                paint.setColor(0xff429a12);
            }
            else{
                txt = twoDecimalFormat.format(nowLoseMo) + "";
                paint.setColor(0xff404141);
            }
            canvas.drawText(txt, centerTextX(col3X, col4X, txt), baseline, paint);

            paint.setColor(0xff404141);
            canvas.drawText(profitPer, centerTextX(col4X, endX, profitPer), baseline, paint);

        }
    }

    /**
     * Stores both models and the mode together, then requests a redraw, which postInvalidate also
     * allows from a non-UI thread; a mode other than 0, 1 or 2 leaves the table empty.
     */
    public void setData(StandardModel.StandardInfo data, StandardModel.StandardInfo secondData, int mode){
        this.data = data;
        this.mode = mode;
        this.secondData = secondData;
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
        // For example, leftX 124, rightX 216 and a 30 px wide text give center 170 and a returned
        // start of 155.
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
        // Midpoint of a row's top and bottom, truncated; 64 and 128 give 96.
        float gapY = (Y2 - Y1) / 2f;
        float x =  Y1 + gapY;
        return (int) x;
    }

}
