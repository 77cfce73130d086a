/*
 * Draws past matches as a two-row-per-record table of scores, odds and handicap outcomes onto the
 * canvas. The constructor scales row height and text size by density, splits the screen width into
 * five column boundaries, and sets the height to one header row plus two rows per record. onDraw
 * draws the header. For each record, the first row holds league, home team, full-time and
 * half-time score, and guest team; the second holds time, home price, handicap text and guest
 * price. A fifth column, centred across both rows, shows the focus team's handicap outcome, the
 * guest price when the focus team is absent, or "-" when a price is zero.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.JcBetBriefingDataModel.Record;
import com.brarevio.lottery.uitl.AppUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OddsBriefingView extends View {
    /**
     * Prints prices with exactly two decimals, e.g. 1.9 becomes "1.90".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    float scale = 1.0f;
    /**
     * In dp until the constructor multiplies it by density; each record uses two of these rows.
     */
    int rowHeight = 24;
    int rowCount = 0;
    int viewWidth = 0;

    private int focusId;
    private String focusName;
    private int altId;
    private String altName;

    private ArrayList<Record> records;

    //构造参数：除布局参数外，其他布局均使用相对值，1，保证横向不超屏，2简化布局常数。
    int leagueX = 0;
    int homeX = 0;
    int scoreX = 0;
    int guestX = 0;
    int resultX = 0;
    int endX = 0;

    public OddsBriefingView(Context context, boolean simple, String focusName, int focusId, String altName, int altId, int mode, String matchDate, ArrayList<Record> records) {
        super(context);

        this.focusName = focusName;
        this.focusId = focusId;
        this.altName = altName;
        this.altId = altId;
        this.records = records;

        scale = AppUtil.getScreenDensity(context);
        viewWidth = AppUtil.getScreenWidth(context);
        rowHeight = (int)(rowHeight * scale);
        rowCount = records.size();

        paint = new Paint();
        paint.setTextSize(12.0F * scale);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1.0F);
        fontMetrics = paint.getFontMetricsInt();

        //----------------------
        float itemWidth = (viewWidth - 16*2*scale) / 4;

        leagueX = 0;
        homeX = leagueX + (int) itemWidth;
        scoreX = homeX + (int) itemWidth;
        guestX = scoreX + (int) itemWidth;
        resultX = guestX + (int) itemWidth;
        endX = viewWidth;
        //----------------------
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (2*rowCount) * rowHeight + rowHeight));
    }

    /**
     * Left x that centres the text in [start, end]: column midpoint minus half the measured width.
     */
    private int textStartX(float start, float end, String content){
        return (int)(start + ((end -start) / 2) - paint.measureText(content)/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        //第一行横线
        paint.setColor(0xffdadada);
        canvas.drawLine(0, 0, viewWidth, 0, paint);

        int hOffset = 0;
        //表头
        paint.setColor(0xff898989);
        int top = hOffset;
        int bottom = hOffset + rowHeight;
        // The baseline expression turns the row middle into a baseline by subtracting half the
        // text height and then fontMetrics.top, so the glyphs sit vertically centred in the row.
        canvas.drawText("赛事", textStartX(leagueX, homeX, "赛事"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
        canvas.drawText("主队", textStartX(homeX, scoreX, "主队"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
        canvas.drawText("比分", textStartX(scoreX, guestX, "比分"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
        canvas.drawText("客队", textStartX(guestX, resultX, "客队"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
        canvas.drawText("盘路", textStartX(resultX, endX, "盘路"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
        hOffset += rowHeight;

        paint.setColor(0xffdadada);
        canvas.drawLine(0, hOffset, viewWidth, hOffset, paint);

        //两行一组
        for (int i = 0; i < rowCount; i++) {
            Record record = records.get(i);

            //第1行：赛事、主队、比分、客队
            {
                String leaguestr = record.SclassName.trim();
                paint.setColor(0xff404141);
                canvas.drawText(leaguestr, textStartX(leagueX, homeX, leaguestr), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                String home = record.HomeTeam.trim();

                if (record.HomeTeamId == focusId) {
                    home = focusName;
                }

                if (record.HomeTeamId == altId) {
                    home = altName;
                }

                canvas.drawText(home, textStartX(homeX, scoreX, home), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                String score = record.HomeScore + ":" + record.GuestScore;
                // The full-time score ends at the column middle and the half-time score starts
                // there, so the pair reads as one block. Example: scoreX 492, guestX 738, middle
                // 615; "2:1" 30 px wide starts at 585.
                canvas.drawText(score, (int)(scoreX + (guestX-scoreX)/2 - paint.measureText(score)), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                String halfScore = "(" + record.HomeHalfScore + ":" + record.GuestHalfScore + ")";
                paint.setColor(0xff898989);
                canvas.drawText(halfScore, scoreX + (guestX-scoreX)/2, centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                paint.setColor(0xff404141);
                String guest = record.GuestTeam.trim();
                if (record.GuestTeamId == focusId) {
                    guest = focusName;
                }

                if (record.GuestTeamId == altId) {
                    guest = altName;
                }

                canvas.drawText(guest, textStartX(guestX, resultX, guest), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            }
            hOffset += rowHeight;

            {
                //--------- 第2行：水位 ------
                float textY;
                int textX;

                String time = record.Time.trim();
                textX = textStartX(leagueX, homeX, time);
                // Computed once and reused for every cell of the second row.
                textY = centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top;
                paint.setColor(0xff404141);
                canvas.drawText(time, textX, textY, paint);

                String formatResult = "走";

                // Odds are drawn only when both prices are non-zero; otherwise each odds cell and
                // the outcome show "-".
                if (record.HomeWin != 0f && record.GuestWin != 0f) {
                    String homeWin = priceFormat.format(record.HomeWin);
                    canvas.drawText(homeWin, textStartX(homeX, scoreX, homeWin), textY, paint);

                    // Goal is scaled by 100 and truncated to an int before formatting, e.g. 0.25
                    // becomes 25 and -0.75 becomes -75.
                    String hadiCap = OddsChangeAdapter.formatHandicap((int)(10* 10*record.Goal));
                    canvas.drawText(hadiCap, textStartX(scoreX, guestX, hadiCap), textY, paint);

                    String guestWin = priceFormat.format(record.GuestWin);
                    canvas.drawText(guestWin, textStartX(guestX, resultX, guestWin), textY, paint);
                    // 关注球队不在本场时，盘路列显示客胜水位
                    formatResult = guestWin;

                    // The home margin is compared with Goal. Above it the home side wins the
                    // handicap, equal is "走", below is a loss. Example: 2:1 with Goal 0.5 gives
                    // margin 1 > 0.5, so a home focus team wins and a guest focus team loses. Each
                    // outcome also sets its own colour.
                    if (record.HomeTeamId == focusId) {
                        if (record.HomeScore - record.GuestScore > record.Goal) {
                            formatResult = "赢";
                            paint.setColor(0xffd24c0a);
                        } else if (record.HomeScore - record.GuestScore == record.Goal) {
                            formatResult = "走";
                            paint.setColor(0xff429a12);
                        } else {
                            formatResult = "输";
                            paint.setColor(0xff0a6dd2);
                        }
                    }

                    if (record.GuestTeamId == focusId) {
                        if (record.HomeScore - record.GuestScore > record.Goal) {
                            formatResult = "输";
                            paint.setColor(0xff0a6dd2);
                        } else if (record.HomeScore - record.GuestScore == record.Goal) {
                            formatResult = "走";
                            paint.setColor(0xff429a12);
                        } else {
                            formatResult = "赢";
                            paint.setColor(0xffd24c0a);
                        }
                    }
                } else {
                    formatResult = "-";
                    textX = textStartX(homeX, scoreX, "-");
                    canvas.drawText("-", textX, textY, paint);

                    textX = textStartX(scoreX, guestX, "-");
                    canvas.drawText("-", textX, textY, paint);

                    textX = textStartX(guestX, resultX, "-");
                    canvas.drawText("-", textX, textY, paint);

                    textX = textStartX(resultX, endX, "-");
                    textY = centerX(hOffset - rowHeight, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top;
                }

                // 盘路结果跨两行垂直居中
                textX = textStartX(resultX, endX, formatResult);
                textY = centerX(hOffset - rowHeight, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top;
                // Uses whatever colour the outcome branch left. In the guest-price and "-" cases
                // that is the normal text colour set earlier. Example: rowHeight 72 with the pair
                // at 72..216 centres on 144, the line between the two rows.
                canvas.drawText(formatResult, textX, textY, paint);
            }

            paint.setColor(0xffdadada);
            // The separator is drawn only after the second row, so the two rows of a record read
            // as one group.
            canvas.drawLine(0, hOffset + rowHeight - 1, viewWidth, hOffset+ rowHeight - 1, paint);

            hOffset += rowHeight;
        }
    }


    /**
     * One Paint is mutated throughout onDraw, so each cell sets its colour before drawing.
     */
    Paint paint;
    Paint.FontMetricsInt fontMetrics;

    //计算文本所在中心位置
    private int centerX(float top, float bottom)  {
        // Returns the vertical midpoint between top and bottom; onDraw passes a two-row span to
        // centre the outcome column.
        return (int)(top + ((bottom - top) / 2));
    }
}
