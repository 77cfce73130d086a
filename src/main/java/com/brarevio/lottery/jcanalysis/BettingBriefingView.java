/*
 * Draws a six-row table that compares, for three match outcomes, the share of bets placed with the
 * probability implied by the odds, and then writes two lines of betting advice below it. The
 * constructor fixes the view's height and scale from the screen's density and width. onDraw paints
 * a white background and calls drawBriefing, which re-reads the vote strings from itemModel and
 * the odds from sdm on every draw. The side value chosen at construction selects which vote entry
 * and which odds cell are used. setSportteryDetailModel stores the odds model, and both setters
 * schedule a redraw.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.JcBetBriefingDataModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.model.SportteryDetailModel;
import com.brarevio.lottery.uitl.AppUtil;

import java.text.DecimalFormat;

public class BettingBriefingView extends View {
    /**
     * Paint for grid lines, bar tracks and bar fills; its colour is set again before each group of
     * shapes.
     */
    private Paint p = new Paint();
    /**
     * Paint for all text; with centre alignment, the x passed to drawText is the centre of the
     * text, so each label is drawn at its column's centre.
     */
    private Paint tp = new Paint();
    private float scale = 1f;
    private int width = 480;
    private int height = 1200;
    private int dotSize = 10;
    private int rowHeight = 32;

    private JcListItemNewModel itemModel;
    /**
     * Odds source that stays null until setSportteryDetailModel is called; while it is null, the
     * probability and difference columns show dashes.
     */
    private SportteryDetailModel sdm;
    private SportteryDetailModel.RQSPFSportteryDetailModel rqspf;
    private Paint.FontMetricsInt fm;
    /**
     * 0 selects the first Vote entry and the odds cell named Sporttrey320; any other value selects
     * the second entry and Sporttrey301.
     */
    private int side = 0;


    public BettingBriefingView(Context context, JcListItemNewModel itemModel, int side) {
        super(context);
        new DecimalFormat("0.00");
        this.itemModel = itemModel;
        this.side = side;

        p.setAntiAlias(true);

        tp.setAntiAlias(true);
        tp.setTextSize(AppUtil.getScreenDensity(context) * 12f);
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setColor(0xff404141);
        // Metrics are read after the text size is set, so baselines computed from them match the
        // drawn text; drawBriefing only changes tp's colour, so they stay valid.
        fm = tp.getFontMetricsInt();


        scale = AppUtil.getScreenDensity(context);
        // Column positions are fractions of the screen width, not of the measured view width, so
        // the table lines up only while the view spans the screen.
        width = AppUtil.getScreenWidth(context);
        // The compound assignment truncates back to int: at density 2.75, dotSize becomes 27 and
        // rowHeight becomes 88.
        dotSize *= scale;
        rowHeight *= scale;
        // The six rows are a header, three outcome rows and two advice lines; only the first four
        // rows get grid lines.
        height = rowHeight * 6;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.setLayoutParams(lp);
    }


    /**
     * Draws the grid and headers, parses the three vote percentages, draws the bars, and then
     * either shows dashes (no usable odds) or computes implied probabilities, differences and a
     * ranked suggestion.
     */
    public void drawBriefing(Canvas canvas) {
        int row0Top = rowHeight * 0;
        int row0Bottom = rowHeight * 1;
        Rect rc0 = new Rect(0, row0Top, width, row0Bottom);

        int titleCenterX1 = columnCenter(rc0.left, rc0.right);
        int titleCenterY1 = rowCenter(row0Top, row0Bottom);
        // Places the baseline so the text's top-to-bottom box is centred on the row: with top -30,
        // bottom 8 and centre 48, the baseline is 48 - 19 + 30 = 59.
        int titleY1 = titleCenterY1 - (fm.bottom - fm.top) / 2 - fm.top;

        p.setColor(0xffdadada);
        canvas.drawLine(0, rowHeight * 0, width, rowHeight * 0, p);
        canvas.drawLine(0, rowHeight * 1, width, rowHeight * 1, p);
        canvas.drawLine(0, rowHeight * 2, width, rowHeight * 2, p);
        canvas.drawLine(0, rowHeight * 3, width, rowHeight * 3, p);
        canvas.drawLine(0, rowHeight * 4, width, rowHeight * 4, p);

        // Vertical lines at 1/5, 3/5 and 4/5 of the width make four columns: option, vote share
        // (twice as wide), implied probability and difference.
        canvas.drawLine(width / 5, rowHeight * 0, width / 5, rowHeight * 4, p);
        canvas.drawLine(width / 5 * 3, rowHeight * 0, width / 5 * 3, rowHeight * 4, p);
        canvas.drawLine(width / 5 * 4, rowHeight * 0, width / 5 * 4, rowHeight * 4, p);

        //title
        tp.setColor(0xff898989);
        titleCenterX1 = columnCenter(0, width / 5);
        titleCenterY1 = rowCenter(rowHeight * 0, rowHeight * 1);
        titleY1 = titleCenterY1 - (fm.bottom - fm.top) / 2 - fm.top;
        canvas.drawText("选项", titleCenterX1, titleY1, tp);

        int titleCenterX2 = columnCenter(width / 5, width / 5 * 3);
        int titleCenterY2 = rowCenter(rowHeight * 0, rowHeight * 1);
        int titleY2 = titleCenterY2 - (fm.bottom - fm.top) / 2 - fm.top;
        canvas.drawText("投注比例", titleCenterX2, titleY2, tp);

        int titleCenterX3 = columnCenter(width / 5 * 3, width / 5 * 4);
        int titleCenterY3 = rowCenter(rowHeight * 0, rowHeight * 1);
        int titleY3 = titleCenterY3 - (fm.bottom - fm.top) / 2 - fm.top;
        canvas.drawText("竞彩概率", titleCenterX3, titleY3, tp);

        int titleCenterX4 = columnCenter(width / 5 * 4, width);
        int titleCenterY4 = rowCenter(rowHeight * 0, rowHeight * 1);
        int titleY4 = titleCenterY4 - (fm.bottom - fm.top) / 2 - fm.top;
        canvas.drawText("差异值", titleCenterX4, titleY4, tp);

        String[] vote = null;
        SportteryDetailModel detailModel = sdm;

        // A null itemModel, null briefingData, null Vote array or missing entry throws here and is
        // caught, which leaves vote null for the fallback below.
        try {
            if (side == 0) {
                vote = itemModel.briefingData.Vote[0].split(",");
            } else {
                vote = itemModel.briefingData.Vote[1].split(",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int[] votePercent = new int[3];
        // The fallback shows 0% in every row and also clears detailModel, so the odds columns show
        // dashes even when odds are loaded.
        if (vote == null || vote.length < 3) {
            vote = new String[3];
            for (int i = 0; i < vote.length; i++) {
                votePercent[i] = 0;
                vote[i] = "0%";
            }
            detailModel = null;
        } else {
            for (int i = 0; i < vote.length; i++) {
                try {
                    // "45%" becomes 45; an unparsable entry counts as 0 for the bar, but its
                    // original text is still drawn in the percentage column.
                    String tmp = vote[i].replace("%", "");
                    votePercent[i] = Integer.parseInt(tmp);
                } catch (Exception e1) {
                    votePercent[i] = 0;
                }
            }
        }


        tp.setColor(0xff404141);
        canvas.drawText("胜", columnCenter(0, width / 5), rowCenter(rowHeight * 1, rowHeight * 2) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText("平", columnCenter(0, width / 5), rowCenter(rowHeight * 2, rowHeight * 3) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText("负", columnCenter(0, width / 5), rowCenter(rowHeight * 3, rowHeight * 4) - (fm.bottom - fm.top) / 2 - fm.top, tp);

        // A full bar is 4/20 of the width: at width 1080 that is 216 px, and 45% gives (int)(216 *
        // 45 / 100f) = 97 px.
        int voteMaxWidth = width / 20 * 4;

        int[] votePercentWidth = new int[3];

        votePercentWidth[0] = (int) (voteMaxWidth * votePercent[0] / 100f);
        votePercentWidth[1] = (int) (voteMaxWidth * votePercent[1] / 100f);
        votePercentWidth[2] = (int) (voteMaxWidth * votePercent[2] / 100f);


        // Each grey track spans 5/20 to 9/20 of the width, with round caps made from circles at
        // both ends; the orange circle at the start is drawn first and stays visible at 0%.
        p.setColor(0xffd15806);
        canvas.drawCircle(width / 20 * 5 + dotSize / 2, rowHeight * 1 + rowHeight / 2, dotSize / 2, p);
        canvas.drawCircle(width / 20 * 5 + dotSize / 2, rowHeight * 2 + rowHeight / 2, dotSize / 2, p);
        canvas.drawCircle(width / 20 * 5 + dotSize / 2, rowHeight * 3 + rowHeight / 2, dotSize / 2, p);
        p.setColor(0xffededed);
        canvas.drawRect(new Rect(width / 20 * 5 + dotSize / 2, rowHeight * 1 + (rowHeight - dotSize) / 2, width / 20 * 9 - dotSize / 2, rowHeight * 2 - (rowHeight - dotSize) / 2), p);
        canvas.drawRect(new Rect(width / 20 * 5 + dotSize / 2, rowHeight * 2 + (rowHeight - dotSize) / 2, width / 20 * 9 - dotSize / 2, rowHeight * 3 - (rowHeight - dotSize) / 2), p);
        canvas.drawRect(new Rect(width / 20 * 5 + dotSize / 2, rowHeight * 3 + (rowHeight - dotSize) / 2, width / 20 * 9 - dotSize / 2, rowHeight * 4 - (rowHeight - dotSize) / 2), p);
        canvas.drawCircle(width / 20 * 9 - dotSize / 2, rowHeight * 1 + rowHeight / 2, dotSize / 2, p);
        canvas.drawCircle(width / 20 * 9 - dotSize / 2, rowHeight * 2 + rowHeight / 2, dotSize / 2, p);
        canvas.drawCircle(width / 20 * 9 - dotSize / 2, rowHeight * 3 + rowHeight / 2, dotSize / 2, p);

        p.setColor(0xffd15806);
        // The orange fill runs from the track start by the bar width, and the circle at its end
        // rounds it off; at 0% the end circle lies on the start circle.
        canvas.drawRect(new Rect(width / 20 * 5 + dotSize / 2, rowHeight * 1 + (rowHeight - dotSize) / 2, width / 20 * 5 + dotSize / 2 + votePercentWidth[0], rowHeight * 2 - (rowHeight - dotSize) / 2), p);
        canvas.drawRect(new Rect(width / 20 * 5 + dotSize / 2, rowHeight * 2 + (rowHeight - dotSize) / 2, width / 20 * 5 + dotSize / 2 + votePercentWidth[1], rowHeight * 3 - (rowHeight - dotSize) / 2), p);
        canvas.drawRect(new Rect(width / 20 * 5 + dotSize / 2, rowHeight * 3 + (rowHeight - dotSize) / 2, width / 20 * 5 + dotSize / 2 + votePercentWidth[2], rowHeight * 4 - (rowHeight - dotSize) / 2), p);
        canvas.drawCircle(width / 20 * 5 + dotSize / 2 + votePercentWidth[0], rowHeight * 1 + rowHeight / 2, dotSize / 2, p);
        canvas.drawCircle(width / 20 * 5 + dotSize / 2 + votePercentWidth[1], rowHeight * 2 + rowHeight / 2, dotSize / 2, p);
        canvas.drawCircle(width / 20 * 5 + dotSize / 2 + votePercentWidth[2], rowHeight * 3 + rowHeight / 2, dotSize / 2, p);


        tp.setColor(0xffd15806);
        // The vote strings are drawn as they were received, centred between 9/20 and 11/20 of the
        // width, to the right of the bars.
        canvas.drawText(vote[0], columnCenter(width / 20 * 9, width / 20 * 11), rowCenter(rowHeight * 1, rowHeight * 2) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText(vote[1], columnCenter(width / 20 * 9, width / 20 * 11), rowCenter(rowHeight * 2, rowHeight * 3) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText(vote[2], columnCenter(width / 20 * 9, width / 20 * 11), rowCenter(rowHeight * 3, rowHeight * 4) - (fm.bottom - fm.top) / 2 - fm.top, tp);

        tp.setColor(0xff404141);

        // Without odds, there is nothing to compare, so both right-hand columns show dashes, a
        // fixed no-advice line is written, and the method returns before any ranking.
        if (detailModel == null) {
            tp.setColor(0xff404141);
            canvas.drawText("-", columnCenter(width / 5 * 3, width / 5 * 4), rowCenter(rowHeight * 1, rowHeight * 2) - (fm.bottom - fm.top) / 2 - fm.top, tp);
            canvas.drawText("-", columnCenter(width / 5 * 3, width / 5 * 4), rowCenter(rowHeight * 2, rowHeight * 3) - (fm.bottom - fm.top) / 2 - fm.top, tp);
            canvas.drawText("-", columnCenter(width / 5 * 3, width / 5 * 4), rowCenter(rowHeight * 3, rowHeight * 4) - (fm.bottom - fm.top) / 2 - fm.top, tp);

            tp.setColor(0xff404141);
            canvas.drawText("-", columnCenter(width / 5 * 4, width), rowCenter(rowHeight * 1, rowHeight * 2) - (fm.bottom - fm.top) / 2 - fm.top, tp);
            canvas.drawText("-", columnCenter(width / 5 * 4, width), rowCenter(rowHeight * 2, rowHeight * 3) - (fm.bottom - fm.top) / 2 - fm.top, tp);
            canvas.drawText("-", columnCenter(width / 5 * 4, width), rowCenter(rowHeight * 3, rowHeight * 4) - (fm.bottom - fm.top) / 2 - fm.top, tp);

            tp.setColor(0xff898989);
            float postfixTextLen = tp.measureText("投注建议：");
            canvas.drawText("投注建议：", (int) (dotSize + postfixTextLen / 2), rowCenter(rowHeight * 4, rowHeight * 5) - (fm.bottom - fm.top) / 2 - fm.top + rowHeight / 4, tp);
            tp.setColor(0xff898989);
            postfixTextLen = tp.measureText("暂无投注建议");
            canvas.drawText("暂无投注建议", (int) (dotSize + postfixTextLen / 2), rowCenter(rowHeight * 5, rowHeight * 6) - (fm.bottom - fm.top) / 2 - fm.top - rowHeight / 4, tp);
            return;
        }

        float[] fv = new float[3];
        int[] fp = new int[3];
        int[] differPercent = new int[3];
        try {
            // offset is 0, so the loop below reads odds[0] to odds[2] in the order of the outcome
            // rows.
            int offset = 0;
            rqspf = null;
            if (side == 0) {
                // rqspf is cleared first, so when no cell matches, the null access is caught
                // below. A null gamename is caught the same way.
                for (SportteryDetailModel.RQSPFSportteryDetailModel cell : detailModel.list) {
                    if (cell.gamename.equals("Sporttrey320")) {
                        rqspf = cell;
                        break;
                    }
                }
            } else {
                for (SportteryDetailModel.RQSPFSportteryDetailModel cell : detailModel.list) {
                    if (cell.gamename.equals("Sporttrey301")) {
                        rqspf = cell;
                        break;
                    }
                }
            }

            for (int i = offset; i < 3 + offset; i++) {
                // If no cell matched, rqspf is null and this throws; bad number text or a short
                // odds array also throws, and all of these land in the catch below.
                fv[i - offset] = Float.parseFloat(rqspf.odds[i - offset]);
            }

            // implied probabilities from the odds, normalised to a total of 100
            float sum = 1 / fv[0] + 1 / fv[1] + 1 / fv[2];

            float base = 100 / sum;

            // Odds 2.0, 3.0 and 4.0 give sum 1.0833 and base 92.31, so fp is 46, 30 and 23;
            // truncation can leave the total below 100.
            fp[0] = (int) (base / fv[0]);
            fp[1] = (int) (base / fv[1]);
            fp[2] = (int) (base / fv[2]);

            // A positive difference means the outcome draws more betting share than its implied
            // probability; for votes 60, 25 and 15 against the example above, this gives 14, -5
            // and -8.
            differPercent[0] = votePercent[0] - fp[0];
            differPercent[1] = votePercent[1] - fp[1];
            differPercent[2] = votePercent[2] - fp[2];
        } catch (Exception e) {
            // On any failure, probabilities and differences are all 0, so the largest difference
            // is 0 and the no-advice tier is chosen below.
            fp[0] = 0;
            fp[1] = 0;
            fp[2] = 0;

            differPercent[0] = 0;
            differPercent[1] = 0;
            differPercent[2] = 0;
        }


        tp.setColor(0xff404141);
        canvas.drawText(fp[0] + "%", columnCenter(width / 5 * 3, width / 5 * 4), rowCenter(rowHeight * 1, rowHeight * 2) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText(fp[1] + "%", columnCenter(width / 5 * 3, width / 5 * 4), rowCenter(rowHeight * 2, rowHeight * 3) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText(fp[2] + "%", columnCenter(width / 5 * 3, width / 5 * 4), rowCenter(rowHeight * 3, rowHeight * 4) - (fm.bottom - fm.top) / 2 - fm.top, tp);


        tp.setColor(0xff404141);
        canvas.drawText(differPercent[0] + "%", columnCenter(width / 5 * 4, width), rowCenter(rowHeight * 1, rowHeight * 2) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText(differPercent[1] + "%", columnCenter(width / 5 * 4, width), rowCenter(rowHeight * 2, rowHeight * 3) - (fm.bottom - fm.top) / 2 - fm.top, tp);
        canvas.drawText(differPercent[2] + "%", columnCenter(width / 5 * 4, width), rowCenter(rowHeight * 3, rowHeight * 4) - (fm.bottom - fm.top) / 2 - fm.top, tp);


        int voteMax = 0;
        int voteMin = 0;
        // Strict comparisons keep the lowest index on ties; if all three are equal, voteMax and
        // voteMin are both 0 and voteMid becomes 2.
        for (int i = 0; i < 3; i++) {
            if (votePercent[i] > votePercent[voteMax])
                voteMax = i;
            if (votePercent[i] < votePercent[voteMin])
                voteMin = i;
        }
        int voteMid = 0;
        for (int i = 0; i < 3; i++) {
            if (i != voteMax && i != voteMin)
                voteMid = i;
        }

        int differMax = 0;
        int differMin = 0;
        // The differences are ranked by magnitude, so a large negative gap counts the same as a
        // large positive one.
        for (int i = 0; i < 3; i++) {
            if (Math.abs(differPercent[i]) > Math.abs(differPercent[differMax]))
                differMax = i;
            if (Math.abs(differPercent[i]) < Math.abs(differPercent[differMin]))
                differMin = i;
        }
        int differMid = 0;
        for (int i = 0; i < 3; i++) {
            if (i != differMax && i != differMin)
                differMid = i;
        }

        final String[] SPF = {"胜", "平", "负"};
        String suggestion = "";
        // When the most-backed outcome also has the largest gap, that outcome comes first and the
        // larger of the other two gaps comes second; a tie falls back to the middle-voted outcome.
        // Otherwise, the most-backed outcome comes first and the largest-gap outcome second. With
        // differences 14, -5 and -8, this gives outcome 0 first and outcome 2 second.
        if (voteMax == differMax) {
            if (Math.abs(differPercent[differMid]) > Math.abs(differPercent[differMin])) {
                suggestion = "首选" + SPF[differMax] + ",次选" + SPF[differMid];
            } else if (Math.abs(differPercent[differMid]) == Math.abs(differPercent[differMin])) {
                suggestion = "首选" + SPF[differMax] + ",次选" + SPF[voteMid];
            }
        } else {
            suggestion = "首选" + SPF[voteMax] + ",次选" + SPF[differMax];
        }

        String prefix = "";
        // Tiers by largest absolute gap: 0 gives no advice, 1 to 14 is normal, 15 to 20 is an
        // anomaly, and above 20 is a large gap; only the non-zero tiers append the suggestion.
        if (Math.abs(differPercent[differMax]) <= 0) {
            prefix = ",暂无投注建议";
        } else if (Math.abs(differPercent[differMax]) <= 14) {
            prefix = ",属于正常范围,";
            prefix += suggestion;
        } else if (Math.abs(differPercent[differMax]) <= 20 && Math.abs(differPercent[differMax]) > 14) {
            prefix = ",有异常,防冷门,";
            prefix += suggestion;
        } else {
            prefix = ",差异较大,冷门可能爆出,";
            prefix += suggestion;
        }

        tp.setColor(0xff898989);
        float postfixTextLen = tp.measureText("投注建议：");
        // Because text is centre-aligned, x = dotSize + half the width puts its left edge at
        // dotSize; the two advice lines move a quarter row toward each other.
        canvas.drawText("投注建议：", (int) (dotSize + postfixTextLen / 2), rowCenter(rowHeight * 4, rowHeight * 5) - (fm.bottom - fm.top) / 2 - fm.top + rowHeight / 4, tp);

        tp.setColor(0xff898989);
        postfixTextLen = tp.measureText("最大差异值为");
        canvas.drawText("最大差异值为", (int) (dotSize + postfixTextLen / 2), rowCenter(rowHeight * 5, rowHeight * 6) - (fm.bottom - fm.top) / 2 - fm.top - rowHeight / 4, tp);


        // The percentage's width is measured so its centre can sit just after the label, keeping
        // the pieces in one left-aligned line.
        postfixTextLen = tp.measureText(Math.abs(differPercent[differMax]) + "%");


        tp.setColor(0xffd15806);
        canvas.drawText(Math.abs(differPercent[differMax]) + "%", (int) (dotSize + tp.measureText("最大差异值为") + postfixTextLen / 2), rowCenter(rowHeight * 5, rowHeight * 6) - (fm.bottom - fm.top) / 2 - fm.top - rowHeight / 4, tp);


        tp.setColor(0xff898989);
        postfixTextLen = tp.measureText(prefix);
        // Each following piece starts after the measured widths of the label and the percentage
        // before it.
        canvas.drawText(prefix, (int) (dotSize + tp.measureText("最大差异值为") + tp.measureText(Math.abs(differPercent[differMax]) + "%") + postfixTextLen / 2), rowCenter(rowHeight * 5, rowHeight * 6) - (fm.bottom - fm.top) / 2 - fm.top - rowHeight / 4, tp);
    }


    private int columnCenter(float startX, float endX) {
        // Returns the midpoint truncated to int; the same arithmetic is used for rows below.
        return (int) (startX + (endX - startX) / 2);
    }

    private int rowCenter(float startY, float endY) {
        return (int) (startY + (endY - startY) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawBriefing only draws lines, shapes and text, so the background is cleared here first.
        canvas.drawColor(Color.WHITE);
        drawBriefing(canvas);
    }


    public void setBdModel(JcBetBriefingDataModel bdModel) {
        // postInvalidate can be called off the UI thread; the next draw re-reads itemModel's
        // votes.
        this.postInvalidate();
    }

    public void setSportteryDetailModel(SportteryDetailModel sdm) {
        // Each draw searches the model again for its odds cell, so replacing it takes effect on
        // the next frame.
        this.sdm = sdm;
        this.postInvalidate();
    }
}
