/*
 * Adapter for the issue detail list. Each RecyclerViewBaseModel carries an item type and a data
 * object: getViewType returns the type, OnCreateViewHolder picks the layout for it, and
 * OnBindViewHolder casts the data to the model that type implies and fills the row. gameCode,
 * fixed at construction, decides whether the award-level icon column is shown and which drawable
 * set it uses. Type 2800 gets a static spacer layout with no bind step, and unknown types get a
 * null holder.
 */
package com.brarevio.lottery.function.lottery;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.TabEntity;
import com.brarevio.lottery.model.lotteryopen.BonusDetailItemModel;
import com.brarevio.lottery.model.lotteryopen.BonusDetailModel;
import com.brarevio.lottery.model.lotteryopen.LotteryOpenModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.AbstractLotteryOpenBinding;
import com.brarevio.lotteryman.binding.NewsItemBinding;
import com.brarevio.lotteryman.binding.AdBannerBinding;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

public class LotteryOpenDetailAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel> {
    /**
     * Compared against "ssq" and "ChaoJiDaLeTou"; any other value hides the icon column.
     */
    private String gameCode;

    public LotteryOpenDetailAdapter(Context context, String gameCode) {
        super(context);
        this.gameCode = gameCode;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 500:
                // Each cast relies on the data stored under that item type being the matching
                // model; a mismatch throws ClassCastException.
                bindLotteryOpen((LookupViewHolder) holder, (LotteryOpenModel) mObjects.get(position).getData());
                break;
            case 400:
                bindBonusDetail((LookupViewHolder) holder, (BonusDetailModel) mObjects.get(position).getData());
                break;
            case 1700:
                bindBonusDetailItem((LookupViewHolder) holder, (BonusDetailItemModel) mObjects.get(position).getData());
                break;
            case 300:
                bindNews((LookupViewHolder) holder, (NewsBriefModel) mObjects.get(position).getData());
                break;
            case 2:
                bindAd((LookupViewHolder) holder, (AdModel) mObjects.get(position).getData());
                break;
            case 2100:
                bindTabEntry((LookupViewHolder) holder, (TabEntity) mObjects.get(position).getData());
                break;
            default:
                break;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 500:
                return new LookupViewHolder<AbstractLotteryOpenBinding>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_lottery_open_item, parent, false));
            case 400:
                return new LookupViewHolder(parent, R.layout.layout_lottery_open_bonusdetail_1);
            case 1700:
                return new LookupViewHolder(parent, R.layout.layout_lottery_open_bonusdetail_2);
            // A static spacer; OnBindViewHolder has no case for it, so nothing is bound.
            case 2800:
                return new LookupViewHolder(parent, R.layout.view_horizontal_10dp);
            case 300:
                return new LookupViewHolder<NewsItemBinding>(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_top_predictions, parent, false));
            case 2:
                return  new LookupViewHolder(parent, R.layout.layout_main_digit_yunshi);
            case 2100:
                // Built from a data binding; bindTabEntry later casts that binding to
                // AdBannerBinding.
                return new LookupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_main_title_header_3, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getViewType(int position) {
        // The type comes from each item, so items must carry a type that has a layout here.
        return mObjects.get(position).getItemType();
    }

    private void bindLotteryOpen(LookupViewHolder<AbstractLotteryOpenBinding> holder, LotteryOpenModel model) {
        AbstractLotteryOpenBinding binding = holder.getBinding();
        binding.setLotteryOpen(model);
        binding.executePendingBindings();
    }

    private void bindBonusDetail(LookupViewHolder holder, BonusDetailModel model) {
        SpannableString saleNumSp =  new SpannableString(model.sale + "元");
        // The span covers every character except the trailing "元"; for sale "100" the text "100元"
        // has length 4 and characters 0–3 are colored.
        saleNumSp.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color)), 0, saleNumSp.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString poolNumSp =  new SpannableString(model.pool + "元");
        poolNumSp.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color)), 0, poolNumSp.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.saleTv, saleNumSp);
        holder.setText(R.id.poolTv, poolNumSp);


        // For other games the icon column and its divider are hidden; since gameCode never changes
        // per adapter, recycled rows stay consistent.
        if (!"ssq".equals(gameCode) && !"ChaoJiDaLeTou".equals(gameCode)) {
            holder.getView(R.id.infoTv2).setVisibility(View.GONE);
            holder.getView(R.id.line2).setVisibility(View.GONE);
        }
    }

    private void bindBonusDetailItem(LookupViewHolder holder, BonusDetailItemModel model) {
        // Award name, winner count and prize amount go to columns 1, 3 and 4.
        holder.setText(R.id.infoTv1, model.awards);
        holder.setText(R.id.infoTv3, model.count);
        holder.setText(R.id.infoTv4, model.bonus);

        if (!"ssq".equals(gameCode) && !"ChaoJiDaLeTou".equals(gameCode)) {
            holder.getView(R.id.infoTv2).setVisibility(View.GONE);
            holder.getView(R.id.line2).setVisibility(View.GONE);
        } else {

            if (getAwardIconRes(model.awards) == -1) {
                holder.getImageView(R.id.infoTv2).setImageResource(R.color.alpha);
            } else {
                // getAwardIconRes returns either a per-rank drawable or R.color.alpha when no rank
                // matches.
                holder.getImageView(R.id.infoTv2).setImageDrawable(getContext().getResources().getDrawable(getAwardIconRes(model.awards)));
            }
        }
    }

    private void bindTabEntry(LookupViewHolder holder, TabEntity model) {
        AdBannerBinding binding = (AdBannerBinding) holder.getBinding();

        // The "more" control is shown only when the tab has a non-blank link.
        binding.setShowMore(StringUtils.isNotBlank(model.link));
        binding.setTitle(model.name);
    }

    private void bindNews(LookupViewHolder<NewsItemBinding> holder, NewsBriefModel model) {
        NewsItemBinding binding = holder.getBinding();
        binding.setBrief(model);
        binding.executePendingBindings();

        // A debounced click on the author area opens the member detail by memberid and gamecode,
        // and one on the brief area opens the news brief.
        AppUtil.debounceClick(binding.infoLayout, view -> {
            AppUtil.openDaRenDetail(binding.infoLayout.getContext(), model.memberid, model.gamecode);
        });

        AppUtil.debounceClick(binding.badgeBinding.briefLayout, view -> {
            AppUtil.openNewsBrief(binding.badgeBinding.briefLayout.getContext(), model);
        });
    }

    private void bindAd(LookupViewHolder holder, AdModel model) {
        // The placeholder shows until the image loads.
        ImageLoader.loadWithPlaceholder(holder.itemView.getContext(), model.img, R.drawable.avatar_place_holder, holder.getImageView(R.id.imageIv));
        holder.setText(R.id.titleTv, model.t);

        AppUtil.debounceClick(holder.itemView, view -> {
            // The ad URL goes through toAuthUrl before the browser opens it.
            BrowserNav.openUrl(holder.itemView.getContext(), AppUtil.toAuthUrl(model.url));
        });
    }

    /**
     * Maps an award name such as "二等奖" to a rank index and then to the game's drawable.
     */
    private int getAwardIconRes(final String awards) {
        int position = -1;
        if (StringUtils.isNotBlank(awards)) {
            // The first name found as a substring wins, in order, giving index 0–8; "二等奖" gives 1
            // and, for ssq, shape_bonus_ssq_2.
            String[] lottery2cnNames = new String[]{"一等奖", "二等奖", "三等奖", "四等奖", "五等奖", "六等奖", "七等奖", "八等奖", "九等奖"};
            for (int i = 0; i < lottery2cnNames.length; i++) {
                if (awards.indexOf(lottery2cnNames[i]) != -1) {
                    position = i;
                    break;
                }
            }
        }

        // Left empty for other games, so every rank falls back to the transparent color.
        int[] resDrawables = new int[0];
        if ("ssq".equals(gameCode)) {
            resDrawables = new int[]{R.drawable.shape_bonus_ssq_1, R.drawable.shape_bonus_ssq_2, R.drawable.shape_bonus_ssq_3, R.drawable.shape_bonus_ssq_4, R.drawable.shape_bonus_ssq_5, R.drawable.shape_bonus_ssq_6};
        } else if ("ChaoJiDaLeTou".equals(gameCode)) {
            resDrawables = new int[]{R.drawable.shape_bonus_dlt_1, R.drawable.shape_bonus_dlt_2, R.drawable.shape_bonus_dlt_3, R.drawable.shape_bonus_dlt_4, R.drawable.shape_bonus_dlt_5, R.drawable.shape_bonus_dlt_6, R.drawable.shape_bonus_dlt_7, R.drawable.shape_bonus_dlt_8, R.drawable.shape_bonus_dlt_9};
        }

        // ssq has six drawables, so ranks 7–9 (index 6–8) fall back to R.color.alpha, while
        // ChaoJiDaLeTou covers all nine.
        return (position != -1 && resDrawables.length > position) ?
                resDrawables[position]
                : R.color.alpha;
    }
}
