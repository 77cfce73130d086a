/*
 * Shows tipper avatars followed by one extra cell that toggles whether amounts are shown. When
 * collapsed, the row count is capped at maxCount, counting the toggle cell; when expanded, every
 * tip is listed. Toggling also rewrites the caller's countView from tags the caller must have set
 * on it: tipCount as a String, tipMoney, and an optional tipDisCountMoney.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.TipInfoModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class TipAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<TipInfoModel> tips = new ArrayList<>();
    private DisplayImageOptions imageOptions;
    private boolean showMoney = false;
    private TextView countView;
    /**
     * Collapsed limit on rows, counting the toggle cell.
     */
    private int maxCount;

    public TipAdapter(Context context, int maxCount, TextView countView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageOptions = AppUtil.getDefaultAvatarOptions();
        this.maxCount = maxCount;
        this.countView = countView;
    }

    public void addTips(ArrayList<TipInfoModel> tips){
        this.tips.addAll(tips);
        notifyDataSetChanged();
    }

    /**
     * Example: maxCount 8 with 10 tips gives 8 rows collapsed (7 avatars plus the toggle) and 11
     * rows expanded; with 3 tips it gives 4 rows either way.
     */
    @Override
    public int getCount() {
        try{
            if(showMoney){
                return tips.size() + 1;
            }
            if(tips.size() + 1 > maxCount){
                return maxCount;
            }
            else{
                return tips.size() + 1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item_tip, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }

        ImageView avatarImg = holder.findView(R.id.userImg);
        TextView moneyTv = holder.findView(R.id.moneyTv);
        ImageView rewardIv = holder.findView(R.id.richRewardIv);

        // The last row is always the toggle cell; every earlier row shows the tip at the same
        // index.
        if(position < getCount() - 1) {

            final TipInfoModel m = tips.get(position);
            ImageLoader.getInstance().displayImage(m.pic, avatarImg, imageOptions);
            if(showMoney){
                moneyTv.setVisibility(View.VISIBLE);
                // Gray is set first so a recycled view does not keep the theme color; discounted
                // tips then switch to the theme color.
                moneyTv.setText("" + m.money);
                moneyTv.setTextColor(context.getResources().getColor(R.color.color_gray_898989));
                if (m.isdiscount){
                    moneyTv.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                }
            }else {
                moneyTv.setVisibility(View.GONE);
            }
            // An amount of exactly 888 shows the reward badge.
            rewardIv.setVisibility(m.money == 888 ? View.VISIBLE : View.GONE);
            avatarImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.openDaRenDetail(context, m.memberid, null);
                }
            });
        }
        else {
            // The toggle cell flips showMoney, which changes getCount and redraws the list.
            AppUtil.debounceClick(avatarImg, new AppUtil.IDoListener() {
                @Override
                public void doSomething(View v) {
                    setShowMoney(!showMoney);
                }
            });
            avatarImg.setImageResource(R.drawable.post_details_more);
            // A recycled view may still show a previous tip's amount, so the text is cleared here.
            moneyTv.setText("");
            rewardIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void clearTips() {
        if(tips != null){
            tips.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Expanded text is tipCount, then the discount text with its comma when that tag is set, then
     * tipMoney.
     */
    public void setShowMoney(boolean showMoney) {
        this.showMoney = showMoney;
        notifyDataSetChanged();
        if(showMoney){
            String disCount = "";
            if (countView.getTag(R.id.tipDisCountMoney) != null){
                disCount = "" + countView.getTag(R.id.tipDisCountMoney) + ",";
            }

            String tipCount = (String) countView.getTag(R.id.tipCount);
            SpannableString spannableString = new SpannableString("" + tipCount + ","+ disCount + "" + countView.getTag(R.id.tipMoney));
            // Colors only the discount text. Example: tipCount 5人 (length 2) and discount tag 3元
            // give disCount 3元, (length 3) and a span from 3 to 5, which covers 3元 and leaves its
            // comma plain.
            if (StringUtils.isNotBlank(disCount)){
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.second_theme_color)),
                        tipCount.length()+1, tipCount.length()+disCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            countView.setText(spannableString);

        }else {
            // Collapsed shows only the tipCount tag.
            countView.setText((String) countView.getTag(R.id.tipCount));
        }
    }
}
