/*
 * A two-tab selector drawn over images. dispatchDraw paints a fixed background bitmap, then a
 * sliding indicator bitmap at offset tx, then the child TextViews. A click on either TextView
 * animates the indicator through an ObjectAnimator on the "tX" property, then passes the click to
 * the listener set with setJcClickListener or setSzClickListener. Sizes come from screen width and
 * density rather than the measured size, so the drawing assumes the view spans the screen width.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class HallTabView extends LinearLayout {
	private Context context = null;
	private LayoutInflater inflater = null;
	private TextView hallSelJcBtn;
	private TextView hallSelSzBtn;
	private OnClickListener jcOnClickListener;
	private OnClickListener szOnClickListener;
	private Paint paint = new Paint();
	private Rect src1 = new Rect();
	private Rect dst1 = new Rect();
	private Bitmap bg;
	private Rect src2 = new Rect();
	private Rect dst2 = new Rect();
	private Bitmap tabBg;
	/**
	 * Left edge in pixels of the indicator, read by dispatchDraw and written by setJcSel and
	 * setTX.
	 */
	int tx = 0;
	private int viewW;
	private int viewH;
	private int tabW;
	private int tabH;
	/**
	 * Last float value from the animator, returned by getTX.
	 */
	float x = 0;
	int indicatorWidth = 0;
	ObjectAnimator animX;

	public HallTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(context);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);

		View view = inflater.inflate(R.layout.view_hall_tab, this);

		this.hallSelJcBtn = (TextView) view.findViewById(R.id.hallSelJcBtn);
		this.hallSelSzBtn = (TextView) view.findViewById(R.id.hallSelSzBtn);
		hallSelJcBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The jc indicator ends at the horizontal center; e.g. at 720 px width and density
				// 2, tabW is 180, so its left edge is 360 - 180 = 180.
				startAnimatingIndicator(viewW / 2 - tabW);
				if (jcOnClickListener != null) {
					jcOnClickListener.onClick(v);
				}
			}
		});

		hallSelSzBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startAnimatingIndicator(viewW / 2);
				if (szOnClickListener != null) {
					szOnClickListener.onClick(v);
				}
			}
		});

		viewW = AppUtil.getScreenWidth(context);
		viewH = (int) (42 * AppUtil.getScreenDensity(context));

		tabW = (int) (90 * AppUtil.getScreenDensity(context));
		tabH = (int) (30 * AppUtil.getScreenDensity(context));
		bg = BitmapFactory.decodeResource(getResources(), R.drawable.hall_top_sel_bg);
		tabBg = BitmapFactory.decodeResource(getResources(), R.drawable.hall_top_sel);
		// The background is 180dp wide, two 90dp tabs, so both indicator positions fit exactly
		// inside it; at density 2 and 720 px width it spans 180 to 540, matching indicator lefts
		// 180 and 360.
		int w = (int) (180 * AppUtil.getScreenDensity(context));
		int h = (int) (30 * AppUtil.getScreenDensity(context));
		
		src1.left = 0;
		src1.top = 0;
		src1.right = bg.getWidth();
		src1.bottom = bg.getHeight();
		src2.left = 0;
		src2.top = 0;
		src2.right = tabBg.getWidth();
		src2.bottom = tabBg.getHeight();
		
		// Background rectangle is centered both ways within viewW by viewH.
		dst1.left = viewW/2 - w/2;
		dst1.top = viewH/2 - h/2;
		dst1.right = dst1.left + w;
		dst1.bottom = dst1.top + h;
		setJcSel(true);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Images are drawn before super.dispatchDraw so the tab texts appear on top.
		canvas.drawBitmap(bg, src1, dst1, paint);

		// dst2 is rebuilt from tx on every draw, so each invalidate from setTX moves the
		// indicator.
		dst2.left = tx;
		dst2.top = viewH/2 - tabH/2;
		dst2.right = dst2.left + tabW;
		dst2.bottom = dst2.top + tabH;
		canvas.drawBitmap(tabBg, src2, dst2, paint);

		super.dispatchDraw(canvas);
	}

	public float getTX() {
		return x;
	}

	public HallTabView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void setJcClickListener(OnClickListener listener) {
		this.jcOnClickListener = listener;
	}

	/**
	 * Setting tx to the target first makes the animation run from the target to itself, so the
	 * indicator jumps into place instead of sliding.
	 */
	public void setJcSel(boolean sel) {
		if (sel) {
			tx = viewW/2 - tabW;
			startAnimatingIndicator(viewW / 2 - tabW);
		} else {
			tx = viewW/2;
			startAnimatingIndicator(viewW / 2);
		}
	}

	public void setSzClickListener(OnClickListener listener) {
		this.szOnClickListener = listener;
	}

	/**
	 * Truncates to whole pixels and invalidates so dispatchDraw repaints at the new position.
	 */
	public void setTX(float f) {
		x = f;
		tx = (int) x;
		invalidate();
	}

	/**
	 * A running animator is cancelled so two animators never write tx at once; the new one starts
	 * from the current tx and lasts 100 ms.
	 */
	public void startAnimatingIndicator(int px) {
		if (animX != null) {
			animX.cancel();
			animX = null;
		}

		// 通过 "tX" 属性（getTX/setTX）驱动指示器移动
		animX = ObjectAnimator.ofFloat(this, "tX", new float[]{tx, px});
		animX.setDuration(100L);
		animX.start();
	}

}
