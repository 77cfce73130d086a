/*
 * Grid that sizes itself to the full height of all its rows.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView
{
	public ExpandGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ExpandGridView(Context context)
	{
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// MAX_VALUE >> 2 fits within MeasureSpec's 30 size bits, and AT_MOST lets the grid take
		// all the height its rows need.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

}
