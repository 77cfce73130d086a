/*
 * Lists discount-package offerings for the game given as the parcelable "game_model" argument.
 * onCreateView shows a progress dialog and requests page 1. The response's hotmaster and master
 * lists each become a title row (type 400) followed by item rows (type 1100), and a LoadMoreFooter
 * built from l is added. The footer fetches later pages on click through the shared page counter
 * and appends only master items. getPackageDescription supplies the footer's description for the
 * game code.
 */
package com.brarevio.lottery.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.ApiServices;

import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.MainTitleModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.BaseTextBinding;
import com.brarevio.lotteryman.binding.MainTitleBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;
import com.brarevio.lotteryman.binding.UserProfileBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DiscountPackageFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {
    /**
     * Last page loaded: the footer raises it before a request, replaces it with the response's pn
     * on success and lowers it again on failure.
     */
    private int page = 1;
    private GameModel gameModel;
    private DiscountPackageAdapter adapter;
    /**
     * Holds the dialog shown in onCreateView so the success and error paths can both dismiss it.
     */
    final ProgressDialog[] loadingDialogs = new ProgressDialog[1];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The arguments must carry "game_model", since its gameCode is read immediately.
        gameModel = getArguments().getParcelable("game_model");

        loadingDialogs[0] = DialogUtil.showProgress(getActivity(), true);
        ApiServices.INSTANCE.getNetworkServiceInterface().getDiscountPackageList(gameModel.gameCode, "" + page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    List<RecyclerViewBaseModel> datas = new ArrayList<>();

                    // A section and its title are added only when its list is non-empty; if both
                    // are empty, the adapter holds only the footer.
                    if (model.model.hotmaster != null && model.model.hotmaster.size() > 0) {
                        datas.add(new RecyclerViewBaseModel(new MainTitleModel("编辑推荐", true, 1), 400));
                        Observable.fromIterable(model.model.hotmaster).subscribe(master -> {
                            datas.add(new RecyclerViewBaseModel(master, 1100));
                        });
                    }

                    if (model.model.master != null && model.model.master.size() > 0) {
                        datas.add(new RecyclerViewBaseModel(new MainTitleModel("热门达人", true, 1), 400));
                        Observable.fromIterable(model.model.master).subscribe(master -> {
                            datas.add(new RecyclerViewBaseModel(master, 1100));
                        });
                    }

                    adapter = new DiscountPackageAdapter(getActivity(), datas);
                    // l is passed as the footer type; 0 means no further pages and gives a footer
                    // without a click action.
                    adapter.addFooter(new LoadMoreFooter(model.model.l));
                    binding.recyclerView.setAdapter(adapter);
                    DialogUtil.dismissProgress(loadingDialogs[0]);
                }, e -> {
                    DialogUtil.dismissProgress(loadingDialogs[0]);
                    e.printStackTrace();
                });
        return binding.getRoot();
    }

    public static class TitleHolder extends com.jude.easyrecyclerview.adapter.BindingViewHolder<MainTitleBinding, RecyclerViewBaseModel<MainTitleModel>> {
        public TitleHolder(MainTitleBinding binding, Activity activity, GameModel gameModel) {
            super(binding);
        }

        @Override
        public void setData(RecyclerViewBaseModel<MainTitleModel> model) {
            rowBinding.setMainTitle(model.getData());
            rowBinding.executePendingBindings();
        }
    }

    class DiscountPackageAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel> {

        public DiscountPackageAdapter(Context context, List<RecyclerViewBaseModel> objects) {
            super(context, objects);
        }

        @Override
        public int getViewType(int position) {
            RecyclerViewBaseModel model = (RecyclerViewBaseModel) mObjects.get(position);
            return model.getItemType();
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 400:
                    // Type 400 uses the title header layout; type 1100 reuses MainTabFragment's
                    // content holder with the discount package layout.
                    return new TitleHolder((MainTitleBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_discount_package_title_header, parent, false /* attachToRoot */), getActivity(), gameModel);

                case 1100:
                    return new MainTabFragment.DiscountPackageContentHolder((UserProfileBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_discount_package, parent, false /* attachToRoot */), getActivity(), gameModel);
            }
            // Only types 400 and 1100 are produced, so any other type gets no holder.
            return null;
        }
    }

    class LoadMoreFooter implements RecyclerArrayAdapter.ItemView {

        private int type;

        public LoadMoreFooter(int type) {
            this.type = type;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated anew each time the adapter calls onCreateView, with the game's description
            // bound first.
            BaseTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_discount_package_footer, parent, false /* attachToRoot */);
            binding.setText(getPackageDescription(gameModel.gameCode));
            // With no more pages the footer only shows the end-of-list text and gets no click
            // handler.
            if (type == 0) {
                binding.textView.setText("没有更多了");
                return binding.getRoot();
            } else {
                AppUtil.debounceClick(binding.textView, o -> {
                    binding.textView.setText("加载中...");
                    // The counter is raised before the request: from page 1 a click asks for page
                    // 2, success sets page to the returned pn, and failure puts it back to 1.
                    int page = ++DiscountPackageFragment.this.page;
                    ApiServices.INSTANCE.getNetworkServiceInterface().getDiscountPackageList(gameModel.gameCode, "" + page)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(model -> {
                                DiscountPackageFragment.this.page = model.model.pn;

                                List<RecyclerViewBaseModel> datas = new ArrayList<>();
                                // Later pages append only master items; hotmaster items and
                                // section titles appear on the first page alone.
                                Observable.fromIterable(model.model.master).subscribe(master -> {
                                    datas.add(new RecyclerViewBaseModel(master, 1100));
                                });

                                adapter.addAll(datas);

                                // When l reaches 0 the click handler is replaced with a no-op, so
                                // further clicks send no requests.
                                if (model.model.l == 0) {
                                    binding.textView.setText("没有更多了");
                                    AppUtil.debounceClick(binding.textView, o1->{});
                                } else {
                                    binding.textView.setText("查看更多");
                                }
                            }, e -> {
                                binding.textView.setText("查看更多");
                                DiscountPackageFragment.this.page = page - 1;
                                e.printStackTrace();
                            });
                });
                return binding.getRoot();
            }
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    /**
     * Returns " " for a blank code, "" for a code outside the four listed, and otherwise a fixed
     * package description for that game.
     */
    public static String getPackageDescription(String gameCode) {
        if (StringUtils.isBlank(gameCode)) {
            return " ";
        }
        String content = "";
        switch (gameCode) {
            case "ssq":
                content = "购买双色球包周优惠套餐你将以优惠的价格连续享受3期优质推荐。套餐周期内一期不达标或者达人未按时发布当期推荐将退回该期费用。达人推荐最迟在当期截止投注前1小时发布，请留意你的订单更新，使用客户端将可收到更新提醒功能。 ";
                break;
            case "ChaoJiDaLeTou":
                content = "购买大乐透包周优惠套餐你将以优惠的价格连续享受3期优质推荐。套餐周期内一期不达标或者达人未按时发布当期推荐将退回该期费用。达人推荐最迟在当期截止投注前1小时发布，请留意你的订单更新，使用客户端将可收到更新提醒功能。";
                break;
            case "3d":
                content = "购买福彩3D包周优惠套餐你将以优惠的价格连续享受7期优质推荐。套餐周期内一期不达标或者达人未按时发布当期推荐将退回该期费用。达人推荐最迟在当期截止投注前1小时发布，请留意你的订单更新，使用客户端将可收到更新提醒功能。";
                break;
            case "PaiLieSan":
                content = "购买排列三包周优惠套餐你将以优惠的价格连续享受7期优质推荐。套餐周期内一期不达标或者达人未按时发布当期推荐将退回该期费用。达人推荐最迟在当期截止投注前1小时发布，请留意你的订单更新，使用客户端将可收到更新提醒功能。 ";
                break;
        }
        return content;
    }
}
