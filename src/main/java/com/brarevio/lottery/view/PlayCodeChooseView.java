/*
 * Shows a grid of choosable items whose itemList is shared with BallChooseAdapter. setDate fills
 * the list for a code, and only "11选5" yields entries (five of them). setSeletedNum marks items by
 * matching textStr2. Taps go through onItemClick into handleItemClick, which asks the
 * BallSelectListener whether selection is allowed, clears the other items when one is selected,
 * keeps selectCount in step and reports through onSelected. Selection and taps read itemList, so
 * setDate has to run first for them to do anything.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.brarevio.lottery.adapter.BallChooseAdapter;
import com.brarevio.lottery.listen.BallSelectListener;
import com.brarevio.lottery.listen.OnCloseListener;
import com.brarevio.lottery.model.BallChooseItemModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class PlayCodeChooseView extends LinearLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Context context = null;

    private LayoutInflater inflater = null;
    private MyGridView ballGridView;
    private BallChooseAdapter adapter;
    private BallSelectListener ballClickListener;

    /**
     * Set by onItemClick just before handleItemClick reads it.
     */
    private BallChooseItemModel clickedItem;
    /**
     * Number of items marked selected. setDate resets it, setSeletedNum recomputes it, and
     * handleItemClick adjusts it.
     */
    private int selectCount = 0;

    /**
     * The same list instance is handed to the adapter, so changes to it show up after
     * notifyDataSetChanged.
     */
    private ArrayList<BallChooseItemModel> itemList = new ArrayList<>();

    public PlayCodeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_playcodechoose, this);
        this.ballGridView = (MyGridView)view.findViewById(R.id.ballChooseGv);
        ballGridView.setOnItemClickListener(this);

        adapter = new BallChooseAdapter(context);
        adapter.setListener(refreshListener);
        ballGridView.setAdapter(adapter);
        ballGridView.setOnItemClickListener(this);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes reach the grid on the next notify.
     */
    public ArrayList<BallChooseItemModel> getItemList() {
        return itemList;
    }

    public int getSelectCount(){
        return this.selectCount;
    }

    /**
     * Returns the first item with isSel set, or null when nothing is selected or the list is
     * empty.
     */
    public BallChooseItemModel getSelectedNum(){
        BallChooseItemModel result = null;
        for (BallChooseItemModel m : this.itemList){
            if (m.isSel){
                result = m;
                break;
            }
        }
        return result;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try{
            // The position indexes itemList directly. An index out of range is caught and only
            // logged.
            clickedItem = itemList.get(position);
            handleItemClick();
        }catch (Exception ex){
            Log.e("iws","PlayCoddeChooseView ItemClick e:" + ex);
        }
    }

    /**
     * Clears the list and the count first. For any code other than "11选5" the list stays empty and
     * the column count is unchanged.
     */
    public void setDate(String code){
        this.itemList.clear();
        this.selectCount = 0;

        if ("11选5".equals(code)){
            BallChooseItemModel m0 = new BallChooseItemModel();
            m0.colorType = 0;
            m0.textStr = "山东11选5";
            m0.textStr2 = "107";
            this.itemList.add(m0);

            BallChooseItemModel m1 = new BallChooseItemModel();
            m1.colorType = 0;
            m1.textStr = "广东11选5";
            m1.textStr2 = "bozhong31";
            this.itemList.add(m1);

            BallChooseItemModel m2 = new BallChooseItemModel();
            m2.colorType = 0;
            m2.textStr = "江西11选5";
            m2.textStr2 = "106";
            this.itemList.add(m2);

            BallChooseItemModel m3 = new BallChooseItemModel();
            m3.colorType = 0;
            m3.textStr = "上海11选5";
            m3.textStr2 = "sh115";
            this.itemList.add(m3);

            BallChooseItemModel m4 = new BallChooseItemModel();
            m4.colorType = 0;
            m4.textStr = "新疆11选5";
            m4.textStr2 = "xj115";
            this.itemList.add(m4);

            // With three columns the five items fill two rows, three in the first and two in the
            // second.
            ballGridView.setNumColumns(3);
        }
        // The adapter holds these same item objects, so toggling isSel later only needs
        // notifyDataSetChanged.
        adapter.setItems(this.itemList);
    }

    public void setOnBallClickListener(BallSelectListener listener){
        this.ballClickListener = listener;
    }

    /**
     * A blank num returns early and leaves the current selection untouched. Otherwise each item
     * whose textStr2 equals num is selected and every other item is cleared. For example, "106"
     * selects only the third item and sets selectCount to 1.
     */
    public void setSeletedNum(String num){
        if (StringUtils.isBlank(num)) return;

        selectCount = 0;
        for (BallChooseItemModel m : this.itemList){
            if (num.equals(m.textStr2)){
                m.isSel = true;
                selectCount++;
            }
            else {
                m.isSel = false;
            }
        }

        if (this.ballClickListener != null){
            // The listener is called with null here, and its return value is ignored.
            this.ballClickListener.canSelect(null);
        }

        adapter.notifyDataSetChanged();
    }

    private void handleItemClick() {
        try {
            if (this.ballClickListener != null) {
                // When the listener refuses, the tap still goes through if the item is already
                // selected, so deselecting is never blocked.
                if (!this.ballClickListener.canSelect(this.clickedItem)) {
                    if (!clickedItem.isSel) {
                        return;
                    }
                }
            }

            this.clickedItem.isSel = !this.clickedItem.isSel;

            // only one item may stay selected
            if (clickedItem.isSel){
                for (BallChooseItemModel m : this.itemList) {
                    // Items are compared by textStr2, so the clicked item is skipped, and each
                    // other selected item lowers the count as it is cleared.
                    if (!clickedItem.textStr2.equals(m.textStr2)){
                        if (m.isSel) {
                            this.selectCount--;
                        }
                        m.isSel = false;
                    }
                }
            }

            // Worked example: with A selected and a count of 1, tapping B drops the count to 0 in
            // the loop, then adds 1, giving 1. Tapping B again deselects it and brings the count
            // to 0.
            this.selectCount += clickedItem.isSel ? 1 : -1;

            if (this.ballClickListener != null) {
                this.ballClickListener.onSelected(this.clickedItem);
            }
            this.adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            Log.e("iws","PlayCoddeChooseView dealClick e:" + ex);
        }
    }

    /**
     * Public, and handed to the adapter in initView. When the adapter calls onClose, the grid is
     * refreshed.
     */
    public OnCloseListener refreshListener = new OnCloseListener()
    {
        @Override
        public void onClose()
        {
            ballGridView.refresh();
        }
    };
}
