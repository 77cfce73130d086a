/*
 * Draws a two-row table of handicap odds for one LetgoalInfo: the initial values marked 初 and the
 * current values marked 即. The columns are a fixed label column followed by up odds, handicap and
 * down odds. A current odds value higher or lower than its initial value gets an arrow and its own
 * colour. setData stores the info and schedules a redraw; nothing is drawn until it has been
 * called.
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

public class LetgoalView extends View {

	Paint paint;
	Paint.FontMetricsInt fontMetrics;
	float scale = 1;
	/**
	 * Starts in dip and is converted in place to pixels by initPaint, so initPaint scaling it a
	 * second time would double the conversion.
	 */
	int rowHeight = 32; //单位是高度dip
	int viewWidth = 0;

	int colLeft = 0;
	int colFirstEnd = 0;
	int colSecondEnd = 0;
	int colThirdEnd = 0;
	int colRight = 0;

	DecimalFormat dfDoubleDig = new DecimalFormat("0.00");
	private LetgoalModel.LetgoalInfo info;
	
	public LetgoalView(Context context) {
		super(context);		
		initPaint(context);
	}

	public LetgoalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public void initPaint(Context context){
		scale = AppUtil.getScreenDensity(context);
		rowHeight = (int) (rowHeight * scale);

		paint = new Paint();
		paint.setTextSize(12 * scale);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);// 设置空心边框宽度
		fontMetrics = paint.getFontMetricsInt();// 获取字体尺寸
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);

		int firstY = 0;
		int secondY = 0;

		// The early return leaves the view transparent until setData provides info.
		if(info == null){
			return;
		}
			
		viewWidth = getWidth();
		// After a 32dp label column, the remaining width is split into 13 units in a 4:5:4 ratio.
		// For example, 360 px at scale 2 gives (360-64)/13 = 22, which produces the edges 64, 152
		// and 262; the last column takes the leftover pixels up to 360.
		int atomWidth = (int) ((viewWidth - 32 * scale) / 13);
		colLeft = 0;
		colFirstEnd = (int) (colLeft + 32 * scale);
		colSecondEnd = colFirstEnd + atomWidth * 4;
		colThirdEnd = colSecondEnd + atomWidth * 5;
		colRight = viewWidth;
		
		paint.setColor(0xff404141);
		firstY = midX(0, 0 + rowHeight);
		// Converts the row's vertical centre into a text baseline: it subtracts half the font
		// height and the negative top metric, which centres the glyphs in the row.
		int firstBaseY = (int) (firstY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
    	
    	String t = "初";
    	canvas.drawText(t, textCenterX(colLeft, colFirstEnd, t), firstBaseY, paint);
    	
    	t = info.FirstUpOdds + "";
    	canvas.drawText(t, textCenterX(colFirstEnd, colSecondEnd, t), firstBaseY, paint);
    	
    	// The handicap is passed to formatHandicap as hundredths truncated to an int; for example,
    	// 0.25 becomes 25.
    	t = OddsChangeAdapter.formatHandicap((int)(100 * info.FirstGoal));
    	canvas.drawText(t, textCenterX(colSecondEnd, colThirdEnd, t), firstBaseY, paint);
    	
    	t = info.FirstDownOdds + "";
    	canvas.drawText(t, textCenterX(colThirdEnd, colRight, t), firstBaseY, paint);
    	
		int top = 0 + rowHeight;
		secondY = midX(top, top + rowHeight);
    	int secondBaseY = (int) (secondY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top);
    	
    	t = "即";
    	canvas.drawText(t, textCenterX(colLeft, colFirstEnd, t), secondBaseY, paint);

    	
    	String upT;
    	// The colour is set before drawing and restored to the neutral grey before the handicap
    	// cell, so each odds cell carries only its own colour.
    	if(info.UpOdds > info.FirstUpOdds){
    		upT = info.UpOdds + "↑";
    	    paint.setColor(0xffd24c0a);
    	}else if(info.UpOdds < info.FirstUpOdds){
    		upT = info.UpOdds + "↓";
    		paint.setColor(0xff429a12);
    	}else{
    		upT = info.UpOdds + "";
    	    paint.setColor(0xff404141);
    	}

    	canvas.drawText(upT, textCenterX(colFirstEnd, colSecondEnd, upT), secondBaseY, paint);
    	
	    paint.setColor(0xff404141);
    	t = OddsChangeAdapter.formatHandicap((int)(100 * info.Goal));
    	canvas.drawText(t, textCenterX(colSecondEnd, colThirdEnd, t), secondBaseY, paint);

    	String downT;
    	if(info.DownOdds > info.FirstDownOdds){
    		downT = info.DownOdds + "↑";
    	    paint.setColor(0xffd24c0a);
    	}else if(info.DownOdds < info.FirstDownOdds){
    		downT = info.DownOdds + "↓";
    		paint.setColor(0xff429a12);
    	}else{
    		downT = info.DownOdds + "";
    	    paint.setColor(0xff404141);
    	}
    	canvas.drawText(downT, textCenterX(colThirdEnd, colRight, downT), secondBaseY, paint);
	}
	
	private int midX(float s, float e) {
		return (int) (s + (e - s) / 2);
	}

	private int textCenterX(float s, float e, String text) {
		return (int) (s + (e - s) / 2 - paint.measureText(text) / 2);
	}

	/**
	 * postInvalidate lets this be called off the UI thread; the draw happens on the next frame.
	 */
	public void setData(LetgoalModel.LetgoalInfo info){
		this.info = info;
		postInvalidate();
	}
}
