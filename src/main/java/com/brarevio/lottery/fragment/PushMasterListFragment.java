/*
 * Shows a paged list of followed entries, each with its own push switch, under a header switch
 * that reports its state back to the hosting activity. onCreateView shows a progress dialog and
 * calls loadMasterList, which requests the current page. A response whose pn is 1 builds a new
 * adapter with the header and a load-more footer. A response whose pn is above 1 is appended
 * through refreshAdapter. The fields page, lastResponse and progressDialogs are shared between the
 * request callback, the footer listener and the error path.
 */
package com.brarevio.lottery.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.FavModel;
import com.brarevio.lottery.model.FavlistModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.FavListItemBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;
import com.brarevio.lotteryman.binding.SwitchItemBaseBinding;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.BindingViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

public class PushMasterListFragment extends RecyclerViewBaseFragment<RecyclerViewBinding> {

    /**
     * Holds the dialog created in onCreateView; both the success callback and onLoadError dismiss
     * slot 0, so onCreateView must fill it before any response arrives.
     */
    private ProgressDialog[] progressDialogs;

    /**
     * Latest response of any page, kept so the footer listener can decide later whether another
     * page exists.
     */
    private BaseDataModel<FavModel> lastResponse;

    private void loadMasterList() {
        // The page number is sent as a string (page 3 gives "3"), and results are observed on the
        // main thread because the callback changes views.
        ApiServices.INSTANCE.getNetworkServiceInterface().getMasterFollowList("" + page)
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中执行
                .subscribe(new Consumer<BaseDataModel<FavModel>>() {
                    public void accept(BaseDataModel<FavModel> response) {
                        // This runs on every response, not only the first, so later pages also
                        // dismiss the same dialog.
                        DialogUtil.dismissProgress(progressDialogs[0]);
                        // A detached fragment has no activity, so the view work below is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        lastResponse = response;
                        // A pn of 1 always builds a fresh adapter, so any rows shown before are
                        // replaced rather than appended to.
                        if (response.model.pn == 1) {
                            if (!response.model.list.isEmpty()) {
                                MasterListAdapter adapter = new MasterListAdapter(getContext(), buildItems(response));
                                easyRecyclerView.setAdapter(adapter);
                                // The header is added after setAdapter and sits above the
                                // 1400-type rows.
                                adapter.addHeader(new PushSwitchHolder());
                                //添加  设置"没有更多"的布局
                                final ViewGroup footerView = (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance).inflate(R.layout.view_normal_refresh_footer, null, false);
                                final ImageView chrysanthemum = (ImageView) footerView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);

                                final AnimationDrawable animationDrawable = (AnimationDrawable) chrysanthemum.getDrawable();
                                // This callback reads l from the latest response received.
                                // When l is 1 it requests the next page; otherwise it turns the
                                // footer into the no-more text.
                                adapter.setMore(footerView, new RecyclerArrayAdapter.OnMoreListener() {
                                    @Override
                                    public void onMoreShow() {
                                        try {
                                            if (lastResponse.model.l == 1) {
                                                animationDrawable.start();
                                                // page is raised before the call so the request
                                                // carries the next number; for example, page 1
                                                // becomes 2 and "2" is sent.
                                                page++;
                                                loadMasterList();
                                            } else {
                                                adapter.stopMore();
                                                // The footer layout must have its TextView as the
                                                // second child; any other layout makes this cast
                                                // throw, and the catch below only prints it.
                                                TextView textView = (TextView) footerView.getChildAt(1);

                                                chrysanthemum.setVisibility(View.GONE);
                                                textView.setText("没有更多了");
                                                adapter.setNoMore((View) footerView);
                                            }

                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onMoreClick() {

                                    }
                                });
                            } else {
                                // An empty first page shows the empty view instead of installing
                                // an adapter.
                                showEmptyView();
                            }
                        } else if (response.model.pn > 1) {
                            // page follows the server's pn before appending; a pn of 0 or below
                            // matches neither branch, so only lastResponse changes.
                            page = response.model.pn;
                            refreshAdapter(response);
                        }

                    }
                }, this::onLoadError);
    }

    /**
     * Header row holding the overall on/off switch for this screen.
     */
    public class PushSwitchHolder implements RecyclerArrayAdapter.ItemView {

        public PushSwitchHolder() {
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            SwitchItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_push_on_off_item, parent, false);
            // The binding is stored in the tag so onBindView(View) can get it back without inflating again.
            binding.getRoot().setTag(binding);
            return binding.getRoot();
        }

        @Override
        public void onBindView(View itemView) {
            SwitchItemBaseBinding binding = (SwitchItemBaseBinding) itemView.getTag();
            binding.setLabel("方案推送");


            // The initial state comes from the launching intent's "boolean" extra and defaults to
            // false when it is absent.
            binding.switchButton.setChecked(getActivity().getIntent().getBooleanExtra("boolean", false));
            binding.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
                Intent intent = new Intent();
                intent.putExtra("boolean", isChecked);
                // Each toggle replaces the activity's result, so the state at the last toggle is
                // what the caller receives.
                getActivity().setResult(Activity.RESULT_OK, intent);});
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The dialog must exist before loadMasterList, because its callbacks dismiss
        // progressDialogs[0].
        progressDialogs = new ProgressDialog[1];
        progressDialogs[0] = DialogUtil.showProgress(getActivity());
        loadMasterList();
        return binding.getRoot();
    }

    /**
     * Observable.fromIterable without a scheduler emits on the calling thread, so the list is
     * fully filled before it is returned; an empty source list yields an empty result.
     */
    private ArrayList<RecyclerViewBaseModel<FavlistModel>> buildItems(BaseDataModel<FavModel> response) {
        final ArrayList<RecyclerViewBaseModel<FavlistModel>> items = new ArrayList<>();
        Observable.fromIterable(response.model.list)
                .subscribe(new Consumer<FavlistModel>() {
                    public void accept(FavlistModel item) {
                        // Every item gets type 1400, which must match the case in
                        // MasterListAdapter.OnCreateViewHolder. Any other type gets a null holder.
                        items.add(new RecyclerViewBaseModel<FavlistModel>(item, 1400));
                    }
                }, this::onLoadError);
        return items;
    }

    /**
     * Unlike the base handleLoadError, this shows the empty view on failure of any page, not only
     * the first.
     */
    private void onLoadError(Throwable error) {
        DialogUtil.dismissProgress(progressDialogs[0]);
        error.printStackTrace();
        showEmptyView();
    }

    @Override
    protected boolean useDivider() {
        return true;
    }

    private void refreshAdapter(BaseDataModel<FavModel> response) {
        // With no adapter, for example after an empty first page, appended pages are dropped.
        if (binding.recyclerView.getAdapter() == null) {
            return;
        }
        MasterListAdapter adapter = (MasterListAdapter) binding.recyclerView.getAdapter();
        // The loading footer is stopped before the new rows are added, so the next footer display
        // can trigger the following page.
        adapter.stopMore();
        adapter.addAll(buildItems(response));
    }

    class MasterListAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel<FavlistModel>> {

        public MasterListAdapter(Context context, List<RecyclerViewBaseModel<FavlistModel>> objects) {
            super(context, objects);
        }

        @Override
        public int getViewType(int position) {
            // The view type is read from the model, so it must match a case in OnCreateViewHolder.
            return mObjects.get(position).getItemType();
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1400:
                    return new MasterItemHolder((FavListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_push_master_item, parent, false));
            }
            return null;
        }
    }

    public class MasterItemHolder extends BindingViewHolder<FavListItemBinding, RecyclerViewBaseModel<FavlistModel>> {

        public MasterItemHolder(FavListItemBinding binding) {
            super(binding);
        }

        @Override
        public void setData(RecyclerViewBaseModel<FavlistModel> model) {
            rowBinding.setFavItem(model.getData());

            // The old listener is removed first so that setChecked on a recycled row cannot send a
            // request for the previously bound item.
            rowBinding.switchButton.setOnCheckedChangeListener(null);
            rowBinding.switchButton.setEnableEffect(false);
            rowBinding.switchButton.setChecked(model.getData().ispush);
            rowBinding.switchButton.setEnableEffect(true);
            // Applies the favItem binding immediately so the row is complete before the new
            // listener is attached.
            rowBinding.executePendingBindings();
            // A new listener is bound to this row's model on each setData.
            rowBinding.switchButton.setOnCheckedChangeListener(new PushSwitchListener(this, model));
        }
    }
}
