/*
 * Turns typed rows into home-screen views for digit games, extending HomeMainAdapter.
 * OnCreateViewHolder picks a layout per row number and OnBindViewHolder casts the row's data and
 * fills the views, then always lets the superclass bind. Most binds attach debounced click
 * handlers that open detail pages, a browser page or the draw-result screen for the current
 * gameModel. The hot master row keeps its tab listener in a view tag so that each rebind swaps in
 * a listener for the new data before rebuilding the tabs.
 */
package com.brarevio.lottery.function.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.banner.BannerImageLoader;

import com.brarevio.lottery.function.lottery.LotteryOpenActivity;
import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.DiscountPackageModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.model.recommend.LuckNumberModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.view.MyBanner;
import com.brarevio.lottery.view.ExpandGridView;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.BaseDiscountPackageBinding;
import com.brarevio.lotteryman.binding.LotteryNumberBindingBase;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Home list adapter for digit games. It adds five row kinds: 1 (lucky number), 2 (ad), 800 (hot
 * master tabs), 1100 (discount package) and 1900 (banner). Each number must match between OnCreateViewHolder(...)
 * and OnBindViewHolder(...).
 */
public class HomeDigitAdapter extends HomeMainAdapter {
    public HomeDigitAdapter(Context context, GameModel gameModel) {
        super(context, gameModel);
    }

