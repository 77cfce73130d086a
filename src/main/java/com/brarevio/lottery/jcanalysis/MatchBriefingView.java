/*
 * Draws a table of past match records straight onto the canvas, sized from the screen width and
 * density at construction time. The constructor parses the reference match date, scales row height
 * and text size to pixels, splits the width into six column boundaries, and fixes the view height
 * from the record count so the parent reserves room for every row. onDraw reuses those boundaries
 * and one shared Paint. Mode 0 draws a header row, then each record with its score and a
 * win/draw/loss mark from the focus team's side. Any other mode adds a title row with the focus
 * team name and shows "VS" plus the day gap from the reference date instead of score and result.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MatchBriefingView extends View {
    /**
     * Shared by the constructor and onDraw; it reads only the date part, so times of day never
     * enter the day-gap arithmetic.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Date matchDate;
    private String focusName;

    /**
     * Starts in dp and is replaced with pixels in the constructor, e.g. 32 at density 2.0 becomes
     * 64; every row of the table uses this one height.
     */
    int rowHeight = 32;
    int rowCount = 0;
    int viewWidth = 0;


    private int focusId;
    private String altName;

    private int altId;
    private ArrayList<Record> records;

    private int mode;

    //构造参数：除布局参数外，其他布局均使用相对值，1，保证横向不超屏，2简化布局常数。
    float scale = 1.0f;

    int leagueX = 0;
    int timeX = 0;
    int homeX = 0;
    int scoreX = 0;
    int guestX = 0;
    int resultX = 0;
    int endX = 0;

    public MatchBriefingView(Context context, boolean simple, String focusName, int focusId, String altName, int altId, int mode, String matchDate, ArrayList<Record> records) {
        super(context);

        this.focusName = focusName;
        this.focusId = focusId;
        this.altName = altName;
        this.altId = altId;
        this.mode = mode;
        this.records = records;
        try {
            // Only the text before the first space is parsed, so a "date time" string becomes that
            // date at midnight; on a parse failure matchDate stays null and the interval column
            // skips the day calculation.
            this.matchDate = dateFormat.parse(matchDate.substring(0, matchDate.indexOf(" ")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        scale = AppUtil.getScreenDensity(context);
        viewWidth = AppUtil.getScreenWidth(context);
        rowHeight = (int)(rowHeight * scale);
        rowCount = records.size();

        this.paint = new Paint();
        this.paint.setTextSize(12.0F * scale);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(1.0F);
        this.fontMetrics = this.paint.getFontMetricsInt();

        //----------------------
        float backWidth = 50 * scale;
        // The league column is a fixed 50dp and the score column 32dp; another 32dp is also
        // subtracted, and the rest is shared by time, home and guest. Example at width 1080, scale
        // 3: (1080-150-96-96)/3 = 246, giving boundaries 0, 150, 396, 642, 738, 984, 1080, so the
        // result column receives the leftover 96 px.
        float itemWidth = (viewWidth - backWidth - 16*2*scale - 16*2*scale) / 3;

        leagueX = 0;
        timeX = leagueX + (int) backWidth;
        homeX = timeX + (int) itemWidth;
        scoreX = homeX + (int) itemWidth;
        guestX = scoreX + (int) (16*2*scale);
        resultX = guestX + (int) itemWidth;
        endX = viewWidth;
        //----------------------

        if(mode == 0){
            // One header row plus one row per record; the other mode needs one more row for the
            // title line, hence rowCount+2.
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rowCount+1) * rowHeight));
        }else{
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rowCount+2) * rowHeight));
        }
    }

    /**
     * Returns the left x that centres the text in [start, end]: column midpoint minus half the
     * measured width. Example: start 150, end 396, text width 60 gives 273 - 30 = 243.
     */
    private int textStartX(float start, float end, String content){
        return (int)(start + ((end -start) / 2) - paint.measureText(content)/2);
    }

    // 绘制表头与各场比赛记录
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        //第一行横线
        paint.setColor(0xffdadada);
        canvas.drawLine(0, 0, viewWidth, 0, paint);

        int hOffset = 0;
        if(mode == 0){
            //表头
            paint.setColor(0xff898989);
            int top = hOffset;
            int bottom = hOffset + rowHeight;
            // Baseline y for vertical centring: the row middle, minus half the text height (bottom
            // - top), gives the top of the text box; subtracting fontMetrics.top (negative) then
            // moves down to the baseline. Example: row 0..96, top -30, bottom 8 gives 48 - 19 + 30
            // = 59.
            canvas.drawText("赛事", textStartX(leagueX, timeX, "赛事"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("比赛时间", textStartX(timeX, homeX, "比赛时间"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("主队", textStartX(homeX, scoreX, "主队"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("比分", textStartX(scoreX, guestX, "比分"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("客队", textStartX(guestX, resultX, "客队"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("胜负", textStartX(resultX, endX, "胜负"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            hOffset += rowHeight;
        }else{
            //标题行：关注球队名称
            paint.setColor(0xff898989);
            int top = hOffset;
            int bottom = hOffset + rowHeight;
            canvas.drawText(focusName, textStartX(0, viewWidth, focusName), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            paint.setColor(0xffdadada);
            canvas.drawLine(0, hOffset+rowHeight-1, viewWidth, hOffset+rowHeight-1, paint);

            //表头
            hOffset += rowHeight;
            paint.setColor(0xff898989);
            top = hOffset;
            bottom = hOffset + rowHeight;
            canvas.drawText("赛事", textStartX(leagueX, timeX, "赛事"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("比赛时间", textStartX(timeX, homeX, "比赛时间"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("主队", textStartX(homeX, scoreX, "主队"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("比分", textStartX(scoreX, guestX, "比分"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("客队", textStartX(guestX, resultX, "客队"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            canvas.drawText("相隔", textStartX(resultX, endX, "相隔"), centerX(top, bottom) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
            hOffset += rowHeight;
        }
        paint.setColor(0xffdadada);
        // Drawn at hOffset-1 so the separator stays inside the last header row instead of
        // overlapping the first record row.
        canvas.drawLine(0, hOffset-1, viewWidth, hOffset-1, paint);

        if(mode == 0) {
            for (int i = 0; i < rowCount; i++) {
                Record record = records.get(i);

                //主客胜平
                String result;
                {
                    String leaguestr = record.SclassName.trim();
                    paint.setColor(0xff404141);
                    canvas.drawText(leaguestr, textStartX(leagueX, timeX, leaguestr), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    String time = record.Time.trim();
                    canvas.drawText(time, textStartX(timeX, homeX, time), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    String home = record.HomeTeam.trim();
                    // The altId check runs after this one, so an id equal to both focusId and
                    // altId shows altName; the highlight below still depends only on focusId.
                    if (record.HomeTeamId == focusId) {
                        home = focusName;
                    }

                    if (record.HomeTeamId == altId) {
                        home = altName;
                    }

                    if(focusId == record.HomeTeamId){
                        paint.setColor(0xffd24c0a);
                    }
                    canvas.drawText(home, textStartX(homeX, scoreX, home), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    // Resets the colour, which the home-name highlight may have changed, so the
                    // score is drawn in the normal text colour.
                    paint.setColor(0xff404141);
                    String score = record.HomeScore + ":" + record.GuestScore;
                    canvas.drawText(score, textStartX(scoreX, guestX, score), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    String guest = record.GuestTeam.trim();
                    if (record.GuestTeamId == focusId) {
                        guest = focusName;
                    }

                    if (record.GuestTeamId == altId) {
                        guest = altName;
                    }

                    if(focusId == record.GuestTeamId){
                        paint.setColor(0xffd24c0a);
                    }
                    canvas.drawText(guest, textStartX(guestX, resultX, guest), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    paint.setColor(0xff404141);
                    // The result is read from the focus team's side. If the focus team is not the
                    // home side, it is treated as the guest, including when it plays neither side.
                    // Example: 2:1 with the focus team as guest gives "负". Only a win switches to
                    // the highlight colour.
                    if (focusId == record.HomeTeamId) {
                        if (record.HomeScore > record.GuestScore) {
                            result = "胜";
                            paint.setColor(0xffd24c0a);
                        } else if (record.HomeScore == record.GuestScore) {
                            result = "平";
                        } else {
                            result = "负";
                        }
                    } else {
                        if (record.GuestScore > record.HomeScore) {
                            result = "胜";
                            paint.setColor(0xffd24c0a);
                        } else if (record.GuestScore == record.HomeScore) {
                            result = "平";
                        } else {
                            result = "负";
                        }
                    }
                    canvas.drawText(result, textStartX(resultX, endX, result), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
                }

                paint.setColor(0xffdadada);
                // Each record row ends with its own separator one pixel above the next row's top.
                canvas.drawLine(0, hOffset + rowHeight - 1, viewWidth, hOffset+ rowHeight - 1, paint);
                hOffset += rowHeight;
            }

        }else{
            //显示与本场相隔的天数
            for (int i = 0; i < rowCount; i++) {
                Record record = records.get(i);

                {
                    String leaguestr = record.SclassName.trim();
                    paint.setColor(0xff404141);
                    canvas.drawText(leaguestr, textStartX(leagueX, timeX, leaguestr), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    String time = record.Time.trim();
                    canvas.drawText(time, textStartX(timeX, homeX, time), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    String home = record.HomeTeam.trim();
                    if (record.HomeTeamId == focusId) {
                        home = focusName;
                    }

                    if (record.HomeTeamId == altId) {
                        home = altName;
                    }

                    if(focusId == record.HomeTeamId){
                        paint.setColor(0xffd24c0a);
                    }
                    canvas.drawText(home, textStartX(homeX, scoreX, home), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    paint.setColor(0xff404141);
                    String score = "VS";
                    canvas.drawText(score, textStartX(scoreX, guestX, score), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    String guest = record.GuestTeam.trim();

                    if (record.GuestTeamId == focusId) {
                        guest = focusName;
                    }

                    if (record.GuestTeamId == altId) {
                        guest = altName;
                    }

                    if(focusId == record.GuestTeamId){
                        paint.setColor(0xffd24c0a);
                    }
                    canvas.drawText(guest, textStartX(guestX, resultX, guest), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);

                    paint.setColor(0xff404141);
                    // Falls back to the guest name when Record.Time or the match date cannot be parsed.
                    String result = guest;
                    try {
                        if (matchDate != null) {
                            // Day gap: the record's date minus the reference date in milliseconds,
                            // divided by 86,400,000, plus 1. Example: a record three days later
                            // gives 3 + 1 = 4. Integer division truncates toward zero, so a record
                            // three days earlier gives -3 + 1 = -2. DateFormat.parse reads from
                            // the start of the string, so trailing text after the date is ignored.
                            long intervalDay = (dateFormat.parse(record.Time.trim()).getTime() - matchDate.getTime())/(24*60*60 * 1000) + 1;
                            result = intervalDay + "天";
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    canvas.drawText(result, textStartX(resultX, endX, result), centerX(hOffset, hOffset + rowHeight) - (fontMetrics.bottom - fontMetrics.top)/2 - fontMetrics.top, paint);
                }

                paint.setColor(0xffdadada);
                canvas.drawLine(0, hOffset + rowHeight - 1, viewWidth, hOffset+ rowHeight - 1, paint);

                hOffset += rowHeight;
            }
        }
    }

    /**
     * Shared by every draw call and changed in place. The last colour set carries over to the next
     * text, which is why each row and column resets it before drawing.
     */
    Paint paint;
    Paint.FontMetricsInt fontMetrics;

    //计算文本所在中心位置
    private int centerX(float top, float bottom)  {
        // Despite the name, it returns the vertical midpoint between top and bottom, used as the
        // row centre for baseline calculations.
        return (int)(top + ((bottom - top) / 2));
    }
}
