/*
 * Row of equal-width tabs built from a string array. A colored bar is drawn under the selected tab
 * and slid between tabs by an animator. setData inflates one item per string and makes the first
 * tab active. A click goes to the optional external listener, then to setSelected, which recolors
 * the texts and animates the bar to indicatorWidth times the index. dispatchDraw draws the bar
 * after the children, measuring its size on the first draw. changeTheme recolors nothing already
 * shown: new text colors apply from the next setData or setSelected.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

/**
 * 顶部tab切换控件
 */
public class TabView extends LinearLayout implements View.OnClickListener 
{
	private RelativeLayout	tabMain;		// 最上层的主容器
	private LinearLayout	tabLayout;	// 内部存放标题栏容器

	private String[] strArr = null;
	private TextView[] tvArr = null;
	private View[] imgArr = null;
	private View[] viewArr = null;

	/**
	 * One shared params object for every tab item: it fills in both directions with weight 1, so
	 * the items split the row equally.
	 */
	private LinearLayout.LayoutParams lp;
	
	private int selected = 0;		// 默认选中第一个
	
	private OnClickListener clickListener; 	// 头部tab点击事件的额外回调
	
	private Context context = null;
	private LayoutInflater inflater = null;
	
	private String theme;
	 
	/**
	 * These start as color resource ids. initView and changeTheme store tabItemCheckedColor as an
	 * ARGB value instead, and only the paint reads it after that.
	 */
	private int textColorNormal = R.color.color_black_434343;
	 private int textColorChecked = R.color.second_theme_color;
	 private int tabItemCheckedColor = R.color.second_theme_color;
	 

	/**
	 * Bar paint and a reused rect. menuHeight and menuTop are the bar's bottom and top edges, both
	 * set on the first draw.
	 */
	Paint paint = new Paint();
	Rect r = new Rect();
	int menuHeight = 0;
	int menuTop = 0;
	
	/**
	 * tx is the bar's left edge in pixels, the integer part of x, which the animator drives
	 * through setTX.
	 */
	int tx = 0;
	float x = 0;
	/**
	 * Width of the bar and of one tab slot, the view width divided by the child count. 0 means it
	 * has not been measured yet.
	 */
	int indicatorWidth = 0;

	public TabView(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public TabView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	private void initView()
	{
		lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.weight = 1.0f;
		lp.gravity = Gravity.CENTER;
		
		inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_tab, this);
		tabMain = (RelativeLayout) view.findViewById(R.id.tabMain);
		tabLayout = (LinearLayout)view.findViewById(R.id.tabLayout);
		
		tabItemCheckedColor = context.getResources().getColor(tabItemCheckedColor);
		paint.setColor(tabItemCheckedColor);
	}
	
	public void changeShowText(int index, String changeText)
	{
		// Only an index below the tab count changes a label. tvArr is created by setData, so this
		// method needs setData first.
		if(index < tvArr.length)
		tvArr[index].setText(changeText);
	}
	
	public void changeTabbg(int resid)
	{
		tabMain.setBackgroundResource(resid);
	}
	
	public void changeTheme(String theme)
	{
		this.theme = theme;
		// An unknown theme changes neither the background nor the colors, though the paint color
		// is set again. saishifenxi uses a literal ARGB bar color, while rank reads white from
		// resources.
		if("saishifenxi".equals(theme))
		{
			tabMain.setBackgroundResource(R.drawable.tabbg_ssfx);
			textColorNormal = R.color.color_balck_404141;
			textColorChecked = R.color.second_theme_color;
			tabItemCheckedColor = 0xffd24c0a;
		}
		else if ("rank".equals(theme)) {
			int redColor = context.getResources().getColor(R.color.second_theme_color);
			tabMain.setBackgroundColor(redColor);
			textColorNormal = R.color.color_yellow_fffbb7;
			textColorChecked = R.color.color_white_ffffff;
			tabItemCheckedColor = context.getResources().getColor(R.color.color_white_ffffff);
		}
		
		paint.setColor(tabItemCheckedColor);
		
	}

	/**
	 * 显示或隐藏 未读用户消息时图标
	 * 
	 * @param show  true为显示，false为隐藏
	 * @param index  tab的位置
	 */
	public void showOrHideImg(boolean show, int index)
	{
		// index must be within the arrays created by the last setData.
		if (show)
		{
			imgArr[index].setVisibility(View.VISIBLE);
		}
		else
		{
			imgArr[index].setVisibility(View.GONE);
		}
	}

