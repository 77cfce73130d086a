/*
 * Offers a one-row cyclic wheel of days starting today. initView fills it with seven DateItems
 * built from the current calendar fields. setDayRange rebuilds the list from the current time and
 * a range in hours, then resets the wheel to today. getDateStr reads the selected item back by
 * index, and each wheel change is passed to an OnDateChangedListener as year, month, day and
 * weekday.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.widget.DateItem;
import com.brarevio.lottery.widget.DateWheelAdapter;
import com.brarevio.lottery.widget.OnWheelChangedListener;
import com.brarevio.lottery.widget.WheelView;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends LinearLayout {
	
	private WheelView wheelView;
	private ArrayList<DateItem> dayList;
	private DateItem currentDay;
	private Calendar calendar = Calendar.getInstance();;
	
	private OnDateChangedListener changeListener;
	

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DatePicker(Context context) {
		super(context);
		initView(context);
	}
	
	public String getDateStr() {
		// Reads the wheel's current index into dayList. That index must be valid for the list the
		// adapter was built from, which is why setDayRange installs a new adapter after rebuilding
		// the list.
		int year = dayList.get(wheelView.getCurrentItem()).getYear();
		int month = dayList.get(wheelView.getCurrentItem()).getMonth();
		int day = dayList.get(wheelView.getCurrentItem()).getDay();
		return year + "-" + StringUtils.twoDigits(month) + "-" + StringUtils.twoDigits(day);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setOnChangeListener(OnDateChangedListener listener) {
		this.changeListener = listener;
	}
	
	private void initView(Context context) {
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to get a month from 1 to 12.
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DATE);
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		
		dayList = new ArrayList<DateItem>();
		for (int i = 0; i < 7; i++) {
			// day+i and weekDay+i are passed without wrapping; DateItem rolls them over into the
			// next month and week.
			currentDay = new DateItem(year, month, day+i, weekDay+i);
			dayList.add(currentDay);
		}
		
		wheelView = new WheelView(context);
		// The size is 145 by 78 density-independent units scaled by screen density, for example
		// 290 by 156 pixels at density 2. The right margin of 10 is in raw pixels.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (145 * AppUtil.getScreenDensity(context)), (int) (78 * AppUtil.getScreenDensity(context)));
		lp.setMargins(0, 0, 10, 0);
		lp.gravity = Gravity.CENTER;
		wheelView.setLayoutParams(lp);
		wheelView.setAdapter(new DateWheelAdapter(dayList, 7));
		wheelView.setVisibleItems(1);
		wheelView.setCyclic(true);
		wheelView.addChangedListener(wheelListener);
		wheelView.setBackgroundColor(context.getResources().getColor(R.color.second_theme_color));
		addView(wheelView);
	}
	
	public void setDayRange(int range) {
		// A fresh Calendar, so the range is counted from the time of this call rather than from
		// construction.
		calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DATE);
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		dayList.clear();
		
		// Calendar.HOUR_OF_DAY is the 24-hour field (0 to 23). Integer division gives extra days: hour 10
		// with range 48 gives 2, so the list holds today plus 2 days.
		int totalDate = (hour + range)/24;
		// i runs up to totalDate inclusive. Hour 23 with range 1 gives (23+1)/24 = 1, so two
		// items: today and tomorrow. Range 0 early in the day gives only today.
		for (int i = 0; i <= totalDate; i++) {
			currentDay = new DateItem(year, month, day+i, weekDay+i);
			dayList.add(currentDay);
		}
		
		wheelView.setAdapter(new DateWheelAdapter(dayList, dayList.size()));
		// The selection returns to today whenever the range changes.
		wheelView.setCurrentItem(0);
	}
	
	private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(final WheelView wheel, int oldValue, final int newValue) {
			calendar.set(Calendar.DATE, newValue + 1);
			notifyDateChanged();
		}
	};
	
	private void notifyDateChanged() {
		// Reports the item at the wheel's current index in dayList.
		if (changeListener != null) {
			changeListener.onDateChanged(dayList.get(wheelView.getCurrentItem()).getYear(), dayList.get(wheelView.getCurrentItem()).getMonth(), 
					dayList.get(wheelView.getCurrentItem()).getDay(), dayList.get(wheelView.getCurrentItem()).getWeekDay()); 
		}
	}
	
	public interface OnDateChangedListener {
		void onDateChanged(int year, int month, int day, int weekday);
	}
}
