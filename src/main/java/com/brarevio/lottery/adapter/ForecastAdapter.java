/*
 * Shows a replaceable list of high-frequency forecast records, one row per record, filled by
 * setItems. Each bind builds a title from the first issue of the first IssueListModel and shows a
 * status text or a hit/miss icon. It then adds an optional summary line and one highlighted line
 * per IssueListModel. Finally it makes the row open a detail activity that carries the whole
 * model.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.IssueListModel;
import com.brarevio.lottery.model.OrderRecommendForecastHighInfoModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.IssueNumberUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.GaopinForecaseIssueListActivity;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class ForecastAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OrderRecommendForecastHighInfoModel> items = new ArrayList<>();
    /**
     * Shared by every line added at bind time; wraps content with a 5dp bottom margin.
     */
    private LinearLayout.LayoutParams itemParams = null;

    public ForecastAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        itemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp));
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
            // This ViewHolder has no position and caches findView lookups for this row.
            convertView = inflater.inflate(R.layout.item_gaopin_forecase, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        else{
            vh = (ViewHolder)convertView.getTag();
        }

        LinearLayout itemPanel = (LinearLayout)vh.findView(R.id.itemPnl);
        TextView titleTv = (TextView)vh.findView(R.id.titleTv);
        TextView forecaseResultTv = (TextView)vh.findView(R.id.forecaseResultTv);
        ImageView forecaseResultIv = (ImageView)vh.findView(R.id.forecaseResultIv);
        LinearLayout chooseInfoPnl = (LinearLayout)vh.findView(R.id.chooseInfoPnl);
        ImageView newIv = (ImageView)vh.findView(R.id.newForecaseIv);

        OrderRecommendForecastHighInfoModel m = items.get(position);
        // Assumes m.list and its first issueList are both non-empty; either one being empty
        // throws.
        IssueListModel issueListModel = m.list.get(0);
        // Example: an issueList of 3 issues gives a title ending in 预测(追3期), while a single issue
        // gets no suffix.
        titleTv.setText(m.ChineseGameName + " " + "第" + IssueNumberUtil.formatIssueTitle(issueListModel.issueList.get(0).issue, m.GameName) + "预测" + (issueListModel.issueList.size() > 1 ? "(追" + issueListModel.issueList.size() + "期)" : ""));
        // Status 1 shows the 进行中 text. Any other status shows the success icon when Bonus is above
        // zero and the failure icon otherwise.
        if(m.Status == 1){
            forecaseResultTv.setText("进行中");
            forecaseResultTv.setVisibility(View.VISIBLE);
            forecaseResultIv.setVisibility(View.GONE);
        }
        else{
            forecaseResultTv.setVisibility(View.GONE);
            forecaseResultIv.setImageResource(m.Bonus > 0 ? R.drawable.forecase_success : R.drawable.forecase_failure);
            forecaseResultIv.setVisibility(View.VISIBLE);
        }

        newIv.setVisibility(m.tmpNewRecord ? View.VISIBLE : View.GONE);

        // Cleared first because a recycled row still holds the previous record's lines.
        chooseInfoPnl.removeAllViews();
        // Example: CurrentIssueCount 2 and BonusCount 1 give 第2期追期中,共中1次 in the theme color.
        if(m.BonusCount > 0){
            String text = "第" + m.CurrentIssueCount + "期追期中,共中" + m.BonusCount + "次";
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.second_theme_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setText(text);
            textView.setLayoutParams(itemParams);
            chooseInfoPnl.addView(textView);
        }


        // Tagged parts of each number are coloured with the two given hex colours.
        for (IssueListModel issueListModel1 : m.list) {
            TextView textView = new TextView(context);
            textView.setTextColor(context.getResources().getColor(R.color.color_gray_898989));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setText(StringUtils.highlightTagsWithColors(issueListModel1.number, "#e03e3f", "#0a6dd2"));
            textView.setLayoutParams(itemParams);
            chooseInfoPnl.addView(textView);
        }

        // The listener is replaced on every bind so the row opens the model now at this position.
        itemPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderRecommendForecastHighInfoModel", m);
                AppUtil.openActivity(context, GaopinForecaseIssueListActivity.class, bundle);
            }
        });
        return convertView;
    }

    /**
     * Replaces the whole list by copying the caller's elements into items, so later changes to the
     * caller's list are not seen.
     */
    public void setItems(ArrayList<OrderRecommendForecastHighInfoModel> models){
        this.items.clear();
        this.items.addAll(models);
        notifyDataSetChanged();
    }
}
