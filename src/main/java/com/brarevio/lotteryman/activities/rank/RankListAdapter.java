/*
 * Binds ranking rows and a no-ranking placeholder row in a RecyclerArrayAdapter, choosing the
 * layout from each item's getItemType. A rank row shows avatar, nickname, a medal image for ranks
 * 1 to 3 or the number for lower ranks, and a follow button. Tapping the row opens the member's
 * detail page with the configured game name. Follow taps go to the listener from
 * setFollowListener, which the ranking activity answers by calling setFollowState with the new
 * state.
 */
package com.brarevio.lotteryman.activities.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnItemClickListener;
import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.model.rank.RankListItemModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankListAdapter extends RecyclerArrayAdapter<MultiItemEntity> {

    /**
     * Passed with the member id when a row opens the detail page.
     */
    private String gameName;
    /**
     * When null, follow buttons are styled but get no click handler.
     */
    private OnItemClickListener followListener;


    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // View type 0 requires the item at that position to be a RankListItemModel, since it is
        // cast without a check.
        switch (holder.getItemViewType()) {
            case 0:
                bindItem((LookupViewHolder) holder, (RankListItemModel) mObjects.get(position));
                break;
            // 2700 is the view type of the empty placeholder row
            case 2700:
                ((TextView)holder.itemView).setText("暂无排行");
                break;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 or 2700 keeps -1, and the method then returns null.
        int layout = -1;
        switch (viewType) {
            case 0:
                layout = R.layout.item_lottery_rank;
                break;
            case 2700:
                layout = R.layout.layout_empty_view2;
                break;
        }

        return layout == -1 ? null : new LookupViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public int getViewType(int position) {
        return mObjects.get(position).getItemType();
    }

    private void bindItem(LookupViewHolder holder, RankListItemModel item) {
        Context context = holder.itemView.getContext();

        ImageLoader.loadUrl(context, item.getPic(), (CircleImageView) holder.getView(R.id.iv_avatar));

        ((TextView) holder.getView(R.id.nameTv)).setText(item.getNickname());
        setFollowState((TextView) holder.getView(R.id.tv_focus), item.getMemberid(), item.isfollow());

        ImageView imgView = (ImageView) holder.getView(R.id.rankIv);
        // Ranks of 3 or less show the image and hide the number; higher ranks do the opposite. For
        // example, rank 2 shows rank_2 with the number hidden, and rank 7 hides the image and
        // shows "7". A rank of 0 or below also takes the image branch, with the transparent color
        // as its content.
        imgView.setVisibility(item.getRaking() <= 3 ? View.VISIBLE : View.GONE);
        int res = item.getRaking() == 1 ? R.drawable.rank_1 :
                (item.getRaking() == 2 ? R.drawable.rank_2 :
                        (item.getRaking() == 3 ? R.drawable.rank_3 : R.color.alpha));
        imgView.setImageResource(res);

        ((TextView) holder.getView(R.id.rankTv)).setText(String.valueOf(item.getRaking()));
        holder.getView(R.id.rankTv).setVisibility(item.getRaking() > 3 ? View.VISIBLE : View.GONE);

        AppUtil.debounceClick(holder.itemView, (view) -> {
            AppUtil.openDaRenDetail(context, item.getMemberid(), gameName);
        });
    }

    /**
     * Also used after a successful toggle to redraw an existing button; each call replaces the
     * click handler so it captures the current state.
     */
    public void setFollowState(TextView txtView, String memberId, boolean isFollow) {
        txtView.setText(isFollow ? "已关注" : "关注");
        txtView.setTextColor(txtView.getContext().getResources().getColor(isFollow ? R.color.color_gray_999999 : R.color.color_white_ffffff));
        txtView.setBackgroundResource(isFollow ? R.drawable.shape_bg_white_stroke_gray_eeeeee_corners_5 : R.drawable.shape_square_box_radius_red_5_solid);
        if (null != followListener) {
            AppUtil.debounceClick(txtView, (view) -> {
                // The listener receives the state to switch to: "0" when currently followed, "1"
                // when not.
                followListener.onItemClick(txtView, memberId, isFollow ? "0" : "1");
            });
        }
    }

    public void setFollowListener(OnItemClickListener listener) {
        this.followListener = listener;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
