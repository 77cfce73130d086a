/*
 * Drives the home feed RecyclerView, where each RecyclerViewBaseModel carries a payload and an
 * item type that doubles as the view type. getViewType reads that type, OnCreateViewHolder
 * inflates the matching layout, and OnBindViewHolder casts the payload to what that layout expects
 * and hands it to a bind helper. The rolling news ticker uses the two adapter-level animations for
 * every bind, and the banner grid hands its cells to a nested BannerTabAdapter. Taps go through
 * AppUtil.debounceClick and open browser pages, detail screens or GetMorePostActivity, with
 * gameModel supplying the game code.
 */
package com.brarevio.lottery.function.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.brarevio.lottery.model.BannerTab;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.RecycleNewsModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.TabEntity;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.view.ExpandGridView;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.GetMorePostActivity;
import com.brarevio.lotteryman.binding.AdBannerBinding;
import com.brarevio.lotteryman.binding.BannerTabBinding;
import com.brarevio.lotteryman.binding.NewsItemBinding;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Home feed adapter. The view type numbers in OnCreateViewHolder() and OnBindViewHolder() must match, and OnCreateViewHolder() returns null for any
 * type it does not list.
 */
public class HomeMainAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel> {
    /**
     * bindTabEntity and bindNewsBrief read gameCode from it directly, so those item types need a
     * non-null game model.
     */
    protected GameModel gameModel;
    /**
     * One animation pair exists per adapter and is used by every ticker bind, which is why
     * bindNewsTicker reassigns their listeners each time.
     */
    private Animation inAnimation;
    private Animation outAnimation;