    /**
     * The data cast in each case depends on the case number, so a row whose data has the wrong
     * type throws ClassCastException. super.OnBindViewHolder always runs afterwards, including for numbers not
     * handled here.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                bindLuckNumber((LookupViewHolder) holder, (LuckNumberModel) mObjects.get(position).getData());
                break;
            case 2: {
                bindAd((LookupViewHolder) holder, (AdModel) mObjects.get(position).getData());
                break;
            }
            case 800: {
                bindHotmasterTabs((LookupViewHolder) holder, (LinkedHashMap<String, ArrayList<HotmasterModel>>) mObjects.get(position).getData());
                break;
            }
            case 1100: {
                bindDiscountPackage((LookupViewHolder) holder, (DiscountPackageModel) mObjects.get(position).getData());
                break;
            }
            case 1900: {
                bindBannerGrid((LookupViewHolder) holder, (ArrayList<AdModel>) mObjects.get(position).getData());
                break;
            }
        }
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Types 1 and 1100 are inflated with DataBindingUtil so that holder.getBinding() is
            // non-null when they are bound. Types 2, 800 and 1900 use plain layouts reached by
            // view id.
            case 1:
                //幸运号码
                return new LookupViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.layout_main_digit_lucknumber, parent, false));
            case 2: {
                return new LookupViewHolder<>(parent, R.layout.layout_main_digit_yunshi);
            }
            case 800: {
                return new LookupViewHolder<>(parent, R.layout.layout_main_digit_hotmaster);
            }
            case 1100: {
                return new LookupViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.layout_main_discount_package, parent, false));
            }
            case 1900: {
                return new LookupViewHolder<>(parent, R.layout.layout_main_digit_banner);
            }
        }
        return super.OnCreateViewHolder(parent, viewType);
    }

    /**
     * The logged-in flag is read once per bind, so a login that happens later shows only after the
     * row is bound again. The draw-result button passes this row's issue along with the game code
     * and name.
     */
    private void bindLuckNumber(LookupViewHolder holder, LuckNumberModel data) {
        LuckNumberModel model = data;
        LotteryNumberBindingBase luckNumberBinding = (LotteryNumberBindingBase) holder.getBinding();
        luckNumberBinding.setLuckNumber(model);
        luckNumberBinding.setLoggedIn(AppUtil.isLoggedIn());
        luckNumberBinding.executePendingBindings();
        AppUtil.debounceClick(luckNumberBinding.zhouyiButton, v -> {
            // When checkLoginOrRedirect returns false, the tap does nothing beyond what that call
            // itself does.
            if (AppUtil.checkLoginOrRedirect()) {
                BrowserNav.openZhouyi(holder.itemView.getContext(), gameModel.gameCode);
            }
        });
        AppUtil.debounceClick(luckNumberBinding.lotteryOpenButton, v -> {
            Bundle bundle = new Bundle();
            bundle.putString("gamecode", gameModel.gameCode);
            bundle.putString("gamename", gameModel.gameName);
            bundle.putString("issue", model.issue);
            AppUtil.openActivity(holder.itemView.getContext(), LotteryOpenActivity.class, bundle);
        });
        // The fixed prefix is 4 characters, and the span runs from index 4 to length minus 1, so
        // only the count is coloured. For membercount 12 the text has 7 characters and indexes 4
        // to 6 cover "12", leaving the final character plain. A null count is concatenated as
        // "null" and coloured the same way.
        SpannableString numberModel = new SpannableString("本期带红" + model.membercount + "人");
        numberModel.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_red_c3403b))
                , 4, numberModel.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        luckNumberBinding.memberCountText.setText(numberModel);
    }

    /**
     * Each bind gives the banner a new default image loader and indicator style 6, replaces its
     * images, sets a 4000 ms interval and restarts it.
     */
    private void bindBannerGrid(LookupViewHolder holder, ArrayList<AdModel> data) {
        MyBanner banner = (MyBanner) holder.itemView;
        banner.setImageLoader(new BannerImageLoader());
        banner.setIndicatorStyle(6);
        banner.setImages(data);
        banner.setInterval(4000);
        banner.start();
    }

    private void bindDiscountPackage(LookupViewHolder holder, DiscountPackageModel model) {
        BaseDiscountPackageBinding digitGridItemBinding = (BaseDiscountPackageBinding) holder.getBinding();

        digitGridItemBinding.setDiscountPackage(model);
        // memberId and gameCode are copied into locals here, so the click lambdas use the values
        // from this bind.
        String memberId = model.getMemberid();
        final String gameCode = gameModel.gameCode;
        holder.itemView.setBackgroundResource(model.getBgResId());
        digitGridItemBinding.nameText.setBackgroundResource(model.getBgTextResId());
        AppUtil.debounceClick(digitGridItemBinding.avatar, v -> {
            AppUtil.openDaRenDetail(getContext(), memberId, gameCode);
        });
        AppUtil.debounceClick(holder.itemView, v -> {
            BrowserNav.openNumberDiscountDetail(getContext(), gameCode, memberId);
        });
        List<String> awardlist = model.getAwardlist();
        // When awardlist is null or empty, priceText is left as it is.
        if (awardlist != null && !awardlist.isEmpty()) {
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
            for (String item : awardlist) {
                // Entries are joined with newlines: ["A", "BB"] becomes "A\nBB".
                priceBuilder.append((priceBuilder.length() == 0 ? "" : "\n") + item);
            }
            // The bold style and the 15dp size cover only the first entry. For a first entry of
            // "100", characters 0 to 3 are styled.
            int strLength = awardlist.get(0).length();
            priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, strLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, strLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            digitGridItemBinding.priceText.setText(priceBuilder);
        }

        // The cast requires the parent to lay out with a GridLayoutManager. Even posId gives 12dp
        // left and 0dp right, odd posId gives 11dp left and 12dp right, and the bottom is 19dp for
        // the last position and 5dp otherwise. For example, posId 4, not last, gives margins of
        // 12, 0, 5 and 5.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        lp.topMargin = AppUtil.dpToPx(getContext(), 5.0F);
        lp.leftMargin = AppUtil.dpToPx(getContext(), model.getPosId() % 2 == 0 ? 12.0F : 11.0F);
        lp.rightMargin = AppUtil.dpToPx(getContext(), model.getPosId() % 2 == 0 ? 0.0F : 12.0F);
        lp.bottomMargin = AppUtil.dpToPx(getContext(), model.isLastPos() ? 19.0F : 5.0F);
        holder.itemView.setLayoutParams(lp);
    }


    /**
     * Builds one tab per key of data and shows the selected key's list in the grid. The empty text
     * appears only when that list is empty.
     */
    public void bindHotmasterTabs(final LookupViewHolder holder, final LinkedHashMap<String, ArrayList<HotmasterModel>> data) {
        ExpandGridView gridView = (ExpandGridView) holder.getView(R.id.layout_grid);
        TabLayout tabLayout = (TabLayout) holder.getView(R.id.tabLayout);
        TextView emptyTv = holder.getTextView(R.id.emptyTv);
        emptyTv.setVisibility(View.GONE);
        // The previous bind's listener is stored under the tabLayout id. Removing it keeps a
        // listener that holds stale data from firing alongside the new one.
        Object oldListener = tabLayout.getTag(R.id.tabLayout);
        if (oldListener != null) {
            tabLayout.removeOnTabSelectedListener((TabLayout.OnTabSelectedListener) oldListener);
        }
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String title = (String) tab.getText();
                List<HotmasterModel> hotMasterModels = new ArrayList<>();
                // Tab titles come from data's keys, so this lookup finds the list that was added
                // for that tab.
                hotMasterModels.addAll(data.get(title));
                emptyTv.setText("暂无数据");
                emptyTv.setVisibility(hotMasterModels.isEmpty() ? View.VISIBLE : View.GONE);
                // The grid adapter is created once per view and later receives new lists through
                // updateData.
                if (gridView.getAdapter() == null) {
                    HotMasterListAdapter hotMasterListAdapter = new HotMasterListAdapter(hotMasterModels, gameModel);
                    gridView.setAdapter(hotMasterListAdapter);
                } else {
                    ((HotMasterListAdapter) gridView.getAdapter()).updateData(hotMasterModels);
                }
            }
        };
        // The listener must be registered before tabs are added. When the first tab goes into an
        // empty TabLayout it is selected, and that selection fires onTabSelected, which fills the
        // grid.
        tabLayout.addOnTabSelectedListener(listener);
        tabLayout.setTag(R.id.tabLayout, listener);
        tabLayout.removeAllTabs();
        Set<String> keySet = data.keySet();
        // LinkedHashMap iterates in insertion order, so tabs appear in the order the data was
        // built. An empty map adds no tabs and leaves the grid untouched.
        for (String title : keySet) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(title);
            tabLayout.addTab(newTab);
        }
    }



    /**
     * Loads the ad image with a placeholder and shows the field t as the title. A tap opens
     * model.url after passing it through AppUtil.toAuthUrl.
     */
    private void bindAd(LookupViewHolder holder, AdModel model) {
        ImageLoader.loadWithPlaceholder(holder.itemView.getContext(), model.img, R.drawable.avatar_place_holder, holder.getImageView(R.id.imageIv));
        holder.setText(R.id.titleTv, model.t);
        AppUtil.debounceClick(holder.itemView, v -> {
            BrowserNav.openUrl(holder.itemView.getContext(), AppUtil.toAuthUrl(model.url));
        });
    }
}
