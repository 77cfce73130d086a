/*
 * Binds one expert-rank row: the model is bound to the layout, a medal background is chosen from
 * the rank, and two debounced clicks are wired, one opening the member's detail and one toggling
 * follow. The follow request goes through a DarenToolView created on each bind. When the request
 * completes, a FollowChangedEvent is posted so other subscribers can react.
 */
package com.brarevio.lottery.function.expert;

import app.event.FollowChangedEvent;

import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.RanklistModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.DarenToolView;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.RankItemBaseBinding;
import com.jude.easyrecyclerview.adapter.BindingViewHolder;

import org.greenrobot.eventbus.EventBus;

public class RankViewHolder extends BindingViewHolder<RankItemBaseBinding, RecyclerViewBaseModel<RanklistModel>> {
    private String userId;

    public RankViewHolder(RankItemBaseBinding t, String userId) {
        super(t);
        this.userId = userId;
    }

    @Override
    public void setData(RecyclerViewBaseModel<RanklistModel> itemData) {
        final RanklistModel model = itemData.getData();
        rowBinding.setModel(model);
        // Pending bindings run right away, so the row shows the new model before the click
        // handlers below are attached.
        rowBinding.executePendingBindings();

        // The detail screen receives the row's member id together with the viewer's user id that
        // was passed in from the adapter.
        AppUtil.debounceClick(rowBinding.detailView, v -> AppUtil.openDaRenDetail(getContext(), model.MemberId, userId));

        // Ranks 1 to 3 get medal icons, and every other rank sets the background to color 0, which
        // is transparent. Because holders are reused, a recycled row would otherwise keep the
        // previous row's medal.
        switch (model.Raking) {
            case 1:
                rowBinding.rankView.setBackgroundResource(R.drawable.icon_rank_1);
                break;
            case 2:
                rowBinding.rankView.setBackgroundResource(R.drawable.icon_rank_2);
                break;
            case 3:
                rowBinding.rankView.setBackgroundResource(R.drawable.icon_rank_3);
                break;
            default:
                rowBinding.rankView.setBackgroundColor(0);
                break;
        }

        // 关注
        final DarenToolView darenToolView = new DarenToolView(getContext());
        darenToolView.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onReview(int position, ReviewModel reviewModel) {

            }

            @Override
            public void onToggle(int position, boolean ping) {

            }

            @Override
            public void onResult(Boolean success, int victorys, int totals) {

            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onComplete() {
                EventBus.getDefault().post(new FollowChangedEvent());
            }

            @Override
            public void onSelect(int flag) {
            }
        });
        // The action is read from the model when the click happens: "0" when isfollow is already
        // true and "1" otherwise. This code does not change isfollow itself.
        AppUtil.debounceClick(rowBinding.followView, v -> darenToolView.doFollow(model.MemberId, model.isfollow ? "0" : "1"));
    }
}
