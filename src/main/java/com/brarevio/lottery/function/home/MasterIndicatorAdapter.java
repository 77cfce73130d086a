/*
 * Lists expert picks in a RecyclerView with two item types. Type 0 rows show a NewsBriefModel and
 * are bound here, while type 1 rows inflate a "more" layout that OnBindViewHolder leaves
 * untouched. Views are inflated without data binding and filled through the holder's lookup
 * helpers, with DataBindingAdapters supplying the coupon check and the price text.
 */
package com.brarevio.lottery.function.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import java.util.ArrayList;

public class MasterIndicatorAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel> {
    public MasterIndicatorAdapter(Context context, ArrayList<RecyclerViewBaseModel> postModel) {
        super(context, postModel);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Uses plain inflation, not DataBindingUtil, so holders here have no binding and
                // bindNewsBrief fills views by id.
                return new LookupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_master_item_indicator, parent, false));
            case 1:
                return new LookupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_master_item_indicator_more, parent, false));
        }

        return null;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 0:
                // Type 1 has no case, so its layout stays as inflated, with no data and no click
                // handler.
                bindNewsBrief((LookupViewHolder) holder, (NewsBriefModel) mObjects.get(position).getData());
                break;
        }
    }

    @Override
    public int getViewType(int position) {
        RecyclerViewBaseModel recyclerViewBaseModel = mObjects.get(position);
        return recyclerViewBaseModel.getItemType();
    }

    private void bindNewsBrief(LookupViewHolder holder, NewsBriefModel newsBriefModel) {
        final Context context = holder.itemView.getContext();

        ImageLoader.loadWithPlaceholder(context, newsBriefModel.pic, R.drawable.avatar_place_holder, holder.getImageView(R.id.imageIv));
        holder.setText(R.id.nameTv, newsBriefModel.nickname);
        holder.setText(R.id.titleTv, newsBriefModel.getSportMatchVs());
        // Shows Item2 of the forecast text, or an empty string when forecasttext is null or its
        // Item2 is empty.
        holder.setText(R.id.infoTv, newsBriefModel.forecasttext != null && !TextUtils.isEmpty(newsBriefModel.forecasttext.Item2) ? newsBriefModel.forecasttext.Item2 : "");
        // tv_discount is visible only when canUseFirstCoupon allows it; otherwise it is GONE and
        // takes no space.
        holder.getView(R.id.tv_discount).setVisibility(DataBindingAdapters.canUseFirstCoupon(newsBriefModel) ? View.VISIBLE : View.GONE);
        final TextView tvPrice = holder.getTextView(R.id.layout_price);
        DataBindingAdapters.setPriceView(tvPrice, newsBriefModel);
        // The red text color is set after setPriceView, so it overrides any color that call sets.
        tvPrice.setTextColor(context.getResources().getColor(R.color.textcolor_red_e3363e));

        // The avatar opens the author's detail with the brief's own gamecode, while a tap anywhere
        // else on the row opens the brief.
        AppUtil.debounceClick(holder.getView(R.id.imageIv), v -> AppUtil.openDaRenDetail(context, newsBriefModel.memberid, newsBriefModel.gamecode));
        AppUtil.debounceClick(holder.itemView, v -> AppUtil.openNewsBrief(context, newsBriefModel));
    }
}
