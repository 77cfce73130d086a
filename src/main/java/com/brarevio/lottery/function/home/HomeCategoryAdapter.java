/*
 * Turns a list of typed rows into home-screen views for category games, on top of HomeMainAdapter.
 * OnCreateViewHolder maps each row number to a layout and OnBindViewHolder casts that row's data
 * to the type the number implies, so the two switches and the data placed in mObjects must agree.
 * Type numbers not listed in a switch fall through to the superclass. The issue shown in the match
 * group row is held in selectedIssue, which the row's own picker dialog and setSelectedIssue both
 * write and each bind of that row reads. Banner rows and the two horizontal recycler rows reuse
 * whatever the recycled view already holds.
 */
package com.brarevio.lottery.function.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.IssueInfo;
import app.banner.BannerImageLoader;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.SoccerBet310DataModel;
import com.brarevio.lottery.model.recommend.ZucaiModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.view.MyBanner;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.GetMorePostActivity;
import com.brarevio.lotteryman.binding.HotmasterBinding2;
import com.brarevio.lotteryman.binding.SoccerBetItemBinding;
import com.brarevio.lotteryman.binding.TwoColumnBinding;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Home list adapter for category games. Unlike HomeDigitAdapter, super.OnBindViewHolder runs before the
 * type-specific binding here.
 */
public class HomeCategoryAdapter extends HomeMainAdapter {
    /**
     * Stays null or blank until the first bind of a 2500 row, which sets it to the first entry of
     * zucaiissue. After that it changes only through the issue dialog or setSelectedIssue, and
     * every later bind shows it in the title.
     */
    private String selectedIssue;

    public HomeCategoryAdapter(Context context, GameModel gameModel) {
        super(context, gameModel);
    }

