/*
 * Shows hot-master rows in a RecyclerView from RecyclerViewBaseModel items, whose item type picks
 * one of two data-bound layouts and the bind helper for it, each taking a HotmasterModel payload.
 * Type 0 rows are inventory cards whose background follows the record type and whose tap opens the
 * inventory page. Type 1 rows open the member's detail. Both load the avatar through ImageLoader
 * with avatar_place_holder.
 */
package com.brarevio.lottery.function.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.HotmasterBinding;
import com.brarevio.lotteryman.binding.HotmasterItemBinding2;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import java.util.List;

public class HotMasterAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel> {

    /**
     * bindInventory passes an empty game code when this is null, but bindHotMaster reads gameCode
     * directly and needs it set.
     */
    private GameModel gameModel;
    public HotMasterAdapter(Context context, List<RecyclerViewBaseModel> data, GameModel gameModel) {
        super(context, data);
        this.gameModel = gameModel;
    }


    @Override
    public int getViewType(int position) {
        // The view type is the item's own getItemType(), so it must be 0 or 1, because OnCreateViewHolder() returns
        // null for any other value.
        RecyclerViewBaseModel recyclerViewBaseModel = mObjects.get(position);
        return recyclerViewBaseModel.getItemType();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses layout_master_item_4_inventory and type 1 its _spf variant. OnBindViewHolder
        // pairs them with bindInventory and bindHotMaster, so the binding casts hold only while
        // these pairs stay aligned.
        switch (viewType) {
            case 0:
                return new LookupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_master_item_4_inventory, parent, false));
            case 1:
                return new LookupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_master_item_4_inventory_spf, parent, false));
        }

        return null;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case 0:
                bindInventory((LookupViewHolder) holder, (HotmasterModel) mObjects.get(position).getData());
                break;
            case 1:
                bindHotMaster((LookupViewHolder) holder, (HotmasterModel) mObjects.get(position).getData());
                break;
        }
    }

    private void bindHotMaster(LookupViewHolder holder, HotmasterModel hotmasterModel) {
        final HotmasterBinding binding = (HotmasterBinding) holder.getBinding();
        final Context context = holder.itemView.getContext();
        binding.setHotmaster(hotmasterModel);
        binding.executePendingBindings();
        ImageLoader.loadWithPlaceholder(context, hotmasterModel.pic, R.drawable.avatar_place_holder, binding.avatar);

        AppUtil.debounceClick(holder.itemView, v -> {
            AppUtil.openDaRenDetail(context, hotmasterModel.memberid, gameModel.gameCode);
        });
    }

    private void bindInventory(LookupViewHolder holder, HotmasterModel hotmasterModel) {
        final HotmasterItemBinding2 binding = (HotmasterItemBinding2) holder.getBinding();
        final Context context = holder.itemView.getContext();
        binding.setHotmaster(hotmasterModel);
        binding.executePendingBindings();
        // Picks the card background from the record type string: "最强战绩" gives red, "最佳方案" gives
        // purple, and any other value, null included, gives blue.
        holder.getView(R.id.itemPnl).setBackgroundResource("最强战绩".equals(hotmasterModel.type) ? R.drawable.daily_inventory_red_bg : "最佳方案".equals(hotmasterModel.type) ? R.drawable.daily_inventory_purple_bg : R.drawable.daily_inventory_blue_bg);


        ImageLoader.loadWithPlaceholder(context, hotmasterModel.pic, R.drawable.avatar_place_holder, binding.avatarImg);

        AppUtil.debounceClick(holder.itemView, v -> {
            // The tap opens the inventory page for the current game, not a page for this member.
            BrowserNav.openInventory(context, gameModel != null ? gameModel.gameCode : "");
        });
    }
}
