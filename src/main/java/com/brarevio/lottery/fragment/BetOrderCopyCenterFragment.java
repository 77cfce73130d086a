package com.brarevio.lottery.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiServices;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BetOrderCopyModel;
import com.brarevio.lottery.model.BetOrderCopyModelO;
import com.brarevio.lottery.model.BetOrderCopyModels;
import com.brarevio.lottery.model.BetOrderCopyNav;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BetOrderCopyDetailActivity;
import com.brarevio.lotteryman.binding.BetOrderCopyItemBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;

import d.a.g_2;

import io.reactivex.android.c.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists copyable bet orders page by page, keeping only orders whose game matches a checked nav
 * entry. The last response is kept so check states and the next page number carry over.
 */
public class BetOrderCopyCenterFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {
    private BGARefreshLayout refreshLayout;
    private BaseDataModel<BetOrderCopyModels> model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    public static class BetOrderCopyHolder extends com.jude.easyrecyclerview.b.b_2<BetOrderCopyItemBinding, RecyclerViewBaseModel<BetOrderCopyModelO>> {
        public BetOrderCopyHolder(BetOrderCopyItemBinding binding) {
            super(binding);
        }

        @Override
        public void b(RecyclerViewBaseModel<BetOrderCopyModelO> model) {
            t.setOrder(model.getData());
            // The level images are set before executePendingBindings so the row is drawn complete
            // in a single pass.
            BetOrderCopyDetailActivity.showMultiplierImages(model.getData().getMember().getNewlevel(), t.levelBinding.mAvatar, A(), t.levelBinding.mIcon);
            t.executePendingBindings();
            // The intent is built on each bind, so a recycled holder always opens the order it
            // currently shows.
            Intent intent = new Intent(A(), BetOrderCopyDetailActivity.class);
            intent.putExtra("game_code", model.getData().getN());
            intent.putExtra("game_name", model.getData().getCn());
            intent.putExtra("id", model.getData().getId());
            AppUtil.debounceClick(t.cnText, o -> AppUtil.startActivitySafely(A(), intent));
        }
    }

    // Carries the nav check states over from the previous page, then keeps only items of checked navs.
    private List<RecyclerViewBaseModel<BetOrderCopyModel>> buildItemList(BaseDataModel<BetOrderCopyModels> model) {
        // On the first load, or before an adapter exists, every nav starts checked, so nothing is
        // filtered out.
        if (this.model == null || easyRecyclerView.getAdapter() == null) {
            g_2.a(model.model.getO().nav).a(nav -> {
                nav.setChecked(true);
            }, e -> {
                e.printStackTrace();
            });
        } else {
            // Otherwise each new nav takes the check state of the old nav with the same id,
            // ignoring case. A nav with no old match keeps the state the response gave it.
            g_2.a(this.model.model.getO().nav).a(
                    oldNav -> {
                        g_2.a(model.model.getO().nav)
                                .c(nav -> nav.getId().equalsIgnoreCase(oldNav.getId()))
                                .a(nav -> nav.setChecked(oldNav.isChecked()));
                    });
        }
        // Stored only after the copy loop, which still reads the previous model. The load-more
        // footer reads pn and l from this field.
        this.model = model;
        final List<RecyclerViewBaseModel<BetOrderCopyModel>> datas = new ArrayList<>();
        // Items are tagged 1200, the only view type the adapter creates.
        g_2.a(model.model.getO().list)
                .c(o -> {
                            // Single-element array because the lambda cannot assign a captured
                            // local. It stays false when the nav check emits nothing, and the item
                            // is then dropped.
                            final Boolean[] isChecked = {false};
                            g_2.a(model.model.getO().nav)
                                    .b(n -> (n.getName().equalsIgnoreCase(o.getCn()) || n.getId().equalsIgnoreCase(o.getN())) && n.isChecked())
                                    .a(chk -> isChecked[0] = chk);
                            return isChecked[0];
                        }
                )

                .a(o -> datas.add(new RecyclerViewBaseModel(o, 1200)),
                        e -> e.printStackTrace()
                );
        return datas;
    }

    class BetOrderCopyAdapter extends com.jude.easyrecyclerview.b.g_2<RecyclerViewBaseModel<BetOrderCopyModel>> {

        public BetOrderCopyAdapter(Context context, List<RecyclerViewBaseModel<BetOrderCopyModel>> objects) {
            super(context, objects);
        }

        @Override
        public int h(int position) {
            RecyclerViewBaseModel<BetOrderCopyModel> model = (RecyclerViewBaseModel<BetOrderCopyModel>) c.get(position);
            return model.getItemType();
        }