    public HomeMainAdapter(Context context, GameModel gameModel) {
        super(context);
        this.gameModel = gameModel;
        this.inAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_view_in);
        this.outAnimation = AnimationUtils.loadAnimation(context, R.anim.bottom_view_out);
        // Fill-after keeps the headline in its slid-out state until the next slide-in. The 4000 ms
        // start offset is the reading pause: after the slide-in ends and a 200 ms post, the out
        // animation still waits 4000 ms before it moves.
        this.outAnimation.setFillAfter(true);
        this.outAnimation.setStartOffset(4000);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 300, 2000 and 2100 are built from a data-binding inflate, so their bind helpers
        // can call getBinding(). The other types are built from a layout id and are read through
        // getView, getTextView or itemView.
        switch (viewType) {
            case 300:
                return new LookupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_top_predictions, parent, false));
            case 2000:
                return new LookupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_banner_tab_item, parent, false));
            case 2100:
                return new LookupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_main_title_header_3, parent, false));
            case 1700:
                return new LookupViewHolder(parent, R.layout.layout_main_kuaixun);
            case 2600:
                return new LookupViewHolder(parent, R.layout.layout_grid_view);
            case 2800:
                return new LookupViewHolder(parent, R.layout.view_horizontal_10dp);
            case 500:
                return new LookupViewHolder(parent, R.layout.layout_main_tab_footer);
            case 2900:
                return new LookupViewHolder(parent, R.layout.layout_empty_view2);
        }

        return null;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 300:
                // Each cast must match the payload the model stored for that item type; a
                // mismatched payload fails here with a ClassCastException.
                bindNewsBrief((LookupViewHolder) holder, (NewsBriefModel) mObjects.get(position).getData());
                break;
            case 2000:
                bindBannerTab((LookupViewHolder) holder, (BannerTab) mObjects.get(position).getData());
                break;
            case 2100:
                bindTabEntity((LookupViewHolder) holder, (TabEntity) mObjects.get(position).getData());
                break;
            case 1700:
                bindNewsTicker((LookupViewHolder) holder, (List<RecycleNewsModel>) mObjects.get(position).getData());
                break;
            case 2600:
                bindBannerGrid((LookupViewHolder) holder, (ArrayList<BannerTab>) mObjects.get(position).getData());
                break;
            case 500:
                AppUtil.debounceClick(((LookupViewHolder) holder).getView(R.id.tv_more), v -> {
                    Intent intent = new Intent(getContext(), GetMorePostActivity.class);
                    intent.putExtra("game_model", gameModel);
                    AppUtil.startActivitySafely(getContext(), intent);
                });
                break;
            // The empty-view layout's root must be a TextView, because this branch casts itemView
            // and sets a fixed message on it.
            case 2900:
                ((TextView) holder.itemView).setText("暂不支持展示");
                break;
            default:
                break;
        }
    }

    @Override
    public int getViewType(int position) {
        RecyclerViewBaseModel recyclerViewBaseModel = mObjects.get(position);
        return recyclerViewBaseModel.getItemType();
    }

    private void bindTabEntity(LookupViewHolder holder, TabEntity tabEntity) {
        final AdBannerBinding binding = (AdBannerBinding) holder.getBinding();
        // "More" is shown only for the literal "baoZhou" link, the only link that does
        // anything when clicked.
        binding.setShowMore(StringUtils.isNotBlank(tabEntity.link) && "baoZhou".equals(tabEntity.link));
        binding.setTitle(tabEntity.name);
        binding.setMoreText(tabEntity.moreText);
        AppUtil.debounceClick(binding.getRoot(), v -> {
            if("baoZhou".equals(tabEntity.link)) {
                BrowserNav.openDiscountPackage(getContext(), gameModel.gameCode);
            }
        });
    }

    /**
     * Expects at least one headline, since the first title is read with get(0). The TextView's tag
     * holds the index of the headline on screen, and both the rotation and the click handler read
     * it.
     */
    private void bindNewsTicker(LookupViewHolder holder, List<RecycleNewsModel> recycleNewsModels) {
        final  TextView titleView = holder.getTextView(R.id.titleTv);
        titleView.setText(recycleNewsModels.get(0).title);
        titleView.setTag(0);

        // slide in, wait, slide out, then show the next headline
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleView.postDelayed(() -> {
                    titleView.startAnimation(outAnimation);
                }, 200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Because the animations are shared, each bind replaces the listeners set by the previous
        // one, and the callbacks act on the TextView captured by the latest bind.
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Advances the tag cyclically. With 3 headlines, 0 becomes 1 and 1 becomes 2,
                // while 2 is not less than 2 and wraps to 0. The new title is set before the
                // slide-in restarts the cycle.
                titleView.postDelayed(() -> {
                    int tag = (int)titleView.getTag();
                    if (tag < recycleNewsModels.size() - 1) {
                        tag += 1;
                    } else {
                        tag = 0;
                    }
                    titleView.setTag(tag);
                    RecycleNewsModel news = recycleNewsModels.get(tag);
                    titleView.setText(news.title);
                    titleView.startAnimation(inAnimation);
                }, 200);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        titleView.startAnimation(inAnimation);

        // The tap opens the headline whose index is in the tag at tap time, so it follows the
        // rotation.
        AppUtil.debounceClick(titleView, v -> {
            BrowserNav.openUrl(getContext(), AppUtil.toAuthUrl(recycleNewsModels.get((int)titleView.getTag()).url));
        });
    }

    /**
     * The column count follows the banner count, capped at 4. For example, 5 banners give 4
     * columns, 3 give 3, 2 give 2, and 1 or 0 give 1.
     */
    private void bindBannerGrid(LookupViewHolder holder, ArrayList<BannerTab> bannerTabs) {
        // The layout_grid_view root must be an ExpandGridView for this cast.
        GridView gv_layout = (ExpandGridView) holder.itemView;
        int col = 1;
        if (bannerTabs.size() >= 4) {
            col = 4;
        } else if (bannerTabs.size() == 3) {
            col = 3;
        } else if (bannerTabs.size() == 2) {
            col = 2;
        }

        gv_layout.setNumColumns(col);
        // A recycled holder keeps its nested adapter, so later binds refill it through
        // replaceBanners instead of creating a new one.
        if (gv_layout.getAdapter() == null) {
            gv_layout.setAdapter(new BannerTabAdapter(bannerTabs, gameModel));
        } else {
            ((BannerTabAdapter) gv_layout.getAdapter()).replaceBanners(bannerTabs);
        }
    }

    /**
     * Uses the same layout and binding class as a BannerTabAdapter cell, here as a single feed
     * row. A tap opens the banner link via AppUtil.toAuthUrl.
     */
    private void bindBannerTab(LookupViewHolder holder, BannerTab bannerTab) {
        final BannerTabBinding binding = (BannerTabBinding)holder.getBinding();
        binding.setBannerTab(bannerTab);
        binding.executePendingBindings();

        AppUtil.debounceClick(holder.itemView, v -> BrowserNav.openUrl(holder.itemView.getContext(), AppUtil.toAuthUrl(bannerTab.link)));
    }

    /**
     * Sets two tap targets: the info area opens the author's detail by memberid and game code, and
     * the badge's brief layout opens the brief itself.
     */
    private void bindNewsBrief(LookupViewHolder holder, NewsBriefModel newsBriefModel) {
        final NewsItemBinding binding = (NewsItemBinding) holder.getBinding();
        binding.setBrief(newsBriefModel);
        binding.executePendingBindings();

        AppUtil.debounceClick(binding.infoLayout, v -> AppUtil.openDaRenDetail(binding.infoLayout.getContext(), newsBriefModel.memberid, gameModel.gameCode));
        AppUtil.debounceClick(binding.badgeBinding.briefLayout, v -> AppUtil.openNewsBrief(binding.badgeBinding.briefLayout.getContext(), newsBriefModel));
    }
}
