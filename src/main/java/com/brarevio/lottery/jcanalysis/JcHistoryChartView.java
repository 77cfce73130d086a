/*
 * Draws a two-part chart of recent match results for the home team and the guest team of one
 * listed match, sized from the screen's width and density. The constructor fixes a unit size,
 * makes the view ten units tall and loads the tag and result icons. Once setBdModel supplies a
 * briefing model and asks for a redraw, draw sorts each team's history into win, draw and loss. It
 * plots them as a polyline with markers over a three-row grid, then writes a tally line under a
 * team tag. Without a model, both grids are still drawn and the tallies read zero, using the team
 * names from the list item.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.JcBetBriefingDataModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout in units of unitSize: row 0 is the home title, rows 1 to 3 the home grid, row 4
 * the "最近"/"最远" captions, row 5 the guest title, rows 6 to 8 the guest grid and row 9 its
 * captions, which fills the ten-unit height set in the constructor.
 */
public class JcHistoryChartView extends View {
	/**
	 * Null until setBdModel is called; draw checks it before reading any history, so a view drawn
	 * earlier shows empty grids.
	 */
	private JcBetBriefingDataModel briefingData;
	private Paint linePaint;
	private Paint textPaint;
	private Paint.FontMetricsInt fontMetrics;
	private JcListItemNewModel listItem;
	/**
	 * Screen density; stays 1 only until the constructor replaces it, and it also scales the
	 * marker radius in draw.
	 */
	private float scale = 1f;
	private int viewWidth = 480;// 布局宽度
	private int viewHeight = 1200;// 布局高度
	private int padding = 10;
	/**
	 * Height of one layout row in pixels once the constructor multiplies it by density, e.g. 32 *
	 * 3.0 = 96 on a density-3 screen.
	 */
	private int unitSize = 32;
	Bitmap hostTagBitmap = null;
	Bitmap guestTagBitmap = null;
	Bitmap winIcon = null;
	Bitmap drawIcon = null;
	Bitmap loseIcon = null;

