/*
 * Draws a table of match records as one custom view, with its size fixed in the constructor. The
 * constructor turns dp sizes into pixels using screen density, splits the screen width into six
 * columns and sets a height of one row per record plus one header row (viewMode 0) or two header
 * rows (any other mode). onDraw then moves y down one rowHeight at a time, drawing header text,
 * then each record's cells centred in their columns, with a grey separator at the bottom of every
 * row. Mode 0 fills the last column with a win or loss margin seen from homeTeamId's side. Other
 * modes add a title row showing homeTeamName, put "VS" in the score column and show a day count
 * measured from startDate.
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

public class BriefingChartView extends View {
	
	
	Paint paint;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Paint.FontMetricsInt fontMetrics;
	float scale = 1.0f;
	/**
	 * Starts as 32 dp and is multiplied by the density in the constructor. The compound assignment
	 * truncates to int, so 32 at density 2.75 becomes 88.
	 */
	int rowHeight = 32;
	/**
	 * Cached from records.size() in the constructor. Both the view height and the drawing loops
	 * use this count, not the list's current size.
	 */
	int recordCount = 0;
	private String homeTeamName;
	private int homeTeamId;
	private String guestTeamName;
	private int guestTeamId;
	private int viewMode;
	private ArrayList<Record> records;
	/**
	 * Holds only the date part of the start time, with the clock part dropped. It stays null if
	 * parsing fails.
	 */
	private Date startDate;
	int viewWidth = 0;
	
	/**
	 * Left x of each column, computed once in the constructor. The result column runs from
	 * colResultLeft to colEndRight.
	 */
	int colLeagueLeft = 0;
	int colDateLeft = 0;
	int colGuestLeft = 0;
	int colScoreLeft = 0;
	int colHomeLeft = 0;
	int colResultLeft = 0;
	int colEndRight = 0;
	
	public BriefingChartView(Context context, boolean isGone, String homeTeamName, int homeTeamId, String guestTeamName, int guestTeamId, int mode, String startDateTime, ArrayList<Record> records) {
		super(context);
		this.homeTeamName = homeTeamName;
		this.homeTeamId = homeTeamId;
		this.guestTeamName = guestTeamName;
		this.guestTeamId = guestTeamId;
		this.viewMode = mode;
		this.records = records;
		try {
			// The start time must contain a space. Without one, indexOf returns -1 and substring
			// throws StringIndexOutOfBoundsException, which the ParseException handler does not
			// catch.
			startDate = dateFormat.parse(startDateTime.substring(0, startDateTime.indexOf(" ")));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		scale = AppUtil.getScreenDensity(context);
		viewWidth = AppUtil.getScreenWidth(context);
		rowHeight *= scale;
		
		recordCount = records.size();
		
		paint = new Paint();
		paint.setTextSize(12 * scale);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1f);
		fontMetrics = paint.getFontMetricsInt();
		
		// The league column takes 50 dp and the score and result columns take 32 dp each. The rest
		// is split equally among date, guest and home. For example, width 1080 at scale 2 gives
		// avgWidth (1080 - 228) / 3 = 284, so the columns start at 0, 100, 384, 668, 732 and 1016,
		// and the result column is 64 px wide.
		int avgWidth = (int)((viewWidth - 50 * scale - 32 * scale - 32 * scale) / 3);
		colLeagueLeft = 0;
		colDateLeft = colLeagueLeft + (int)(50 * scale);
		colGuestLeft = colDateLeft + avgWidth;
		colScoreLeft = colGuestLeft + avgWidth;
		colHomeLeft = (int)(colScoreLeft + 32 * scale);
		colResultLeft = colHomeLeft + avgWidth;
		colEndRight = viewWidth;
		
		// The height must match the rows onDraw paints. With 10 records and rowHeight 64, mode 0
		// gets 11 rows (704 px) and other modes get 12 rows (768 px).
		if(mode == 0) {
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(recordCount + 1) * rowHeight));
		} else {
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(recordCount + 2) * rowHeight));
		}
	}
	
	//居中x
	private int centerX(float right, float left) {
		// Returns the midpoint between the two values, computed as the first value plus half their
		// difference.
		return (int) (right + (left - right) / 2);
	}
	
	//居中文本x
	private int centerTextX(float right, float left, String text) {
		// Gives the x where the text must start to sit centred between the two bounds. For bounds
		// 0 and 100 and a measured width of 40, it returns 30.
		return (int) (right + (left - right) / 2 - paint.measureText(text) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		int y = 0;
		canvas.drawColor(Color.TRANSPARENT);
		//顶线
		paint.setColor(0xFFDADADA);
		// The top border is drawn once at y = 0. Every later separator marks the bottom of a row.
		canvas.drawLine(0, 0, viewWidth, 0, paint);
		
		if(viewMode == 0) {
			paint.setColor(0xFF898989);
			// Computes the baseline that centres the text vertically. It takes the row middle,
			// subtracts half the font height to reach the text's top, then subtracts
			// fontMetrics.top (a negative value) to get down to the baseline. With rowHeight 64,
			// top -22 and bottom 6: 32 - 14 + 22 = 40.
			canvas.drawText("赛事", centerTextX(colLeagueLeft, colDateLeft, "赛事"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("比赛日期", centerTextX(colDateLeft, colGuestLeft, "比赛日期"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("客队", centerTextX(colGuestLeft, colScoreLeft, "客队"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("比分", centerTextX(colScoreLeft, colHomeLeft, "比分"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("主队", centerTextX(colHomeLeft, colResultLeft, "主队"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("胜负", centerTextX(colResultLeft, colEndRight, "胜负"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        //下线
	        paint.setColor(0xFFDADADA);
			// Drawn at rowHeight - 1 so the line stays inside the current row and is not covered
			// by the next one.
			canvas.drawLine(0, y + rowHeight - 1, viewWidth, y + rowHeight - 1, paint);
		} else {
			paint.setColor(0xFF898989);
			// The title row spans the full width, centred between 0 and viewWidth.
			canvas.drawText(homeTeamName, centerTextX(0, viewWidth, homeTeamName), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
			//下线
			paint.setColor(0xFFDADADA);
			canvas.drawLine(0, y + rowHeight - 1, viewWidth, y + rowHeight - 1, paint);
			y += rowHeight;
			
			paint.setColor(0xFF898989);
			canvas.drawText("赛事", centerTextX(colLeagueLeft, colDateLeft, "赛事"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("比赛日期", centerTextX(colDateLeft, colGuestLeft, "比赛日期"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("客队", centerTextX(colGuestLeft, colScoreLeft, "客队"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("比分", centerTextX(colScoreLeft, colHomeLeft, "比分"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("主队", centerTextX(colHomeLeft, colResultLeft, "主队"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        canvas.drawText("相隔", centerTextX(colResultLeft, colEndRight, "相隔"), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
	        //下线
	        paint.setColor(0xFFDADADA);
			canvas.drawLine(0, y + rowHeight - 1, viewWidth, y + rowHeight - 1, paint);
		}
		// This moves past the last header row. In the non-zero mode, y was already advanced once,
		// so records start at 2 * rowHeight, which matches the extra row in the layout height.
		y += rowHeight;
		
		if(viewMode == 0) {
			for(int i = 0; i < recordCount; i++) {
				Record record = records.get(i);
				paint.setColor(0xFF404141);
				String leftText = record.SclassName.trim();
				canvas.drawText(leftText, centerTextX(colLeagueLeft, colDateLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        leftText = record.Time.trim();
		        canvas.drawText(leftText, centerTextX(colDateLeft, colGuestLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        leftText = record.HomeTeam.trim();
		        // When a record's team id matches one of the two ids given to the constructor, the
		        // constructor's name is shown in place of the record's own text. A match on
		        // homeTeamId also switches the paint to the highlight colour for that cell.
		        if(record.HomeTeamId == homeTeamId) leftText = homeTeamName;
		        if(record.HomeTeamId == guestTeamId) leftText = guestTeamName;
		        if(homeTeamId == record.HomeTeamId) paint.setColor(0xFFD24C0A);
		        canvas.drawText(leftText, centerTextX(colHomeLeft, colResultLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        // The colour is reset after each highlighted cell so the highlight does not carry
		        // into the next cell.
		        paint.setColor(0xFF404141);
		        // The score is written as guest:home, matching the guest column's position to the
		        // left of the home column.
		        leftText = record.GuestScore + ":" + record.HomeScore;
		        canvas.drawText(leftText, centerTextX(colScoreLeft, colHomeLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        leftText = record.GuestTeam.trim();
		        if(record.GuestTeamId == homeTeamId) leftText = homeTeamName;
		        if(record.GuestTeamId == guestTeamId) leftText = guestTeamName;
		        if(homeTeamId == record.GuestTeamId) paint.setColor(0xFFD24C0A);
		        canvas.drawText(leftText, centerTextX(colGuestLeft, colScoreLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        paint.setColor(0xFF404141);
		        // The margin is judged from homeTeamId's side. If that team was the record's home
		        // side, home score is compared with guest score; otherwise the record is read from
		        // the guest side. Home 98 and guest 90 with homeTeamId at home gives a win by 8,
		        // drawn in the highlight colour. Equal scores take the else branch, giving a
		        // margin of 0.
		        if(homeTeamId == record.HomeTeamId) {
		        	if(record.HomeScore > record.GuestScore) {
		        		leftText = "赢" + (record.HomeScore - record.GuestScore) + "分";
		        		paint.setColor(0xFFD24C0A);
		        	}else {
		        		leftText = "输" + (record.GuestScore - record.HomeScore) + "分";
		        		paint.setColor(0xFF404141);
		        	}
		        } else {
		        	if(record.GuestScore > record.HomeScore) {
		        		leftText = "赢" + (record.GuestScore - record.HomeScore) + "分";
		        		paint.setColor(0xFFD24C0A);
		        	}else {
		        		leftText = "输" + (record.HomeScore - record.GuestScore) + "分";
		        		paint.setColor(0xFF404141);
		        	}
		        }
		        canvas.drawText(leftText, centerTextX(colResultLeft, colEndRight, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        //下线
		        paint.setColor(0xFFDADADA);
				canvas.drawLine(0, y + rowHeight - 1, viewWidth, y + rowHeight - 1, paint);
				y += rowHeight;
			}
		} else {
			for(int i = 0; i < recordCount; i++) {
				Record record = records.get(i);
				paint.setColor(0xFF404141);
				String leftText = record.SclassName.trim();
				canvas.drawText(leftText, centerTextX(colLeagueLeft, colDateLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        leftText = record.Time.trim();
		        canvas.drawText(leftText, centerTextX(colDateLeft, colGuestLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        leftText = record.HomeTeam.trim();
		        if(record.HomeTeamId == homeTeamId) leftText = homeTeamName;
		        if(record.HomeTeamId == guestTeamId) leftText = guestTeamName;
		        if(homeTeamId == record.HomeTeamId) paint.setColor(0xFFD24C0A);
		        canvas.drawText(leftText, centerTextX(colHomeLeft, colResultLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        paint.setColor(0xFF404141);
		        leftText = "VS";
		        canvas.drawText(leftText, centerTextX(colScoreLeft, colHomeLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        leftText = record.GuestTeam.trim();
		        if(record.GuestTeamId == homeTeamId) leftText = homeTeamName;
		        if(record.GuestTeamId == guestTeamId) leftText = guestTeamName;
		        if(homeTeamId == record.GuestTeamId) paint.setColor(0xFFD24C0A);
		        canvas.drawText(leftText, centerTextX(colGuestLeft, colScoreLeft, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        paint.setColor(0xFF404141);
		        try {
					// Counts days from the start date to the record's date, plus one. Integer
					// division truncates the difference. A record three days after the start gives
					// 3 * 86400000 / 86400000 + 1 = 4.
					long distance = (dateFormat.parse(record.Time.trim()).getTime() - startDate.getTime()) / (24 * 60 * 60 * 1000) + 1;
					leftText = distance + "天";
				} catch (ParseException e) {
					e.printStackTrace();
				}
		        canvas.drawText(leftText, centerTextX(colResultLeft, colEndRight, leftText), centerX(y, y + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top, paint);
		        //下线
		        paint.setColor(0xFFDADADA);
				canvas.drawLine(0, y + rowHeight - 1, viewWidth, y + rowHeight - 1, paint);
				y += rowHeight;
			}
		}
		
	}

}
