/*
 * Lists a user's viewpoint articles with game, time and review status. The owning screen supplies
 * shared result and delete click listeners. Each row tags those buttons with its NewsBriefModel,
 * so the listener can tell which row was tapped. Tapping the article opens a published item for
 * viewing or sends any other item to the editor and finishes the current screen.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.EditViewPointActivity;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class NewsBriefAdapter extends BaseAdapter{
    private ArrayList<NewsBriefModel> items = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int goldColor;
    private int grayColor;
    /**
     * Shared across all rows; it relies on the clicked view's tag to identify the row.
     */
    private View.OnClickListener deleteListener = null;

    public void setResultListener(View.OnClickListener resultListener) {
        this.resultListener = resultListener;
    }

    private View.OnClickListener resultListener = null;

    public NewsBriefAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        grayColor = context.getResources().getColor(R.color.color_gray_898989);
        goldColor = context.getResources().getColor(R.color.color_gold_ae946f);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_view_point, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        else{
            vh = (ViewHolder)convertView.getTag();
        }

        View orderGameLv = vh.findView(R.id.orderGameLv);
        TextView orderGameTv = vh.findView(R.id.orderGameTv);
        TextView orderTimeTv = vh.findView(R.id.orderTimeTv);
        View orderDelBtn  = vh.findView(R.id.orderDelBtn);
        TextView orderResultTv = vh.findView(R.id.orderResultTv);
        View articlePnl = vh.findView(R.id.articlePnl);
        TextView titleTv = vh.findView(R.id.titleTv);

        final NewsBriefModel m = items.get(position);
        // Keeps the model on the holder as well as on the view tags set at the end of getView.
        vh.setTag(m);
        if(!StringUtils.isBlank(m.gamename)) {
            // Trims in place, so the model itself is changed.
            m.gamename = m.gamename.trim();
        }

        titleTv.setText(m.title);
        titleTv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Published items (status 2) get no delete button.
        orderDelBtn.setVisibility(m.status == 2 ? View.GONE : View.VISIBLE);

        orderGameTv.setText(m.gamename);
        orderTimeTv.setText(m.time);
        String status = "";
        // Status codes: 1 under review, 2 published, 3 rejected, 4 not in review, 5 not submitted;
        // any other value shows nothing.
        status = m.status == 2 ? "已发布" :
                m.status == 1 ? "审核中" :
                m.status == 3 ? "未通过" :
                m.status == 4 ? "不在审核状态" :
                m.status == 5 ? "未提交" : "";
        orderResultTv.setText(status);
        // Rejected (3) and unsubmitted (5) use gold; every other status uses gray.
        orderResultTv.setTextColor(m.status == 3 || m.status == 5 ? goldColor : grayColor);
        orderResultTv.setOnClickListener(resultListener);
        orderDelBtn.setOnClickListener(deleteListener);

        orderGameLv.setVisibility(View.VISIBLE);
        articlePnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m.status == 2){
                    BrowserNav.openViewpoint(context, m.id);
                }
                else{
                    // This branch assumes context is a BaseActivity; the cast below fails
                    // otherwise.
                    Intent intent = new Intent();
                    intent.setClass(context, EditViewPointActivity.class);
                    intent.putExtra("id", m.id);
                    AppUtil.startActivitySafely(context, intent);
                    ((BaseActivity)context).finish();
                }
            }
        });

        // Uses a keyed tag so the ViewHolder stored in the plain tag is not replaced.
        convertView.setTag(R.id.itemPnl, m.id);
        orderResultTv.setTag(m);
        orderDelBtn.setTag(m);
        return convertView;
    }

    public void setDeleteListener(View.OnClickListener listener){
        this.deleteListener = listener;
    }

    /**
     * Null or empty input adds nothing, but the list still refreshes.
     */
    public void addItems(ArrayList<NewsBriefModel> models){
        if(models != null && models.size() > 0){
            this.items.addAll(models);
        }
        notifyDataSetChanged();
    }

    public void clearItems(){
        if(items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first row with this id. The break matters, because continuing the for-each
     * after remove can make the iterator throw ConcurrentModificationException.
     */
    public void removeById(int id){
        for(NewsBriefModel m:items){
            if(id == m.id){
                items.remove(m);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