        @Override
        public com.jude.easyrecyclerview.b.a_2 c(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1200:
                    return new BetOrderCopyHolder(
                            DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                                    R.layout.layout_bet_order_copy_item, parent, false /* attachToRoot */)
                    );
            }
            // Any other view type yields no holder.
            return null;
        }
    }

    private void showFirstPage(BaseDataModel<BetOrderCopyModels> model) {
        final List<RecyclerViewBaseModel<BetOrderCopyModel>> datas = buildItemList(model);
        // A page that filters down to nothing triggers the next page at once. This repeats until
        // some page has matching items or a request fails.
        if (datas.size() <= 0) {
            requestPage(refreshLayout, model.model.getO().pn + 1);
        } else {
            refreshLayout.c();
        }
        BetOrderCopyAdapter adapter = new BetOrderCopyAdapter(getActivity(), datas);
        final ViewGroup footer = (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance).inflate(R.layout.view_normal_refresh_footer, null, false);
        ImageView chrysanthemum = (ImageView) footer.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
        final AnimationDrawable animationDrawable = (AnimationDrawable) chrysanthemum.getDrawable();
        adapter.a(footer, new com.jude.easyrecyclerview.b.g_2.g_3() {
            @Override
            public void b() {

            }

            @Override
            public void a() {
                // Load-more does nothing while the refresh layout is missing or not idle, so a
                // pull-to-refresh and a footer load never run together.
                if (refreshLayout == null || refreshLayout.getCurrentRefreshStatus() != BGARefreshLayout.i_2.IDLE) {
                    return;
                }
                try {
                    // An l above zero is taken to mean more pages remain. At zero the footer
                    // switches to the "没有更多了" text and hides the spinner.
                    if (((BetOrderCopyModels) BetOrderCopyCenterFragment.this.model.model).getO().l > 0) {
                        animationDrawable.start();
                        loadPage(((BetOrderCopyModels) BetOrderCopyCenterFragment.this.model.model).getO().pn + 1);
                    } else {
                        adapter.n();
                        TextView nofifyTextView = (TextView) footer.getChildAt(1);
                        chrysanthemum.setVisibility(View.GONE);
                        nofifyTextView.setText("没有更多了");
                        adapter.a((View) footer);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        });
        ((RecyclerViewBinding) binding).recyclerView.setAdapter(adapter);
    }

    /**
     * Null until the first response arrives.
     */
    public BetOrderCopyModels getModels() {
        if (model == null) {
            return null;
        }
        return model.model;
    }

    /**
     * Without a refresh layout no request is made. The one given is kept for the callbacks and for
     * later page loads.
     */
    public void requestPage(BGARefreshLayout refreshLayout, int pn) {
        if (null == refreshLayout) {
            return;
        }

        this.refreshLayout = refreshLayout;

        a_2.a().a().a(() ->
                ApiServices.INSTANCE.getNetworkServiceInterface().getCoopHall(pn + "", "1")
                        .a(a_2.a())
                        .a(model -> {
                            // The page number in the response, not the one requested, decides
                            // whether the list is rebuilt (page 1) or extended.
                            if (model.model.getO().pn != 1) {
                                showNextPage(model);
                            } else {
                                showFirstPage(model);
                            }
                        }, e -> {
                            this.refreshLayout.c();
                            e.printStackTrace();
                            handleLoadError(e, null);
                        })
        );
    }

    private void showNextPage(BaseDataModel<BetOrderCopyModels> model) {
        // Before any adapter exists, a later page is shown as the first one.
        if (((RecyclerViewBinding) binding).recyclerView.getAdapter() == null) {
            showFirstPage(model);
            return;
        }

        BetOrderCopyAdapter adapter = (BetOrderCopyAdapter) ((RecyclerViewBinding) binding).recyclerView.getAdapter();
        final List<RecyclerViewBaseModel<BetOrderCopyModel>> datas = buildItemList(model);
        if (datas.size() > 0) {
            refreshLayout.c();
            adapter.n();
            adapter.a(datas);
        } else {
            // An empty filtered page skips ahead to the following page.
            requestPage(refreshLayout, model.model.getO().pn + 1);
        }
    }

    public void loadPage(int page) {
        requestPage(refreshLayout, page);
    }

    /**
     * Matches names only, ignoring case; buildItemList also matches by id. Needs a loaded model
     * and a refresh layout, since both are used without checks.
     */
    public void checkNavs(final List<String> namesOrIds) {
        g_2.a(model.model.getO().nav)
                .a(new d.a.p.d_2<BetOrderCopyNav>() {
                    @Override
                    public void accept(final BetOrderCopyNav nav) {
                        g_2.a(namesOrIds)
                                .b(new d.a.p.g_2<String>() {
                                    @Override
                                    public boolean a(String s) {
                                        return s.equalsIgnoreCase(nav.getName());
                                    }
                                })
                                .a(new d.a.p.d_2<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        nav.setChecked(aBoolean);
                                    }
                                });
                    }
                });
        refreshLayout.b();
    }
}
