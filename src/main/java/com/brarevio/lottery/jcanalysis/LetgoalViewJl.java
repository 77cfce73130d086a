/*
 * Draws a two-row odds table for one LetgoalInfo: a row of opening values labelled 初 and a row of
 * current values labelled 即, each split into a narrow label column and three value columns.
 * initPaint sizes the text and the row height by screen density. setData stores the record and
 * schedules onDraw, which works out the column edges from the view width again on every draw. Each
 * current value is compared with its opening value to pick a color and an up or down arrow, and
 * setFlag chooses which of the two column orders is drawn.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarevio.lottery.model.LetgoalModel;
import com.brarevio.lottery.uitl.AppUtil;

import java.text.DecimalFormat;

public class LetgoalViewJl extends View {

	private LetgoalModel.LetgoalInfo data;
	Paint p;
	Paint.FontMetricsInt fm;
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Screen density from AppUtil, set in initPaint; it scales the text size, the row height and
	 * the label column width.
	 */
	float tmp = 1f;
	/**
	 * Row height in pixels. It starts at 32 and is multiplied by the density once in initPaint,
	 * then truncated to int, so density 3 gives 96.
	 */
	int scaledHeight = 32;
	int fullWidth = 0;
	// flag 为 2 时主客两列互换，盘口取反
	private int flag = 0;

	/**
	 * Right edges of the columns, shared by onDraw and the centering calls; rect0Right is also the
	 * left edge of the label column.
	 */
	int rect0Right = 0;
	int rect1Right = 0;
	int rect2Right = 0;
	int rect3Right = 0;
	int rect4Right = 0;

	public LetgoalViewJl(Context context) {
		super(context);
		initPaint(context);
	}

	public LetgoalViewJl(Context context, AttributeSet s) {
		super(context, s);
		initPaint(context);
	}

	public void initPaint(Context context) {
		tmp = AppUtil.getScreenDensity(context);
		scaledHeight *= tmp;
		p = new Paint();
		p.setTextSize(tmp * 12f);
		p.setAntiAlias(true);
		p.setStrokeWidth(1);
		fm = p.getFontMetricsInt();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		if (data == null) {
			return;
		}
		fullWidth = this.getWidth();
		// The width left after the 32 dp label column is cut into 13 units: 4 for the left value
		// column, 5 for the middle one, and the rest up to the full width for the right one.
		// Example: a width of 1080 at density 3 leaves 984, so splitWidth is 75. The edges are
		// then 96, 396, 771 and 1080, and the right column gets 309 px, which includes the pixels
		// lost to truncation.
		float soFullWidth = fullWidth - 32 * tmp;
		int splitWidth = (int) (soFullWidth / 13f);

		rect0Right = 0;
		rect1Right = (int) (rect0Right + 32 * tmp);
		rect2Right = rect1Right + splitWidth * 4;
		rect3Right = rect2Right + splitWidth * 5;
		rect4Right = fullWidth; 

		if (flag == 2) {

			p.setColor(0xff404141);
			int c1Center = centerTextX(rect0Right, rect1Right, "初");
			int h1Avg = centerX(0, 0 + scaledHeight);
			// Baseline that centers the text box in row 0. The box top is the row center minus
			// half the box height, and fm.top is negative, so subtracting it puts the baseline one
			// ascent below that top.
			float y = h1Avg - (fm.bottom - fm.top) / 2 - fm.top;
			canvas.drawText("初", c1Center, y, p);

			// 水位
			String first = "" + data.FirstDownOdds;
			float l0Center = centerTextX(rect1Right, rect2Right, first);
			canvas.drawText(first, l0Center, y, p);

			// 盘口
			String sfirst = "" + (-data.FirstGoal);
			float l2Center = centerTextX(rect2Right, rect3Right, sfirst);
			canvas.drawText(sfirst, l2Center, y, p);

			// 水位
			String tfirst = "" + data.FirstUpOdds;
			float l4Center = centerTextX(rect3Right, rect4Right, tfirst);
			canvas.drawText(tfirst, l4Center, y, p);

			// Row 1 starts right below row 0, so both rows need at least twice scaledHeight of
			// view height.
			int h2Tmp = 0 + scaledHeight; 
			int c2Center = centerTextX(rect0Right, rect1Right, "即");

			int h2Avg = centerX(h2Tmp, h2Tmp + scaledHeight);

			y = h2Avg - (fm.bottom - fm.top) / 2 - fm.top;
			canvas.drawText("即", c2Center, y, p);

			// Each current value is compared with its opening value. A higher value gets the rise
			// color and ↑, a lower one gets the fall color and ↓, and an equal one stays in the
			// label color with no arrow.
			String sChange = "";
			if (data.DownOdds > data.FirstDownOdds) {
				p.setColor(0xffd24c0a);
				sChange = "" + data.DownOdds + "↑";
			} else if (data.DownOdds < data.FirstDownOdds) {
				p.setColor(0xff429a12);
				sChange = "" + data.DownOdds + "↓";
			} else {
				p.setColor(0xff404141);
				sChange = "" + data.DownOdds;
			}
			float sq0Center = centerTextX(rect1Right, rect2Right, sChange);
			canvas.drawText(sChange, sq0Center, y, p);

			sChange = "";
			// The comparison uses the negated handicap, the same number this branch prints, so the
			// arrow follows the shown value. Example: Goal 0.5 after FirstGoal 0.25 is shown as
			// -0.5 with ↓.
			if (-data.Goal > -data.FirstGoal) {
				p.setColor(0xffd24c0a);
				sChange = "" + (-data.Goal) + "↑";
			} else if (-data.Goal < -data.FirstGoal) {
				p.setColor(0xff429a12);
				sChange = "" + (-data.Goal) + "↓";
			} else {
				p.setColor(0xff404141);
				sChange = "" + (-data.Goal);
			}
			float sq2Center = centerTextX(rect2Right, rect3Right, sChange);
			canvas.drawText(sChange, sq2Center, y, p);

			sChange = "";
			if (data.UpOdds > data.FirstUpOdds) {
				p.setColor(0xffd24c0a);
				sChange = "" + (data.UpOdds) + "↑";
			} else if (data.UpOdds < data.FirstUpOdds) {
				p.setColor(0xff429a12);
				sChange = "" + data.UpOdds + "↓";
			} else {
				p.setColor(0xff404141);

				sChange = "" + data.UpOdds;
			}
			float sq4Center = centerTextX(rect3Right, rect4Right, sChange);
			canvas.drawText(sChange, sq4Center, y, p);
		}
		else {

			// Default order: up odds on the left, handicap in the middle and down odds on the
			// right, with the handicap printed as stored.
			p.setColor(0xff404141);
			int c1Center = centerTextX(rect0Right, rect1Right, "初");
			int h1Avg = centerX(0, 0 + scaledHeight);
			float y = h1Avg - (fm.bottom - fm.top) / 2 - fm.top;
			canvas.drawText("初", c1Center, y, p);

			String first = "" + data.FirstUpOdds;
			float l0Center = centerTextX(rect1Right, rect2Right, first);
			canvas.drawText(first, l0Center, y, p);

			String sfirst = "" + data.FirstGoal;
			float l2Center = centerTextX(rect2Right, rect3Right, sfirst);
			canvas.drawText(sfirst, l2Center, y, p);

			String tfirst = "" + data.FirstDownOdds;
			float l4Center = centerTextX(rect3Right, rect4Right, tfirst);
			canvas.drawText(tfirst, l4Center, y, p);

			int h2Tmp = 0 + scaledHeight;
			int c2Center = centerTextX(rect0Right, rect1Right, "即");

			int h2Avg = centerX(h2Tmp, h2Tmp + scaledHeight);

			y = h2Avg - (fm.bottom - fm.top) / 2 - fm.top;
			canvas.drawText("即", c2Center, y, p);

			String sChange = "";
			if (data.UpOdds > data.FirstUpOdds) {
				p.setColor(0xffd24c0a);
				sChange = "" + data.UpOdds + "↑";
			} else if (data.UpOdds < data.FirstUpOdds) {
				p.setColor(0xff429a12); // -12412398
				sChange = "" + data.UpOdds + "↓";
			} else {
				p.setColor(0xff404141); // -12566207

				sChange = "" + data.UpOdds;
			}

			float sq0Center = centerTextX(rect1Right, rect2Right, sChange);
			canvas.drawText(sChange, sq0Center, y, p);

			sChange = "";
			if (data.Goal > data.FirstGoal) {
				p.setColor(0xffd24c0a);
				sChange = "" + data.Goal + "↑";
			} else if (data.Goal < data.FirstGoal) {
				p.setColor(0xff429a12); // -12412398
				sChange = "" + data.Goal + "↓";
			} else {
				p.setColor(0xff404141); // -12566207

				sChange = "" + data.Goal;
			}

			float sq2Center = centerTextX(rect2Right, rect3Right, sChange);
			canvas.drawText(sChange, sq2Center, y, p);

			sChange = "";
			if (data.DownOdds > data.FirstDownOdds) {
				p.setColor(0xffd24c0a);
				sChange = "" + data.DownOdds + "↑";
			} else if (data.DownOdds < data.FirstDownOdds) {
				p.setColor(0xff429a12); // -12412398
				sChange = "" + data.DownOdds + "↓";
			} else {
				p.setColor(0xff404141); // -12566207

				sChange = "" + data.DownOdds;
			}

			float sq4Center = centerTextX(rect3Right, rect4Right, sChange);
			canvas.drawText(sChange, sq4Center, y, p);
		}
	}

	/**
	 * postInvalidate queues the redraw on the UI thread, so this may be called from any thread;
	 * with null data, onDraw draws no text.
	 */
	public void setData(LetgoalModel.LetgoalInfo data) {
		this.data = data;
		postInvalidate();
	}

	private int centerX(float left, float right) {
		return (int) (left + (right - left) / 2f);
	}

	/**
	 * Returns the x at which the text starts so that it is centered between left and right,
	 * measured with the current paint. drawText with the default alignment treats x as the left
	 * end of the text.
	 */
	private int centerTextX(float left, float right, String text) {
		return (int) ((left + (right - left) / 2f) -  p.measureText(text) / 2f);
	}

	/**
	 * Only stores the value; it takes effect at the next onDraw, such as the one setData
	 * schedules.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}
}
