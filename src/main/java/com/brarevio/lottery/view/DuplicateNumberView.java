/*
 * Draws a fixed three-row panel of lottery number matches directly on a canvas. The first row is a
 * heading, the second lists the comma-separated entries of numbers[0], and the third lists those
 * of numbers[1]. Each entry is drawn as a coloured ball with its text centred inside. initialize()
 * scales the row height and ball radius by screen density and sizes the view to three rows at full
 * screen width. onDraw() then lays out each row left to right, advancing an x cursor one ball at a
 * time.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class DuplicateNumberView extends View {
	Paint paint;
	Paint.FontMetricsInt fontMetrics;
	float density = 1;
	/**
	 * Starts in dp and initialize() multiplies it by density; the int compound assignment
	 * truncates, e.g. 30 × 2.75 = 82.5 becomes 82.
	 */
	int rowHeight = 30;
	int ballRadius = 11;
	int viewHeight = 3 * rowHeight;
	/**
	 * Not scaled by density, so it stays 10 pixels on every screen.
	 */
	int padding = 10;
	int viewWidth = 0;
	int textColor = 0;
	int lineColor = 0;
	int highlightColor = 0;
	int backgroundColor = 0;
	String[] numbers;

	public DuplicateNumberView(Context context, String[] nums) {
		super(context);
		this.numbers = nums;
		this.initialize(context);
	}

	/**
	 * Scales rowHeight and ballRadius in place, so a second call would scale them again; the
	 * constructor calls it once.
	 */
	public void initialize(Context context) {
		density = AppUtil.getScreenDensity(context);
		viewWidth = AppUtil.getScreenWidth(context);
		rowHeight *= density;
		ballRadius *= density;
		paint = new Paint();
		paint.setTextSize(12 * density);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		fontMetrics = paint.getFontMetricsInt();

		textColor = context.getResources().getColor(R.color.color_balck_404141);
		lineColor = context.getResources().getColor(R.color.divline_gray_e6e6e6);
		highlightColor = context.getResources().getColor(R.color.second_theme_color);
		context.getResources().getColor(R.color.color_blue_1385FF);
		backgroundColor = context.getResources().getColor(R.color.color_white_ffffff);

		// Recomputed from the scaled rowHeight; the field initializer used the unscaled 30.
		viewHeight = 3 * rowHeight;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(backgroundColor);

		// 直线
		paint.setColor(lineColor);
		canvas.drawLine(0, rowHeight * 1, viewWidth, rowHeight * 1, paint);
		canvas.drawLine(0, rowHeight * 2, viewWidth, rowHeight * 2, paint);
		// The bottom line sits one pixel higher so it falls inside the view height of 3 ×
		// rowHeight.
		canvas.drawLine(0, rowHeight * 3 - 1, viewWidth, rowHeight * 3 - 1,
				paint);
		paint.setColor(textColor);

		// 第1排
		canvas.drawText("号码比对", textCenterX(0, viewWidth, "号码比对"),
				centerX(0, 0 + rowHeight) - (fontMetrics.bottom - fontMetrics.top) / 2
						- fontMetrics.top, paint);

		// 第2排 与上期重号
		int extraWidthCache = 0;
		// With null numbers, only the row-2 fallback text is drawn and row 3 stays blank; an empty
		// string in either slot, or a missing slot, gives that row its fallback text.
		if (numbers != null) {
			int top = rowHeight;
			String[] dans = null;
			String[] huos = null;
			int dansLength = 0;
			int huosLength = 0;

			if (numbers.length > 0) {
				if (numbers[0].length() > 0) {
					dans = numbers[0].split(",");
					dansLength = dans.length;
				}
			}
			if (numbers.length > 1) {
				if (numbers[1].length() > 0) {
					huos = numbers[1].split(",");
					huosLength = huos.length;
				}
			}

			if (dans != null) {
				//呈现上期重号
				paint.setColor(textColor);
				String notice = "与上期开奖号码有" + dans.length + "个重号： ";
				
				// Baseline = row centre − text height / 2 − fontMetrics.top, which centres the
				// text vertically because top is negative; e.g. centre 45, top −30 and bottom 8
				// give 45 − 19 + 30 = 56.
				canvas.drawText(notice, padding, centerX(top, top + rowHeight)
						- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
						paint);
				// The x cursor starts just after the notice text and is reset the same way for row
				// 3.
				extraWidthCache = (int) (padding + paint.measureText(notice));
				
				for (String num : dans) {

					paint.setColor(highlightColor);
					// Each ball's centre sits ballRadius + padding/4 (integer 2) past the cursor,
					// and the cursor then moves one diameter plus padding; with radius 30, the
					// first two centres are 32 and 102 pixels past the cursor's start.
					canvas.drawCircle(extraWidthCache + ballRadius + padding / 4,
							rowHeight / 2 + top, ballRadius, paint);

					paint.setColor(backgroundColor);
					
					canvas.drawText(num,
							textCenterX(extraWidthCache + ballRadius + padding / 4 - ballRadius,
									extraWidthCache + ballRadius + padding / 4 + ballRadius, num),
							centerX(top, top + rowHeight)
									- (fontMetrics.bottom - fontMetrics.top) / 2
									- fontMetrics.top, paint);
					
					
					extraWidthCache += (ballRadius * 2 + padding);
				}
			} else {
				paint.setColor(textColor);
				canvas.drawText("没有与上期开奖重号", padding, centerX(top, top + rowHeight)
						- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
						paint);
			}

			// 第3排 与试机号重号

			String[] willDans = huos;
			top = rowHeight * 2;
			if (willDans != null) {
				//呈现试机号重号
				paint.setColor(textColor);
				String notice = "与试机号有" + willDans.length + "个重号： ";
				
				canvas.drawText(notice, padding, centerX(top, top + rowHeight)
						- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
						paint);
				extraWidthCache = (int) (padding + paint.measureText(notice));
				
				for (String num : willDans) {

					paint.setColor(highlightColor);
					canvas.drawCircle(extraWidthCache + ballRadius + padding / 4,
							rowHeight / 2 + top, ballRadius, paint);

					paint.setColor(backgroundColor);
					
					canvas.drawText(num,
							textCenterX(extraWidthCache + ballRadius + padding / 4 - ballRadius,
									extraWidthCache + ballRadius + padding / 4 + ballRadius, num),
							centerX(top, top + rowHeight)
									- (fontMetrics.bottom - fontMetrics.top) / 2
									- fontMetrics.top, paint);
					
					
					extraWidthCache += (ballRadius * 2 + padding);
				}
				
			} else {
				paint.setColor(textColor);
				canvas.drawText("没有与试机号重号", padding, centerX(top, top + rowHeight)
						- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
						paint);
			}
		}else{
			canvas.drawText("没有与上期开奖重号", padding, centerX(rowHeight, rowHeight + rowHeight)
					- (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top,
					paint);
		}
	}

	/**
	 * Left x that centres text between from and to, truncated to int.
	 */
	private int textCenterX(float from, float to, String text) {
		return (int) (from + (to - from) / 2 - paint.measureText(text) / 2);
	}

	/**
	 * Midpoint of a range, truncated to int; onDraw passes it vertical ranges to find a row's
	 * centre.
	 */
	private int centerX(float from, float to) {
		return (int) (from + (to - from) / 2);
	}

}
