/*
 * Draws a sports standings table as a single custom view, painting every cell itself on the
 * canvas. The constructor converts its dp sizes to pixels with the density factor, splits the
 * screen width into fixed column boundaries, and sets the view's own layout height from the team
 * count and mode. onDraw then paints an optional season header row, followed by one row per team.
 * Each team row has a highlight band for the home or guest team, a coloured rank badge parsed from
 * levelcolor, the name, the stats, the points and a divider line. All drawing shares one Paint,
 * whose colour is reset before each group of cells, so the order of the setColor calls decides
 * what each cell looks like.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.SclassTeamRakinglModel;
import com.brarevio.lottery.uitl.AppUtil;

import java.util.ArrayList;

public class TeamRankingView extends View {
    /**
     * Density factor that multiplies every dp constant below; it stays 1 only until the
     * constructor overwrites it.
     */
    float scale = 1;
    /**
     * Height of each row in dp, used for team rows and the season row once the constructor turns
     * it into pixels.
     */
    int rowHeight = 40;
    int padding = 5;//留白
    /**
     * Fixed at construction from teamList.size(); onDraw loops over this count, so a later change
     * to the list alters neither the rows drawn nor the view height.
     */
    int rowCount = 0;
    int width = 0;
    //列值
    int rankColumnLeft = 0;
    /**
     * Column boundaries in pixels, left to right; each column runs from the previous right edge to
     * its own.
     */
    int rankColumnRight = 0;
    int teamColumnRight = 0;
    int matchCountColumnRight = 0;
    int winColumnRight = 0;
    int standoffColumnRight = 0;
    int loseColumnRight = 0;
    int goalColumnRight = 0;
    int rightEdge = 0;
    //多个地方重用的Rect
    Rect highlightRect = new Rect();

    /**
     * Source rows in display order; element 0 also supplies the season text when mode is non-zero.
     */
    private ArrayList<SclassTeamRakinglModel.TeamRakinglModel> teamList;
    public int homeTeamId;
    public int guestTeamId;
    Paint paint;
    Paint.FontMetricsInt fontMetrics;
    /**
     * Any non-zero value adds a season header row above the teams and one extra row of height.
     */
    public int mode;// 0-不绘制赛季行

    public TeamRankingView(Context context, ArrayList<SclassTeamRakinglModel.TeamRakinglModel> teamList, int homeTeamId, int guestTeamId, int mode) {
        super(context);
        this.teamList = teamList;
        this.homeTeamId = homeTeamId;
        this.guestTeamId = guestTeamId;
        this.mode = mode;
        this.scale = AppUtil.getScreenDensity(context);
        this.width = AppUtil.getScreenWidth(context);

        // The compound assignment truncates to int, e.g. scale 1.5 gives a 60px row, and a padding
        // of 5 at scale 2.75 becomes 13.
        rowHeight *= scale;
        padding *= scale;
        rowCount = teamList.size();

        paint = new Paint();
        paint.setTextSize(12 * scale);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        fontMetrics = paint.getFontMetricsInt();

        // Six equal columns share what is left after the fixed 40dp rank and 84dp team columns,
        // truncated to int. Example: scale 2 and width 720 give (720 - 80 - 168) / 6 = 78, so the
        // right edges are 80, 248, 326, 404, 482, 560 and 638, and the points column from 638 to
        // 720 is 82 wide, taking up the remainder.
        int columnWidth = (int) ((width - 40 * scale - 84 * scale) / 6);

        rankColumnLeft = 0;
        rankColumnRight = rankColumnLeft + (int) (40 * scale);
        teamColumnRight = rankColumnRight + (int) (84 * scale);
        matchCountColumnRight = teamColumnRight + columnWidth;
        winColumnRight = matchCountColumnRight + columnWidth;
        standoffColumnRight = winColumnRight + columnWidth;
        loseColumnRight = standoffColumnRight + columnWidth;
        goalColumnRight = loseColumnRight + columnWidth;
        rightEdge = width;

        // -1 is MATCH_PARENT for the width; the height is rowCount rows, plus one season row when
        // mode is non-zero. For example, 10 teams at 80px give 800 or 880.
        if (mode == 0){
            setLayoutParams(new ViewGroup.LayoutParams(-1, (rowCount + 0) * rowHeight));
        }else {
            setLayoutParams(new ViewGroup.LayoutParams(-1, (rowCount + 1) * rowHeight));
        }
    }

    /**
     * 绘画文字居中的情况下需要的X值
     *
     * @param left  画点左边
     * @param right 画点右边
     * @param text  画的字
     */
    private int centerTextX(float left, float right, String text) {
        // Half the measured text width is subtracted from the midpoint of the span, so the text is
        // centred at the paint's current text size.
        return (int) (left + (right - left) / 2 - paint.measureText(text) / 2);
    }

    /**
     * 左右两点的中点
     *
     * @param left  画点左边
     * @param right 画点右边
     */
    private int centerX(float left, float right) {
        return (int) (left + (right - left) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Top y of the row being drawn; it advances by rowHeight after the season row and after
        // each team row.
        int current_y = 0;
        canvas.drawColor(Color.WHITE);

        paint.setColor(0xffdadada);
        canvas.drawLine(0, 0, width, 0, paint);

        if (mode==0){
            current_y = 0;
        }
        else{
            //赛季
            paint.setColor(0xff898989);
            // Takes the text after the last '|' of the first team's season, or the whole string
            // when it has no '|', since lastIndexOf then returns -1 and the start becomes 0.
            String seasonText=teamList.get(0).season.substring(teamList.get(0).season.lastIndexOf("|")+1);
            // The baseline is the row midpoint minus half the font's top-to-bottom height minus
            // fontMetrics.top, which centres the glyph box vertically. Example: for a row spanning
            // 0..80 with top -30 and bottom 8, the baseline is 40 - 19 + 30 = 51. Every cell below
            // uses the same expression.
            canvas.drawText(seasonText, centerTextX(0, width, seasonText),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            paint.setColor(0xffdadada);
            current_y = rowHeight;
            // The divider is drawn at current_y - 1, so it lies on the last pixel line of the row
            // above instead of inside the next row.
            canvas.drawLine(0, current_y - 1, width, current_y - 1, paint);
        }

        for (int i = 0; i < rowCount; i++) {
            SclassTeamRakinglModel.TeamRakinglModel rakingModel = teamList.get(i);
            //主客背景
            if (homeTeamId == rakingModel.teamid || guestTeamId == rakingModel.teamid) {
                // highlightRect is reused for both this band and the rank badge, so each use sets
                // all four sides before drawing.
                paint.setColor(0xfffef5ea);
                highlightRect.left = rankColumnLeft;
                highlightRect.top = current_y;
                highlightRect.right = rightEdge;
                highlightRect.bottom = rowHeight + current_y;
                canvas.drawRect(highlightRect, paint);
            }

            /* 排名 */
            //颜色1
            paint.setColor(0xff898989);
            String rankText;
            //使用返回的排名
            if (rakingModel.raking != 0) {
                // A non-zero raking from the data is shown as is; zero falls back to the 1-based
                // table position.
                rankText = "" + rakingModel.raking;
            }
            //按表格顺序
            else {
                rankText = "" + (i + 1);
            }

            int color = 0;
            boolean success = false;
            try {
                String levelcolor = rakingModel.levelcolor;
                // Takes the text from the first '#' up to the first ','. A null levelcolor, a
                // missing mark, the marks in the wrong order, or an unparseable colour throws
                // here. The exception is caught, success stays false, and the rank is drawn with
                // no badge in the colour set above.
                String temp = levelcolor.substring(levelcolor.indexOf("#"), levelcolor.indexOf(","));
                color = Color.parseColor(temp);
                success = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            //背景色
            if (success) {
                //排名背景颜色
                paint.setColor(color);
                // The badge is inset by padding on every side within the rank column; only when it
                // is drawn does the rank text switch to white.
                highlightRect.left = rankColumnLeft + padding;
                highlightRect.top = current_y + padding;
                highlightRect.right = rankColumnRight - padding;
                highlightRect.bottom = rowHeight + current_y - padding;
                canvas.drawRect(highlightRect, paint);

                //字体为白色
                paint.setColor(0xffffffff);

            }
            //画排名 标识
            canvas.drawText(rankText,
                    centerTextX(rankColumnLeft, rankColumnRight, rankText),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);


            /* 球队名 */
            //颜色2
            paint.setColor(0xff404141);
            // The colour set just above is shared by the name, match count, win, standoff, lose
            // and goal cells until points changes it.
            canvas.drawText(rakingModel.name.trim(),
                    centerTextX(rankColumnRight, teamColumnRight, rakingModel.name.trim()),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
                    paint);

            /* 场次 */
            canvas.drawText("" + rakingModel.matchCount,
                    centerTextX(teamColumnRight, matchCountColumnRight, "" + rakingModel.matchCount),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
                    paint);

            /* 胜 */
            canvas.drawText("" + rakingModel.win,
                    centerTextX(matchCountColumnRight, winColumnRight, "" + rakingModel.win),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
            /* 平 */
            canvas.drawText("" + rakingModel.standOff,
                    centerTextX(winColumnRight, standoffColumnRight, "" + rakingModel.standOff),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            /* 负 */
            canvas.drawText("" + rakingModel.lose,
                    centerTextX(standoffColumnRight, loseColumnRight, "" + rakingModel.lose),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            /* 进/失球 */
            String goalString = rakingModel.addGoal + "/" + rakingModel.loseGoal;
            // Shown as "addGoal/loseGoal".
            canvas.drawText(goalString,
                    centerTextX(loseColumnRight, goalColumnRight, goalString),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            /* 积分 */
            //颜色3
            paint.setColor(0xffd24c0a);
            // The points column spans goalColumnRight to rightEdge, so it also absorbs the width
            // lost to truncation.
            canvas.drawText("" + rakingModel.matchPoint,
                    centerTextX(goalColumnRight, rightEdge, "" + rakingModel.matchPoint),
                    centerX(current_y, ((current_y + rowHeight))) -
                            (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);

            paint.setColor(0xffdadada);
            // Moves to the next row's top before drawing its divider.
            current_y = rowHeight + current_y;
            canvas.drawLine(0, current_y - 1, width, current_y - 1, paint);
        }
    }
}
