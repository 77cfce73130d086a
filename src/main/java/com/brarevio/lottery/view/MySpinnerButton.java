/*
 * A TextView that opens a PopupWindow listing the adapter's items when tapped, acting like a
 * spinner. The popup is built on the first showPopup and then reused, so the adapter and defStyle
 * in effect at that first call fix its content and look. With defStyle 1 the popup sits at the
 * screen's right edge above the button; otherwise it drops down below it. Item clicks are
 * forwarded to the outer listener and close the popup, and the DialogListener hears each open and
 * each dismissal.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarevio.lottery.listen.DialogListener;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

public class MySpinnerButton extends TextView{

	/**
	 * When false, showPopup returns at once and taps do nothing.
	 */
	private boolean showAble = true;//弹框显示标志
	//样式1：当前主要为居右对齐
	private int defStyle = 0;	
	
	private SpinnerPopup popupWindow;//显示弹框
	private Context context;
	
	private BaseAdapter adapter;//数据适配
	private AdapterView.OnItemClickListener itemClickListener;//列表的点击事件
	private DialogListener popwinListener;//dialog对外的事件
	
	//点击事件类
	class ButtonClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			showPopup();
		}		
	}
	
	public MySpinnerButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Each constructor registers the click listener, so a tap always tries to open the popup.
		this.setOnClickListener(new ButtonClickListener());
	}

	
	
	//获取弹框实例
		public SpinnerPopup getPopupWindow() {
			return popupWindow;
		}
		
		public void setAdapter(BaseAdapter adapter) {
			// Only read when the popup is first built; a later call does not reach a popup that
			// already exists.
			this.adapter = adapter;
		}
		
		public void setDefStyle(int defStyle) {
			this.defStyle = defStyle;
		}
		
		//dialog的列表点击事件
		public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}
		
		public void setOnPopwinListener(DialogListener dialogListener) {
			this.popwinListener = dialogListener;
		}
		
		public void setShowAble(boolean showAble) {
			this.showAble = showAble; 
		}
		
		public void showPopup() {
			if(!showAble) return;
			if(popupWindow == null) {
				popupWindow = new SpinnerPopup(context);
				//强制进行一次measure
				popupWindow.getContentView().measure(0, 0);
				
			}
		    // Does nothing while already showing, so a second tap neither reopens the popup nor
		    // fires onOpen again.
		    if(!popupWindow.isShowing()){
		    		if(defStyle == 1){
		    			//按popwin顶部居右显示			    		
			    		int[] xypos = calculatePosition(this, popupWindow.getContentView());  
			    		// The upward shift grows with the item count: 5 items at density 2 give 5
			    		// × 22 × 2 = 220 px.
			    		int deltaY = (int)(adapter.getCount()*22*AppUtil.getScreenDensity(context));//计算上移多少
			    		xypos[1] = xypos[1] - deltaY;
			    			    		
			    		popupWindow.showAtLocation(this, Gravity.TOP|Gravity.START, xypos[0], xypos[1]);
		    		}
		    		else
		    			popupWindow.showAsDropDown(this);
			    				    		
			    	// onOpen is called after the popup is shown, for both styles.
			    	if(this.popwinListener != null) popwinListener.onOpen();
		    	
		    }
		}
		

		//计算弹出的位置
		private int[] calculatePosition(View parentView, View subView) {  
		       int x;  
		       int y;  
		               
		       int[] pos_p = new int[2];  		  
		       parentView.getLocationOnScreen(pos_p);  
		       parentView.getMeasuredHeight();

		       
		       AppUtil.getScreenHeight(parentView.getContext());
		       int screen_width = AppUtil.getScreenWidth(parentView.getContext());
		           
		       subView.measure(0, 0);
		       int sub_height = subView.getMeasuredHeight();
		       int sub_width = subView.getMeasuredWidth();
		       
		       //x右对齐，减去当前弹框宽度
		       x =  screen_width - sub_width; 
		       //y计算
		       y = pos_p[1] - sub_height;
		       		        
		       return new int[]{x, y};  
		}    
		
		
		public MySpinnerButton(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.context = context;
			this.setOnClickListener(new ButtonClickListener());
		}
		
		public MySpinnerButton(Context context) {
			super(context);
			this.context = context;
			this.setOnClickListener(new ButtonClickListener());
		}
		
	
		//构造滚动显示组件
		class SpinnerPopup extends PopupWindow{
			
			private LinearLayout itemPanel;
			private ImageView imageView;

			private LinearLayout.LayoutParams listParams;
			private ListView listView;

			
			//构造函数
			public SpinnerPopup(Context context) {
				super(context);
				// 0xffffff has zero alpha, so this background is fully transparent.
				this.setBackgroundDrawable(new ColorDrawable(0xffffff));//设置背景

				View view = View.inflate(context, R.layout.popwin_layout, null);
				itemPanel = (LinearLayout)view.findViewById(R.id.itemPnl);
				imageView = (ImageView)view.findViewById(R.id.imgIv);
				listView = (ListView)view.findViewById(R.id.mListView);
				// Reads the outer button's adapter and defStyle at construction time.
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new PopupItemClickListener());
				imageView.setVisibility((defStyle==1)?View.VISIBLE:View.GONE);
				this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
				this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
				
				this.setContentView(view);

				this.setFocusable(true);
				view.setFocusableInTouchMode(true);
				
			    listParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				if(defStyle == 1){
					float density = AppUtil.getScreenDensity(context);
					int w = (int)(150*density);
					// 150 dp converted to pixels, e.g. 300 px at density 2, replacing the full
					// width set above.
					this.setWidth(w);//宽度为像素

					listParams.width = w;					
					listParams.gravity = Gravity.RIGHT;//右对齐
					listParams.setMargins(0, 0, 0, 0);
					listView.setLayoutParams(listParams);
					
					listView.setPadding(0, 0, 0, 0); 
					listView.setDividerHeight(0);
					listView.setDivider(null);
					itemPanel.setPadding(0, 0, 0, 0);
					itemPanel.setBackgroundResource(R.color.alpha);
				}
				
			}	
			
			@Override
			public void dismiss() {
				// Overriding dismiss means the outer listener hears every close, whether it comes
				// from an item click or any other call to dismiss.
				if(MySpinnerButton.this.popwinListener != null) {
					MySpinnerButton.this.popwinListener.onDismiss();
				} 
				super.dismiss();				
			}
			
			//弹框的选项的点击事件类
			class PopupItemClickListener implements AdapterView.OnItemClickListener{

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Passes on the original parent, view, position and id before the popup
					// closes.
					MySpinnerButton.this.itemClickListener.onItemClick(parent, view, position, id);
					//选中元素后关闭
					SpinnerPopup.this.dismiss();
				}
			}
			
		}

}
