/*
 * Hour and minute picker made of two cyclic wheels, added in the order hour wheel, colon, minute
 * wheel. Each wheel's item list is built so that position i holds value i. Wheel listeners and the
 * single-field setters store the value in calendar and then notify the optional
 * OnTimeChangedListener. The values reported to the listener and the getters are read back from
 * the wheels.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.widget.WheelView;
import com.brarevio.lottery.widget.DateItem;
import com.brarevio.lottery.widget.OnWheelChangedListener;
import com.brarevio.lottery.widget.DateWheelAdapter;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends LinearLayout {

	/**
	 * Listeners and the setters write here, but getHourOfDay and getMinute read the wheel
	 * positions. setHourOfDay and setCurrMinute therefore also move the wheels so the getters
	 * and listeners see the new values.
	 */
	private Calendar calendar = Calendar.getInstance();
	private WheelView hourWheel;
	private WheelView minuteWheel;

	private ArrayList<DateItem> hourItems;
	private ArrayList<DateItem> minuteItems;

	private OnTimeChangedListener changeListener;
	/**
	 * Scratch reference used while building the item lists; after initView it holds the last
	 * minute item.
	 */
	private DateItem item;

	public TimePicker(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		initView(context);
	}

	public TimePicker(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) 
	{
		calendar.get(Calendar.HOUR_OF_DAY);
		calendar.get(Calendar.MINUTE);

		Context mContext = context;

		hourItems = new ArrayList<DateItem>();
		minuteItems = new ArrayList<DateItem>();

		// Item i is built from value i, with -1 in the other field, so a wheel position maps
		// straight to the hour or minute.
		for (int i = 0; i < 24; i++) {
			item = new DateItem(i, -1, true);
			hourItems.add(item);
		}
		for (int i = 0; i < 60; i++) {
			item = new DateItem(-1, i, false);
			minuteItems.add(item);
		}

		// The wheel size scales with density. For example, density 2.0 gives wheels of 135 by 156
		// pixels and a colon column 20 pixels wide.
		double screenDensity =  AppUtil.getScreenDensity(context);
		double wheelW = screenDensity*67.5;
		int wheelH = (int) (AppUtil.getScreenDensity(context) * 78);
		LayoutParams lp = new LayoutParams((int)wheelW,wheelH);
		lp.setMargins(0, 0, 0, 0);

		hourWheel = new WheelView(mContext);
		lp.gravity = Gravity.CENTER;
		// The same lp is reused for the minute wheel, so both wheels share size and centering.
		hourWheel.setLayoutParams(lp);
		hourWheel.setBackgroundColor(context.getResources().getColor(R.color.color_blue_1385FF));
		hourWheel.setAdapter(new DateWheelAdapter(hourItems, 24));
		// Each wheel shows one item at a time and is set cyclic.
		hourWheel.setVisibleItems(1);
		hourWheel.setCyclic(true);
		hourWheel.addChangingListener(hourChangeListener);
		
		addView(hourWheel);
		
		LayoutParams llp = new LayoutParams((int) (AppUtil.getScreenDensity(context) * 10), wheelH);
		llp.gravity = Gravity.CENTER;

		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(":");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
		tv.setBackgroundResource(R.drawable.btn_round_black_unsel);
        tv.setLayoutParams(llp);

        addView(tv);

		minuteWheel = new WheelView(mContext);
		minuteWheel.setLayoutParams(lp);
		minuteWheel.setBackgroundColor(context.getResources().getColor(R.color.color_blue_70b2e4));
		minuteWheel.setAdapter(new DateWheelAdapter(minuteItems, 60));
		minuteWheel.setVisibleItems(1);
		minuteWheel.setCyclic(true);
		minuteWheel.addChangingListener(minuteChangeListener);
		addView(minuteWheel);
	}

	private OnWheelChangedListener hourChangeListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Moves the hour amount to the hour [calendar]
			calendar.set(Calendar.HOUR_OF_DAY, newValue);
			// Notify
			notifyTimeChanged();
		}
	};

	private OnWheelChangedListener minuteChangeListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Moves the minute amount to the minute [calendar]
			calendar.set(Calendar.MINUTE, newValue);
			// Notify
			notifyTimeChanged();
		}
	};

	
	public void setHourOfDay(int time) 
	{
		// The wheel moves first, because notifyTimeChanged reads the wheels, not calendar.
		hourWheel.setCurrentItem(time);
		calendar.set(Calendar.HOUR_OF_DAY, time);
		notifyTimeChanged();
	}

	public void setCurrMinute(int time)
	{
		minuteWheel.setCurrentItem(time);
		calendar.set(Calendar.MINUTE, time);
		notifyTimeChanged();
	}
	
	public void setTime(int hour,int minute)
	{
		// Moves both wheels, then notifies once with the values read back from them. calendar is
		// not written here.
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
		notifyTimeChanged();
	}
	
	public int getHourOfDay() 
	{
		// The position indexes the 24-item list, so it maps to hours 0 to 23.
		return hourItems.get(hourWheel.getCurrentItem()).getHour();
	}
	
	public int getMinute() 
	{
		return minuteItems.get(minuteWheel.getCurrentItem()).getMinute();
	}

	public String getTimeStr()
	{
		// Joins hour and minute, each passed through twoDigits, with a colon.
		return StringUtils.twoDigits(getHourOfDay()) + ":" + StringUtils.twoDigits(getMinute());
	}

	public void setOnChangeListener(OnTimeChangedListener listener) 
	{
		changeListener = listener;
	}

	private void notifyTimeChanged()
	{
		if (changeListener != null)
		{
			// Both values come from the wheel positions at the moment of the call.
			changeListener.onTimeChanged(getHourOfDay(), getMinute());
		}
	}

	public static interface OnTimeChangedListener {
		public void onTimeChanged(int hour, int minute);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
