/*
 * Shows the list of guesser columns. Type 0 rows are bound from a GuesserColumnModel, and type
 * 2600 rows are inflated as titles. A bound row fills in names, counts and purchase state, and the
 * last row gets an extra bottom margin. It wires two taps: the pay button opens the payment page
 * through BrowserNav, and the rest of the row opens GuesserDetailActivity with the id as
 * "guesserId".
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.model.guesser.GuesserColumnModel;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

/**
 * Only type 0 rows are bound with data. Type 2600 title rows show their layout as inflated. Any
 * other type makes OnCreateViewHolder() return null.
 */
public class GuesserListAdapter extends RecyclerArrayAdapter<MultiItemEntity> {


    public GuesserListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position)
    {
        // The cast in case 0 needs every type-0 entity to be a GuesserColumnModel. Any other type
        // reaches no case, so its holder stays as inflated.
        MultiItemEntity model =  mObjects.get(position);
        switch (holder.getItemViewType())
        {
            case 0:
                bindColumn((LookupViewHolder) holder, (GuesserColumnModel)model);
                break;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is kept only for types with no case, and that yields a null holder.
        int layoutId = -1;
        switch (viewType)
        {
            case 0:
                layoutId = R.layout.item_guesser_listitem;
                break;
            case 2600:
                layoutId = R.layout.item_guesser_title;
                break;
        }
        return layoutId == -1 ? null : new LookupViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getViewType(int position) {
        MultiItemEntity model =  mObjects.get(position);
        return model.getItemType();
    }

    private void bindColumn(LookupViewHolder holder, GuesserColumnModel model)
    {
        Context context = holder.itemView.getContext();
        ImageLoader.loadSized(context, model.backgroudpic,  0, R.drawable.guesser_bg, (ImageView) holder.getView(R.id.image));

        TextView gameNameTv = (TextView) holder.getView(R.id.gameNameTv);
        gameNameTv.setText(model.gamename);

        TextView payTv = (TextView) holder.getView(R.id.payTv);
        // isbuy drives three things together: the pay label, the discount icon and the expiry
        // line. A bought column shows both extras, and one that is not bought shows neither.
        payTv.setText(model.isbuy ? "续费" : "开通");

        TextView infoTv1 = (TextView) holder.getView(R.id.infoTv1);
        infoTv1.setText(model.name);

        TextView infoTv2 = (TextView) holder.getView(R.id.infoTv2);
        // Counts are joined to the 场 suffix by string concatenation, so a count of 3 shows as
        // "3场".
        infoTv2.setText(model.todaycount+"场");

        TextView infoTv3 = (TextView) holder.getView(R.id.infoTv3);
        infoTv3.setText(model.wincount+"场");

        holder.getView(R.id.hasDiscountIv).setVisibility(model.isbuy ? View.VISIBLE : View.GONE);

        TextView expiryTimeTv = (TextView) holder.getView(R.id.expiryTimeTv);
        expiryTimeTv.setText("到期: "+model.finishtime);
        expiryTimeTv.setVisibility(model.isbuy ? View.VISIBLE : View.GONE);

        // extra bottom margin on the last item
        if(holder.getAdapterPosition()+1 == mObjects.size())
        {
            // Positions are zero-based, so with 5 rows only position 4 satisfies position + 1 ==
            // size and gets the 20dp bottom margin.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = null;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                // Params that are not margin params are wrapped in a new MarginLayoutParams built
                // from them, which keeps their width and height.
                marginParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            marginParams.setMargins(marginParams.leftMargin,
                    marginParams.topMargin,
                    marginParams.rightMargin,
                    context.getResources().getDimensionPixelOffset(R.dimen.view_margin_20dp));
            holder.itemView.setLayoutParams(marginParams);
        }
        else if (holder.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            // Every other row has its bottom margin set back to 0. This undoes the extra margin
            // that a recycled holder may carry from having been the last row.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            marginParams.bottomMargin = 0;
            holder.itemView.setLayoutParams(marginParams);
        }

        holder.getView(R.id.payTv).setOnClickListener(v->{
             // model.id is converted with String.valueOf for both the pay link and the detail
             // extra, so both use the same text form.
             BrowserNav.openGuessPay(v.getContext(), String.valueOf(model.id));
        });

        holder.itemView.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putString("guesserId", String.valueOf(model.id));
            AppUtil.openActivity(v.getContext(), GuesserDetailActivity.class, bundle);
        });
    }
}