	/**
	 * Everything draw needs is prepared here: pixel sizes, paints, font metrics and five decoded
	 * bitmaps. The fixed height then goes into the layout params, so the parent sizes this view as
	 * full width by ten units.
	 */
	public JcHistoryChartView(Context context, JcListItemNewModel listItem) {
		super(context);
		new DecimalFormat("0.00");
		this.listItem = listItem;
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(12 * AppUtil.getScreenDensity(context));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(0xff404141);
		fontMetrics = textPaint.getFontMetricsInt();
		scale = AppUtil.getScreenDensity(context);
		viewWidth = AppUtil.getScreenWidth(context);
		// Compound assignment on an int with a float truncates silently, e.g. 10 * 1.5 gives 15
		// and 10 * 1.33 gives 13.
		padding *= scale;
		unitSize *= scale;
		Resources res = context.getResources();
		hostTagBitmap = BitmapFactory.decodeResource(res,
				R.drawable.host_tag_f);
		guestTagBitmap = BitmapFactory.decodeResource(res,
				R.drawable.guest_tag);
		winIcon = BitmapFactory.decodeResource(res, R.drawable.s_icon);
		drawIcon = BitmapFactory.decodeResource(res, R.drawable.p_icon);
		loseIcon = BitmapFactory.decodeResource(res, R.drawable.f_icon);
		// Ten rows matches the bands draw uses, from row 0 down to the captions in row 9.
		viewHeight = unitSize * 10;
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, (int) viewHeight);
		this.setLayoutParams(lp);
	}

	/**
	 * Overrides draw rather than onDraw, so the chart is painted after super.draw has run onDraw's
	 * white fill and any other view drawing.
	 */
	@Override
	public void draw(Canvas canvas) {
		// Must come first: it runs onDraw, whose white fill would otherwise cover the chart drawn
		// below.
		super.draw(canvas);
		Rect parentRc = new Rect();

		// One tenth of the width left after the label column, truncated. unitWidth caps cell size
		// at unitSize, so cells stay square but shrink on narrow screens. Example: width 480 at
		// density 1.5 gives unitSize 48, colWidth (480 - 48) / 10 = 43, unitWidth 43.
		int colWidth = (int) ((viewWidth - unitSize) / 10f);
		int unitWidth = colWidth > unitSize ? unitSize : colWidth;
		int height1 = unitSize * 3;
		int height2 = unitWidth * 3;
		// Centers the grid vertically inside its three-row band when cells are narrower than
		// unitSize. Continuing the example: (144 - 129) / 2 = 7, so drawTop is 7 + 48 = 55. When
		// unitWidth equals unitSize the gap is 0.
		int topLineGap = (int) ((height1 - height2) / 2f);// 顶部线条起点距顶部高
		int drawTop = topLineGap + unitSize * 1;

		// Gap between the label column and the grid; every grid x coordinate starts at unitSize +
		// space.
		int space = unitSize / 4;
		int basicLineWidth = unitWidth * 3;
		int lineWidth = unitWidth * 9;
		
		// 背景水平线
		linePaint.setColor(0xffdadada);
		// Four horizontal lines bound the three rows, which are win, draw and loss from top to
		// bottom, each unitWidth tall and lineWidth (nine cells) long.
		canvas.drawLine(unitSize + space, drawTop,
				unitSize + space + lineWidth, drawTop, linePaint);
		canvas.drawLine(unitSize + space, drawTop + unitWidth,
				unitSize + space + lineWidth, drawTop + unitWidth, linePaint);
		canvas.drawLine(unitSize + space, drawTop + unitWidth * 2,
				unitSize + space + lineWidth, drawTop + unitWidth * 2,
				linePaint);
		canvas.drawLine(unitSize + space, drawTop + unitWidth * 3,
				unitSize + space + lineWidth, drawTop + unitWidth * 3,
				linePaint);
		// 垂直线
		canvas.drawLine(unitSize + space, drawTop,
				unitSize + space, drawTop + basicLineWidth, linePaint);
		// Vertical lines sit at every multiple of unitWidth from the grid's left edge. Result
		// points are later placed on these same x positions, one per history record.
		canvas.drawLine(unitSize + unitWidth + space, drawTop,
				unitSize + unitWidth + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 2 + space, drawTop,
				unitSize + unitWidth * 2 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 3 + space, drawTop,
				unitSize + unitWidth * 3 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 4 + space, drawTop,
				unitSize + unitWidth * 4 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 5 + space, drawTop,
				unitSize + unitWidth * 5 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 6 + space, drawTop,
				unitSize + unitWidth * 6 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 7 + space, drawTop,
				unitSize + unitWidth * 7 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 8 + space, drawTop,
				unitSize + unitWidth * 8 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 9 + space, drawTop,
				unitSize + unitWidth * 9 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 10 + space, drawTop,
				unitSize + unitWidth * 10 + space, drawTop + basicLineWidth,
				linePaint);
		canvas.drawLine(unitSize + unitWidth * 11 + space, drawTop,
				unitSize + unitWidth * 11 + space, drawTop + basicLineWidth,
				linePaint);
		
		// Colours the left edge of each row in that row's result colour: orange for win, green for
		// draw, blue for loss. The same colours are used for the row labels.
		linePaint.setColor(0xffd15806);
		canvas.drawLine(unitSize + space, drawTop, unitSize
				+ space, drawTop + unitWidth, linePaint);

		linePaint.setColor(0xff429a12);
		canvas.drawLine(unitSize + space, drawTop
				+ unitWidth, unitSize + space, drawTop
				+ unitWidth * 2, linePaint);
		// A green guide along the middle of the draw row, at the same y as the draw points plotted
		// below.
		canvas.drawLine(unitSize + space, drawTop
				+ unitWidth + unitWidth / 2, unitSize + space
				+ unitWidth * 9, drawTop + unitWidth + unitWidth
				/ 2, linePaint);

		linePaint.setColor(0xff0a6dd2);
		canvas.drawLine(unitSize + space, drawTop
				+ unitWidth * 2, unitSize + space, drawTop
				+ unitWidth * 3, linePaint);

		// 胜平负标签
		textPaint.setColor(0xffd15806);
		// Centers text vertically on topTextY. fontMetrics.top is negative, so baseline = center -
		// (bottom - top) / 2 - top puts the glyph box's middle on the row center. For example, top
		// -11 and bottom 3 give a baseline 4 pixels below center.
		int textHalfHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
		int topTextX = columnCenter(space,
				unitSize + space);
		int topTextY = rowCenter(drawTop, drawTop + unitWidth);
		int topBaseY = topTextY - textHalfHeight - fontMetrics.top;
		canvas.drawText("胜", topTextX, topBaseY, textPaint);

		textPaint.setColor(0xff429a12);
		textHalfHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
		topTextX = columnCenter(space, unitSize + space);
		topTextY = rowCenter(drawTop
				+ unitWidth, drawTop + unitWidth * 2);
		topBaseY = topTextY - textHalfHeight - fontMetrics.top;
		canvas.drawText("平", topTextX, topBaseY, textPaint);

		textPaint.setColor(0xff0a6dd2);
		textHalfHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
		topTextX = columnCenter(space, unitSize + space);
		topTextY = rowCenter(drawTop
				+ unitWidth * 2, drawTop + unitWidth * 3);
		topBaseY = topTextY - textHalfHeight - fontMetrics.top;
		canvas.drawText("负", topTextX, topBaseY, textPaint);

		textPaint.setColor(0xff404141);

		// Falls back to the list item's name; it is replaced by the model's home team name only
		// when home history exists.
		String hostName = listItem.host.trim();

		int winCnt = 0;
		int pingCnt = 0;
		int loseCnt = 0;
		// 主队历史记录
		if (briefingData != null && briefingData.History != null && briefingData.History.HomeTeam.size() > 0) {
			List<Integer> winIndexList = new ArrayList<Integer>();
			List<Integer> pingIndexList = new ArrayList<Integer>();
			List<Integer> loseIndexList = new ArrayList<Integer>();
			List<Integer> hostResultList = new ArrayList<Integer>();
			for (int j = 0; j < briefingData.History.HomeTeam.size(); j++) {
				JcBetBriefingDataModel.Record item = briefingData.History.HomeTeam
						.get(j);
				// A record counts from the home team's side. If the team was the record's home
				// side, a higher home score is a win; otherwise the scores are read the other way
				// round. Equal scores are a draw either way.
				if (briefingData.HomeTeamId == item.HomeTeamId) {
					if (item.HomeScore > item.GuestScore) {
						winIndexList.add(j);
						// Result codes 3, 1 and 0 stand for win, draw and loss. The index lists
						// keep each record's position, so markers land in the same column as the
						// path vertex.
						hostResultList.add(3);
					} else if (item.HomeScore == item.GuestScore) {
						pingIndexList.add(j);
						hostResultList.add(1);
					} else {
						loseIndexList.add(j);
						hostResultList.add(0);
					}
				} else {
					if (item.HomeScore > item.GuestScore) {
						loseIndexList.add(j);
						hostResultList.add(0);
					} else if (item.HomeScore == item.GuestScore) {
						pingIndexList.add(j);
						hostResultList.add(1);
					} else {
						winIndexList.add(j);
						hostResultList.add(3);
					}
				}
			}

			winCnt = winIndexList.size();
			pingCnt = pingIndexList.size();
			loseCnt = loseIndexList.size();
			hostName = briefingData.HomeTeamName.trim();

			// 主队趋势
			{
				linePaint.setColor(0xffd15806);
				Path path = new Path();
				// The path is an open polyline, so it must be stroked; a fill style would close
				// and fill it. The style is switched back to FILL for the markers afterwards.
				linePaint.setStyle(Paint.Style.STROKE);
				// Record i goes to x = unitSize + space + unitWidth * i, so index 0 sits on the
				// left edge under the "最近" caption and later records move right toward "最远". The
				// first vertex uses moveTo and every later one uses lineTo.
				for (int i = 0; i < hostResultList.size(); i++) {
					int startX = 0;
					int startY = 0;

					if (hostResultList.get(i) == 3) {
						if (i == 0) {
							startX = unitSize + unitWidth * i + space;
							// Win points sit two thirds of a cell below the grid top. With
							// unitWidth 43, integer math gives 86 / 3 = 28, so y = drawTop + 28.
							// Loss points sit a third of a cell into the bottom row.
							startY = drawTop + unitWidth * 2 / 3;
							path.moveTo(startX, startY);
						} else {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth * 2 / 3;
							path.lineTo(startX, startY);
						}
					} else if (hostResultList.get(i) == 1) {
						if (i == 0) {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth + unitWidth / 2;
							path.moveTo(startX, startY);
						} else {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth + unitWidth / 2;
							path.lineTo(startX, startY);
						}
					} else {
						if (i == 0) {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth * 2 + unitWidth / 3;
							path.moveTo(startX, startY);
						} else {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth * 2 + unitWidth / 3;
							path.lineTo(startX, startY);
						}
					}
				}
				canvas.drawPath(path, linePaint);

				// Markers are 2 dp in radius, filled in the current orange, and drawn over the
				// path's vertices.
				float smallCircleSize = 2 * scale;
				linePaint.setStyle(Paint.Style.FILL);

				for (int i = 0; i < winIndexList.size(); i++) {
					int startX = unitSize + unitWidth * winIndexList.get(i)
							+ space;
					int startY = drawTop + unitWidth * 2 / 3;
					canvas.drawCircle(startX, startY, smallCircleSize,
							linePaint);
					// The icon is centered horizontally on the point, with its bottom edge on the
					// point, so it sits above the line.
					canvas.drawBitmap(winIcon, unitSize + unitWidth
							* winIndexList.get(i) + space
							- winIcon.getWidth() / 2, startY
							- winIcon.getHeight(), null);
				}

				for (int i = 0; i < pingIndexList.size(); i++) {
					int startX = unitSize + unitWidth
							* pingIndexList.get(i) + space;
					int startY = drawTop + unitWidth + unitWidth / 2;
					canvas.drawCircle(startX, startY, smallCircleSize,
							linePaint);

					canvas.drawBitmap(drawIcon, unitSize + unitWidth
							* pingIndexList.get(i) + space
							- drawIcon.getWidth() / 2, startY
							- drawIcon.getHeight(), null);
				}

				for (int i = 0; i < loseIndexList.size(); i++) {
					int startX = unitSize + unitWidth
							* loseIndexList.get(i) + space;
					int startY = drawTop + unitWidth * 2 + unitWidth / 3;
					canvas.drawCircle(startX, startY, smallCircleSize,
							linePaint);
					// Unlike the win and draw icons, the loss icon's top edge is on the point, so
					// it hangs below the line toward the grid's bottom.
					canvas.drawBitmap(loseIcon, unitSize + unitWidth
							* loseIndexList.get(i) + space
							- loseIcon.getWidth() / 2, startY, null);

				}

			}

		}
		
		// The tag is vertically centered in row 0 and left-aligned at padding.
		canvas.drawBitmap(hostTagBitmap, padding, unitSize * 0 + unitSize / 2
				- hostTagBitmap.getHeight() / 2, null);

		int totalCnt = winCnt + pingCnt + loseCnt;
		String hostTip = hostName + "近" + totalCnt + "场比赛：" + winCnt + "胜"
				+ pingCnt + "平" + loseCnt + "负";

		// textPaint is center-aligned, so adding half the measured text width to the tag's right
		// edge makes the text start right after the tag.
		int txtX = (int) (padding + hostTagBitmap.getWidth() + textPaint
				.measureText(hostTip) / 2f);
		int txtY = rowCenter(unitSize * 0, unitSize
				* 1);
		canvas.drawText(hostTip, txtX,
				txtY - (fontMetrics.bottom - fontMetrics.top) / 2
						- fontMetrics.top, textPaint);

		
		textPaint.setColor(0xff898989);
		txtX = columnCenter(unitSize * 1 + space,
				unitSize * 2 + space);
		txtY = rowCenter(unitSize * 4, unitSize
				* 5);
		canvas.drawText("最近", txtX, txtY
				- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
				textPaint);

		
		
		txtX = columnCenter(unitSize + space + unitWidth * 8,
				unitSize + space + lineWidth);
		txtY = rowCenter(unitSize * 4, unitSize
				* 5);
		canvas.drawText("最远", txtX, txtY
				- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
				textPaint);

		textPaint.setColor(0xff404141);

		// 客队
		{
			// The guest section repeats the home layout five rows lower. This is the grid whose
			// position the guest history points use.
			drawTop = topLineGap + unitSize * 6;

			linePaint.setColor(0xffdadada);
			canvas.drawLine(unitSize + space, drawTop,
					unitSize + space + lineWidth, drawTop, linePaint);
			canvas.drawLine(unitSize + space, drawTop + unitWidth,
					unitSize + space + lineWidth, drawTop + unitWidth, linePaint);
			canvas.drawLine(unitSize + space, drawTop + unitWidth * 2,
					unitSize + space + lineWidth, drawTop + unitWidth * 2,
					linePaint);
			canvas.drawLine(unitSize + space, drawTop + unitWidth * 3,
					unitSize + space + lineWidth, drawTop + unitWidth * 3,
					linePaint);

			canvas.drawLine(unitSize + space, drawTop,
					unitSize + space, drawTop + basicLineWidth, linePaint);
			canvas.drawLine(unitSize + unitWidth + space, drawTop,
					unitSize + unitWidth + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 2 + space, drawTop,
					unitSize + unitWidth * 2 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 3 + space, drawTop,
					unitSize + unitWidth * 3 + space, drawTop + basicLineWidth,
					linePaint);

			canvas.drawLine(unitSize + unitWidth * 4 + space, drawTop,
					unitSize + unitWidth * 4 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 5 + space, drawTop,
					unitSize + unitWidth * 5 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 6 + space, drawTop,
					unitSize + unitWidth * 6 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 7 + space, drawTop,
					unitSize + unitWidth * 7 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 8 + space, drawTop,
					unitSize + unitWidth * 8 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 9 + space, drawTop,
					unitSize + unitWidth * 9 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 10 + space, drawTop,
					unitSize + unitWidth * 10 + space, drawTop + basicLineWidth,
					linePaint);
			canvas.drawLine(unitSize + unitWidth * 11 + space, drawTop,
					unitSize + unitWidth * 11 + space, drawTop + basicLineWidth,
					linePaint);

			linePaint.setColor(0xffd15806);
			canvas.drawLine(unitSize + space, drawTop, unitSize
					+ space, drawTop + unitWidth, linePaint);

			linePaint.setColor(0xff429a12);
			canvas.drawLine(unitSize + space, drawTop
					+ unitWidth, unitSize + space, drawTop
					+ unitWidth * 2, linePaint);
			canvas.drawLine(unitSize + space, drawTop
					+ unitWidth + unitWidth / 2, unitSize + space
					+ unitWidth * 9, drawTop + unitWidth + unitWidth
					/ 2, linePaint);

			linePaint.setColor(0xff0a6dd2);
			canvas.drawLine(unitSize + space, drawTop
					+ unitWidth * 2, unitSize + space, drawTop
					+ unitWidth * 3, linePaint);

			// 胜平负标签
			textPaint.setColor(0xffd15806);
			textHalfHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
			topTextX = columnCenter(space, unitSize + space);
			topTextY = rowCenter(drawTop, drawTop
					+ unitWidth);
			topBaseY = topTextY - textHalfHeight - fontMetrics.top;
			canvas.drawText("胜", topTextX, topBaseY, textPaint);

			textPaint.setColor(0xff429a12);
			textHalfHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
			topTextX = columnCenter(space, unitSize + space);
			topTextY = rowCenter(drawTop
					+ unitWidth, drawTop + unitWidth * 2);
			topBaseY = topTextY - textHalfHeight - fontMetrics.top;
			canvas.drawText("平", topTextX, topBaseY, textPaint);

			textPaint.setColor(0xff0a6dd2);
			textHalfHeight = (fontMetrics.bottom - fontMetrics.top) / 2;
			topTextX = columnCenter(space, unitSize + space);
			topTextY = rowCenter(drawTop
					+ unitWidth * 2, drawTop + unitWidth * 3);
			topBaseY = topTextY - textHalfHeight - fontMetrics.top;
			canvas.drawText("负", topTextX, topBaseY, textPaint);

			textPaint.setColor(0xff404141);
		}

		// The tallies are reset so that, with no guest history, the guest line shows zeros and not
		// the home counts.
		winCnt = 0;
		pingCnt = 0;
		loseCnt = 0;
		String guestName = listItem.guest.trim();
		// 客队历史记录
		if (briefingData != null && briefingData.History != null && briefingData.History.GuestTeam.size() > 0) {
			List<Integer> winIndexList = new ArrayList<Integer>();
			List<Integer> pingIndexList = new ArrayList<Integer>();
			List<Integer> loseIndexList = new ArrayList<Integer>();
			List<Integer> guestResultList = new ArrayList<Integer>();
			for (int j = 0; j < briefingData.History.GuestTeam.size(); j++) {
				JcBetBriefingDataModel.Record item = briefingData.History.GuestTeam
						.get(j);
				// Same classification as for the home team, but seen from GuestTeamId's side, so
				// the guest's away wins also count as wins.
				if (briefingData.GuestTeamId == item.HomeTeamId) {
					if (item.HomeScore > item.GuestScore) {
						winIndexList.add(j);
						guestResultList.add(3);
					} else if (item.HomeScore == item.GuestScore) {
						pingIndexList.add(j);
						guestResultList.add(1);
					} else {
						loseIndexList.add(j);
						guestResultList.add(0);
					}
				} else {
					if (item.HomeScore > item.GuestScore) {
						loseIndexList.add(j);
						guestResultList.add(0);
					} else if (item.HomeScore == item.GuestScore) {
						pingIndexList.add(j);
						guestResultList.add(1);
					} else {
						winIndexList.add(j);
						guestResultList.add(3);
					}
				}
			}

			winCnt = winIndexList.size();
			pingCnt = pingIndexList.size();
			loseCnt = loseIndexList.size();
			guestName = briefingData.GuestTeamName.trim();
			
			// 客队趋势
			{
				linePaint.setColor(0xffd15806);
				Path path = new Path();
				linePaint.setStyle(Paint.Style.STROKE);
				int startX = 0;
				int startY = 0;
				for (int i = 0; i < guestResultList.size(); i++) {
					if (guestResultList.get(i) == 3) {
						if (i == 0) {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth * 2 / 3;
							path.moveTo(startX, startY);
						} else {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth * 2 / 3;
							path.lineTo(startX, startY);
						}
					} else if (guestResultList.get(i) == 1) {
						if (i == 0) {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth + unitWidth / 2;
							path.moveTo(startX, startY);
						} else {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth + unitWidth / 2;
							path.lineTo(startX, startY);
						}
					} else {
						if (i == 0) {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth * 2 + unitWidth / 3;
							path.moveTo(startX, startY);
						} else {
							startX = unitSize + unitWidth * i + space;
							startY = drawTop + unitWidth * 2 + unitWidth / 3;
							path.lineTo(startX, startY);
						}
					}
				}

				// linePaint was left at FILL after the home markers, which is why STROKE is set
				// again above before this path is drawn.
				canvas.drawPath(path, linePaint);
				
				float smallCircleSize = 2 * scale;
				linePaint.setStyle(Paint.Style.FILL);
				for (int i = 0; i < winIndexList.size(); i++) {
					startX = unitSize + unitWidth
							* winIndexList.get(i)
							+ space;
					startY = drawTop + unitWidth * 2 / 3;
					canvas.drawCircle(startX, startY, smallCircleSize,
							linePaint);
					canvas.drawBitmap(winIcon, unitSize + unitWidth
							* winIndexList.get(i) + space
							- winIcon.getWidth() / 2, startY
							- winIcon.getHeight(), null);
				}

				for (int i = 0; i < pingIndexList.size(); i++) {
					startX = unitSize + unitWidth
							* pingIndexList.get(i)
							+ space;
					startY = drawTop + unitWidth + unitWidth / 2;
					canvas.drawCircle(startX, startY, smallCircleSize,
							linePaint);
					canvas.drawBitmap(drawIcon, unitSize + unitWidth
							* pingIndexList.get(i) + space
							- drawIcon.getWidth() / 2, startY
							- drawIcon.getHeight(), null);
				}

				for (int i = 0; i < loseIndexList.size(); i++) {
					startX = unitSize + unitWidth
							* loseIndexList.get(i)
							+ space;
					startY = drawTop + unitWidth * 2 + unitWidth / 3;
					canvas.drawCircle(startX, startY,
							smallCircleSize, linePaint);
					canvas.drawBitmap(loseIcon, unitSize + unitWidth
							* loseIndexList.get(i) + space
							- loseIcon.getWidth() / 2, startY, null);
				}
			}
			
		}
		
		// Vertically centered in row 5, matching the row of the guest tally text drawn next to it.
		canvas.drawBitmap(guestTagBitmap, padding, unitSize * 5 + unitSize / 2
				- guestTagBitmap.getHeight() / 2, null);

		totalCnt = winCnt + pingCnt + loseCnt;
		String guestTip = guestName + "近" + totalCnt + "场比赛：" + winCnt + "胜"
				+ pingCnt + "平" + loseCnt + "负";

		txtX = (int) (padding + guestTagBitmap.getWidth() + textPaint
				.measureText(guestTip) / 2f);
		txtY = rowCenter(unitSize * 5, unitSize
				* 6);
		canvas.drawText(guestTip, txtX,
				txtY - (fontMetrics.bottom - fontMetrics.top) / 2
						- fontMetrics.top, textPaint);

		textPaint.setColor(0xff898989);
		txtX = columnCenter(unitSize * 1 + space,
				unitSize * 2 + space);
		// Row 9 is the last of the ten rows, so the guest captions end at the view's bottom edge.
		txtY = rowCenter(unitSize * 9, unitSize
				* 10);
		canvas.drawText("最近", txtX, txtY
				- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
				textPaint);

		txtX = columnCenter(unitSize + space + unitWidth * 8,
				unitSize + space + lineWidth);
		txtY = rowCenter(unitSize * 9, unitSize
				* 10);
		canvas.drawText("最远", txtX, txtY
				- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
				textPaint);

		textPaint.setColor(0xff404141);
	}

	/**
	 * Only paints the background; draw calls this through super.draw before painting the chart on
	 * top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
	}

	/**
	 * Stores the model and schedules a redraw with postInvalidate, which may be called from a
	 * non-UI thread. Passing null returns the view to empty grids with zero tallies.
	 */
	public void setBdModel(JcBetBriefingDataModel bdModel) {
		this.briefingData = bdModel;
		postInvalidate();
	}

	/**
	 * Midpoint of a span, truncated toward zero, e.g. columnCenter(10, 58) = 34; used as the x for
	 * center-aligned text.
	 */
	private int columnCenter(float start, float end) {
		return (int) (start + (end - start) / 2f);
	}

	/**
	 * Midpoint of a vertical span, truncated, e.g. rowCenter(0, 48) = 24; the callers then convert
	 * it to a baseline with the font metrics.
	 */
	private int rowCenter(float start, float end) {
		return (int) (start + (end - start) / 2f);
	}

}