    /**
     * Fills a grid row whose span count is the list size capped at 3: 2 items give 2 columns and 5
     * items give 3 columns. An empty list would give a span count of 0, which GridLayoutManager
     * rejects, so callers must pass at least one item. Padding and the adapter are set up only on
     * the first bind, because they stay on the recycled view.
     */
    private void bindGridRecycler(LookupViewHolder viewHolder, ArrayList<RecyclerViewBaseModel> list) {
        Context context = viewHolder.itemView.getContext();
        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView;
        // The cast holds because RecyclerView pools holders by view type. A 101 holder is
        // therefore never rebound as a 102 row, even though both use the same layout.
        HotMasterAdapter adapter = (HotMasterAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, list.size() <= 3 ? list.size() : 3);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setPadding(0, AppUtil.dpToPx(context, 21.0F), 0, AppUtil.dpToPx(context, 19.0F));
            adapter = new HotMasterAdapter(context, list, gameModel);
            recyclerView.setAdapter(adapter);
        } else {
            // The layout manager is rebuilt only when adapter.getCount() differs from the new list size.
            // Otherwise the existing one is kept.
            if (adapter.getCount() != list.size()) {
                GridLayoutManager linearLayoutManager = new GridLayoutManager(context, list.size() <= 3 ? list.size() : 3);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            // Clearing before addAll replaces the contents rather than appending to what the
            // previous bind left.
            adapter.clear();
            adapter.addAll(list);
        }
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The superclass binding runs first, so the type-specific work below can override anything
        // it set on the same views.
        super.OnBindViewHolder(holder, position);
        switch (holder.getItemViewType()) {
            case 101:
                bindGridRecycler((LookupViewHolder) holder, (ArrayList<RecyclerViewBaseModel>) mObjects.get(position).getData());
                break;
            case 103: {
                ImageView imageIv = (ImageView) ((LookupViewHolder) holder).getView(R.id.imageIv);
                // A null gameModel, or any game code other than ZuCai14, selects the second
                // drawable.
                imageIv.setImageResource(gameModel != null && "ZuCai14".equals(gameModel.gameCode) ? R.drawable.title_daily_hot : R.drawable.title_daily_inventory);
                break;
            }
            case 102: {
                bindBannerGrid((LookupViewHolder) holder, (ArrayList<RecyclerViewBaseModel>) mObjects.get(position).getData());
                break;
            }
            case 1000: {
                // The third argument goes to BannerImageLoader's constructor. This row passes 0,
                // while the 1900 row below passes the pixel size of R.dimen.radius_6dp.
                bindBanner((LookupViewHolder) holder, (ArrayList<AdModel>) mObjects.get(position).getData(), 0);
                break;
            }
            case 1900: {
                LookupViewHolder holder1 = (LookupViewHolder) holder;
                bindBanner(holder1, (ArrayList<AdModel>) mObjects.get(position).getData(), holder1.itemView.getResources().getDimensionPixelOffset(R.dimen.radius_6dp));
                break;
            }
            case 800: {
                bindHotmaster((LookupViewHolder) holder, (HotmasterModel) mObjects.get(position).getData());
                break;
            }
            case 2500: {
                bindZucaiMatches((LookupViewHolder) holder, (ZucaiModel) mObjects.get(position).getData());
                break;
            }
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 101 and 102 share one layout but are bound differently. 2500 and 800 are inflated
        // through DataBindingUtil so that holder.getBinding() returns a binding in their bind
        // methods, while the other listed types are inflated without one.
        switch (viewType) {
            case 101:
            case 102: {
                LookupViewHolder holder = new LookupViewHolder<>(parent, R.layout.layout_horizontal_recycleview);
                return holder;
            }
            case 103: {
                LookupViewHolder holder = new LookupViewHolder<>(parent, R.layout.layout_main_title_header_image);
                return holder;
            }
            case 1000: {
                LookupViewHolder holder1 = new LookupViewHolder<>(parent, R.layout.layout_main_sporttery_middle_banner);
                return holder1;
            }
            case 1900: {
                LookupViewHolder holder1 = new LookupViewHolder<>(parent, R.layout.layout_main_sporttery_banner);
                return holder1;
            }
            case 2500: {
                return new LookupViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(getContext())
                        , R.layout.layout_soccer_bet_310_vs_group, parent, false));
            }
            case 800: {
                return new LookupViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(getContext())
                        , R.layout.layout_hot_master_item, parent, false));
            }
        }
        return super.OnCreateViewHolder(parent, viewType);
    }

    /**
     * Each bind builds a new image loader, replaces the image list, sets a 4000 ms interval and
     * restarts the banner.
     */
    private void bindBanner(LookupViewHolder viewHolder, ArrayList<AdModel> adModels, int patchResId) {
        MyBanner banner = (MyBanner) viewHolder.itemView;
        banner.setImageLoader(new BannerImageLoader(patchResId));
        banner.setImages(adModels);
        banner.setInterval(4000);
        banner.start();
    }

    private void bindZucaiMatches(LookupViewHolder holder, ZucaiModel zucaiModel) {
        TwoColumnBinding twoColumnBindingBinding = (TwoColumnBinding) holder.getBinding();
        if (StringUtils.isBlank(selectedIssue)) {
            // When selectedIssue is blank, zucaiissue must hold at least one entry, or get(0)
            // throws.
            selectedIssue = zucaiModel.zucaiissue.get(0);
        }
        twoColumnBindingBinding.titleText.setText(selectedIssue + "期");
        // A recycled holder still carries the match views from its previous bind. Without this
        // call, each rebind would append another full set.
        twoColumnBindingBinding.rightLayout.removeAllViews();
        List<SoccerBet310DataModel> models = zucaiModel.zucaitakingon;
        if (models != null) {
            // With no scheduler given, fromIterable emits synchronously on the calling thread. All
            // match views are therefore added, in list order, before the method goes on.
            Observable.fromIterable(models).subscribe(model -> {
                SoccerBetItemBinding itemBinding = (SoccerBetItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext())
                        , R.layout.layout_soccer_bet_310_vs, null, false);
                itemBinding.setDataModel(model);
                itemBinding.setPosition(model.getSeq());
                // Each match view gets the R.dimen.view_height_20dp offset as width and the
                // view_height_210dp offset as height, with the 8dp margin on both sides.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        getContext().getResources().getDimensionPixelOffset(R.dimen.view_height_20dp),
                        getContext().getResources().getDimensionPixelOffset(R.dimen.view_height_210dp));
                lp.leftMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.view_margin_8dp);
                lp.rightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.view_margin_8dp);
                twoColumnBindingBinding.rightLayout.addView(itemBinding.getRoot(), lp);
            });
        } else {
            // The placeholder is added only when the list is null. A non-null empty list leaves
            // rightLayout with no children.
            TextView emptyTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_load_empty, null, false);
            emptyTv.setText("暂无对阵");
            twoColumnBindingBinding.rightLayout.addView(emptyTv);
        }
        // The listener is registered again on every bind and captures this bind's zucaiModel, so
        // the dialog lists the issues of the most recent data.
        AppUtil.debounceClick(twoColumnBindingBinding.titleText, v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            List<CharSequence> items = new ArrayList<>();
            builder.setTitle("选择期次");
            // Copies the issue strings into a CharSequence list, because setSingleChoiceItems
            // takes an array of that type.
            Observable.fromIterable(zucaiModel.zucaiissue).subscribe(item -> {
                items.add(item);
            });
            CharSequence[] strs = items.toArray(new CharSequence[]{});
            // indexOf gives -1 when the current issue is not in the list, so no item is checked.
            // Choosing an issue stores it and hands an IssueInfo to EventBus.
            // The title text changes only on the next bind.
            builder.setSingleChoiceItems(strs, items.indexOf(selectedIssue), (dialog, which) -> {
                selectedIssue = (String) strs[which];
                EventBus.getDefault().post(new IssueInfo((String) strs[which]));
                dialog.dismiss();
            }).show();
        });
    }

    /**
     * A blank memberid marks a "more" tile. Its avatar is cleared and set to a fixed drawable, and
     * a tap opens GetMorePostActivity with the game model and a true flag. Any other memberid
     * opens that member's detail page for the current game code.
     */
    private void bindHotmaster(LookupViewHolder holder, HotmasterModel hotmasterModel) {
        HotmasterBinding2 binding = (HotmasterBinding2) holder.getBinding();
        Context context = holder.itemView.getContext();
        binding.setHotmaster(hotmasterModel);
        // Applies the model to the views at once, before the row is drawn, instead of on the next
        // frame.
        binding.executePendingBindings();
        if (StringUtils.isBlank(hotmasterModel.memberid)) {
            ImageLoader.clear(context, binding.avatarView);
            binding.avatarView.setImageResource(R.drawable.more_hot_master);
            AppUtil.debounceClick(holder.itemView, v -> {
                Intent intent = new Intent(context, GetMorePostActivity.class);
                intent.putExtra("game_model", gameModel);
                intent.putExtra("boolean", true);
                AppUtil.startActivitySafely(context, intent);
            });
        } else {
            AppUtil.debounceClick(holder.itemView, v -> {
                // gameModel.gameCode is read at tap time, so gameModel must be non-null when a
                // member tile is tapped.
                AppUtil.openDaRenDetail(context, hotmasterModel.memberid, gameModel.gameCode);
            });
        }
    }

    /**
     * On the first bind, sets up a horizontal list with 10dp top and bottom padding, a gradient
     * background and a MasterIndicatorAdapter. Later binds only swap that adapter's contents.
     */
    private void bindBannerGrid(LookupViewHolder viewHolder, ArrayList<RecyclerViewBaseModel> list) {
        Context context = viewHolder.itemView.getContext();
        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView;
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            int padding = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp);
            recyclerView.setPadding(0, padding, 0, padding);
            recyclerView.setBackgroundResource(R.drawable.shape_gradient_f3f4f5_2_ffffff);
            recyclerView.setAdapter(new MasterIndicatorAdapter(context, list));
        } else {
            ((MasterIndicatorAdapter) recyclerView.getAdapter()).clear();
            ((MasterIndicatorAdapter) recyclerView.getAdapter()).addAll(list);
        }
    }

    /**
     * Takes effect at the next bind of the 2500 row. Passing a blank value makes that bind fall
     * back to the first issue again.
     */
    public void setSelectedIssue(String selectedIssue) {
        this.selectedIssue = selectedIssue;
    }
}
