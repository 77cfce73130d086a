/*
 * Builds a grid from a BaseAdapter by stacking one horizontal LinearLayout per row, each holding
 * numColumns equally weighted cells. Setting the adapter or the column count, or calling refresh,
 * rebuilds every child through populate. A click on any item view comes back through onClick,
 * which reads the item's adapter index from the view's tag and reports it to an
 * AdapterView.OnItemClickListener.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.brarevio.lotteryman.R;

public class MyGridView extends LinearLayout implements View.OnClickListener {
	public Context context;
	public BaseAdapter adapter;
	public int numColumns = 7;
	/**
	 * rowParams and cellParams are single instances shared by every row and every cell, so
	 * changing one after populate alters all of them at once.
	 */
	public LinearLayout.LayoutParams rowParams;//水平布局
	public LinearLayout.LayoutParams cellParams;
	
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}
	
	public void initLayout() {
		rowParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        cellParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 with fill-parent width splits each row evenly, so every cell gets the same
        // share whether or not it holds an item view.
        cellParams.weight = 1;
        cellParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.setLayoutParams(rowParams);
	}
	
	public void refresh() {
		populate();
	}
	
	public MyGridView(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}
	
	public void populate() {
		// Rebuilds from scratch on each call, and getView gets no convertView, so item views are
		// created anew every time.
		removeAllViews();		
		if (adapter != null) {

           
            int refIndex = 0; 
            int itemsInAdapter = adapter.getCount();
            // Rounds up: 33 items in 7 columns give (33 + 6) / 7 = 5 rows, the last holding 5
            // items and 2 empty cells that still keep the column widths equal.
            int numRows = (itemsInAdapter + numColumns - 1) / numColumns;
            
            //创建行
            for (int r = 0; r < numRows; r++) {
                LinearLayout rowLayout = new LinearLayout(this.context);
                rowLayout.setLayoutParams(rowParams);           
                
                for (int c = 0; c < numColumns; c++) {
                    LinearLayout cellLayout = new LinearLayout(this.context);             
                    cellLayout.setLayoutParams(cellParams);
                    
                    //触发事件的布局以view的形式放入cellLayout
                    if (refIndex < itemsInAdapter) {
                        View v = adapter.getView(refIndex, null, null);             
                        v.setOnClickListener(this);
                        // The adapter position is stored under the ballChooseItem key so onClick
                        // can recover it from the clicked view.
                        v.setTag(R.id.ballChooseItem, refIndex);
                        cellLayout.addView(v);
                        refIndex++;
                    }
                    
                    //将cellLayout加入rowLayout
                    rowLayout.addView(cellLayout);
                }
                //将rowLayout加入当前MyGridView(this)
                this.addView(rowLayout);

            }
        }
	}
	
	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			
			int refIndex = (Integer)v.getTag(R.id.ballChooseItem);
			// Parent and view are passed as null and the clicked view's id goes in the id
			// argument, so a listener can only rely on the position.
			itemClickListener.onItemClick(null,null, refIndex, v.getId());
		}

		
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		populate();
	}
	
	public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
		populate();
	}
	
	public AdapterView.OnItemClickListener itemClickListener;
	/**
	 * 回调AdapterView的Click接口
	 * @param itemClickListener
	 */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {      
        this.itemClickListener = itemClickListener;        
    }  
}