	/**
	 * 设置tab的内容
	 * 
	 * @param strArr  tab的内容数组
	 */
	public void setData(String[] strArr)
	{
		// Resetting the width makes the next draw measure it again for the new tab count. Null or
		// empty input returns with only this reset done.
		this.indicatorWidth = 0;
		if (strArr == null || strArr.length <= 0)
			return;
		this.strArr = strArr;
		viewArr = new View[strArr.length];
		tvArr = new TextView[strArr.length];
		imgArr = new View[strArr.length];
		for (int i = 0; i < strArr.length; i++) 
		{
			// The item is inflated with no parent, so the shared lp set below decides its size in
			// tabLayout.
			viewArr[i] = inflater.inflate(R.layout.item_tabview, null);
			tvArr[i] = (TextView) viewArr[i].findViewById(R.id.tabText);
			imgArr[i] = viewArr[i].findViewById(R.id.unreadImg);
			tvArr[i].setText(strArr[i]);
			// The first tab starts in the checked color. Tag i on both the text and the item lets
			// onClick and dispatchDraw recover the index.
			tvArr[i].setTextColor(context.getResources().getColor(i == 0 ? textColorChecked : textColorNormal));
			tvArr[i].setTag(i);
			tvArr[i].setPadding(context.getResources().getDimensionPixelOffset(R.dimen.view_padding_5dp), 0, context.getResources().getDimensionPixelOffset(R.dimen.view_padding_5dp), 0);
			tvArr[i].setGravity(Gravity.CENTER);
			viewArr[i].setTag(i);
			viewArr[i].setLayoutParams(lp);
			viewArr[i].setOnClickListener(this);
			tabLayout.addView(viewArr[i]);
		}
		
		selected = 0;
		// Pointing mActiveView at the first tab lets dispatchDraw start drawing the bar.
		mActiveView = tvArr[0];
	}
	
	private View mActiveView;

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);

		// The bar is drawn only while the active text is attached and its tag equals selected.
		// After emptyData clears mActiveView, nothing is drawn.
		if(mActiveView == null || mActiveView.getParent() == null)
			return;
		Integer tabtag = (Integer) mActiveView.getTag();
		Integer perTab = (tabtag == null ? 0 : tabtag);
		if(perTab != selected)
			return;
		// The bar spans the bottom 2.5dp of the view. The height is read only on the first draw.
		if (menuHeight == 0)
		{
			menuHeight = getHeight(); 
			menuTop = menuHeight - AppUtil.dpToPx(context, 2.5f);
		}
		
		// The first draw after the width is reset starts the animator, which moves the bar from tx
		// to the selected slot.
		if(indicatorWidth == 0)
		{
			indicatorWidth = getWidth() / tabLayout.getChildCount();
			startAnimatingIndicator();			
		}
		
		canvas.save();
		
		Rect r = this.r;
		r.left = tx;
		r.top = menuTop;
		// For example, a width of 900 with three tabs gives indicatorWidth 300; selecting index 2
		// animates tx to 600, so the bar covers 600 to 900.
		r.right = r.left + indicatorWidth;
		r.bottom = menuHeight;
		canvas.drawRect(r, paint);

		canvas.restore();
	}


	/**
	 * Removes the items but keeps the arrays and selected from the last setData.
	 */
	public void emptyData()
	{
		tabLayout.removeAllViews();
		mActiveView = null;
	}
	
	public void setMyClickListener(OnClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	/**
	 * 处理头部点击事件
	 */
	@Override
	public void onClick(View v) 
	{
		// The external listener runs before the selection changes. Any exception, including a tag
		// that does not parse, is only logged.
		try
		{
			if(clickListener != null)
				clickListener.onClick(v);
		
			if(tvArr != null)
				setSelected(Integer.parseInt(v.getTag().toString()));
		}catch(Exception er)
		{
			Log.e("iws", "TabView click er:" + er);
		}
	}
	
	/**
	 * 显示选中的tab
	 * 
	 * @param index 显示第几个tab
	 */
	public void setSelected(int index)
	{
		try
		{			
			View preActiveView = mActiveView;
			
			mActiveView = tvArr[index];
			selected = index;
			
			// The bar animates only if a tab was already active; otherwise the draw path starts it
			// once the width is known.
			if(preActiveView != null)
				startAnimatingIndicator();

			for (int i = 0; i < tvArr.length; i++) 
			{
				if (index == i)
					tvArr[i].setTextColor(
							context.getResources().getColor(textColorChecked));
				else
					tvArr[i].setTextColor(context.getResources().getColor(textColorNormal));
			}
			
			invalidate();
		}catch(Exception e)
		{
			Log.e("iws", "TagView setSelected e:" + e);
		}

	}
	
	public int getSelected()
	{
		return selected;
	}
	
	public float getTX()
	{
		return x;
	}
	
	/**
	 * ObjectAnimator drives the "tX" property through these accessors. Each step moves the bar and
	 * redraws.
	 */
	public void setTX(float f)
	{
		x = f;
		tx = (int)x;
		invalidate();
	}

	ObjectAnimator animX;
	public void startAnimatingIndicator() 
	{
		// Cancelling a running slide means a quick second click starts from the bar's current
		// position, not from the earlier target.
		if(animX != null)
		{
			animX.cancel();
			animX = null;
		}
		
		int startX = tx;
		
        if(indicatorWidth == 0)
			indicatorWidth = getWidth() / tabLayout.getChildCount();
        
        // The end point is the left edge of the selected slot, for example 300 times 1 for the
        // second of three tabs in a 900-pixel row.
        animX = ObjectAnimator.ofFloat(this, "tX", new float[]{startX, (indicatorWidth * selected)});
        
        animX.setDuration(100);
        animX.start();
    }
}
