/*
 * Shows the user's purchase records in pages, following the message list's pattern but without
 * section headers. onCreateView shows a progress dialog and calls loadRecords. A response with pn
 * 1 builds type-1800 rows into a new PurchasedRecordAdapter and attaches a load-more footer driven
 * by a PurchasedRecordLoadMoreListener. A response with a higher pn updates page and the
 * listener's model, then appends rows through appendRecords. Each row shows the amount with a
 * colored "钻石" suffix and has two click targets: one opens a member detail and one opens
 * PostDetailsPageActivity for the record's id.
 */
package com.brarevio.lottery.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.PurchasedModel;
import com.brarevio.lottery.model.PurchasedModels;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.PostDetailsPageActivity;
import com.brarevio.lotteryman.binding.PurchasedBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;

import app.api.ApiServices;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PurchasedRecordFragment extends RecyclerViewBaseFragment<RecyclerViewBinding>
{
    /**
     * Shown in onCreateView, closed at the start of every handled response, and passed to
     * handleLoadError on failure.
     */
    private ProgressDialog loadingDialog;
    /**
     * Assigned only when a non-empty first page arrives; responses for later pages replace its
     * model.
     */
    private PurchasedRecordLoadMoreListener loadMoreListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        loadingDialog = DialogUtil.showProgress(getActivity());
        loadRecords();
        return binding.getRoot();
    }

    @Override
    protected int getDividerWidth()
    {
        // getDimensionPixelOffset truncates the 10dp value to whole pixels, unlike the rounding
        // getDimensionPixelSize used by the message list.
        return getResources().getDimensionPixelOffset(R.dimen.view_height_10dp);
    }

    @Override
    protected boolean useDivider()
    {
        return true;
    }

    /**
     * The only view type this adapter inflates is 1800; any other type yields a null holder.
     */
    class PurchasedRecordAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel<PurchasedModel>>
    {
        public PurchasedRecordAdapter(Context context, List<RecyclerViewBaseModel<PurchasedModel>> objects)
        {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
        {
            switch (viewType)
            {
                case 1800:
                    return new PurchasedRecordHolder((PurchasedBinding) DataBindingUtil.inflate(
                            LayoutInflater.from(getActivity()), R.layout.layout_purchased_record_item, parent, false));
            }
            return null;
        }

        @Override
        public int getViewType(int position)
        {
            return mObjects.get(position).getItemType();
        }
    }

    /**
     * Static, so it reaches resources through LotteryManApplication.appInstance and gets a context
     * from the row view.
     */
    public static class PurchasedRecordHolder extends com.jude.easyrecyclerview.adapter.BindingViewHolder<PurchasedBinding, RecyclerViewBaseModel<PurchasedModel>>
    {
        public PurchasedRecordHolder(PurchasedBinding binding)
        {
            super(binding);
        }

        @Override
        public void setData(final RecyclerViewBaseModel<PurchasedModel> itemData)
        {
            rowBinding.setPurchased(itemData.getData());
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only types 0 and 2 produce text; any other type leaves the builder empty, and
            // dateView ends up blank.
            switch (itemData.getData().getType())
            {
                case 0:
                    builder.append("打赏 : " + itemData.getData().getMoney() + "钻石");
                    break;
                case 2:
                    builder.append("付费购买 : " + itemData.getData().getMoney() + "钻石");
                    break;
            }

            // The guard keeps setSpan from getting a negative start on an empty builder. The span
            // covers the amount plus the two-character "钻石" suffix. For money 15 and type 0, "打赏 :
            // 15钻石" has length 9, so the start is 9 − 2 − 2 = 5, where "15" begins. String.valueOf
            // gives the same text the concatenation inserted, so the lengths agree.
            if (builder.length() > 0)
            builder.setSpan(
                    new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color)),
                    builder.length() - 2 - String.valueOf(itemData.getData().getMoney()).length(), builder.length(),
                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            rowBinding.dateView.setText(builder);

            // A tap anywhere in the row opens the member detail for memberid; the name view gets
            // its own listener below.
            AppUtil.debounceClick(rowBinding.itemLayout, new AppUtil.IDoListener()
            {
                @Override
                public void doSomething(View v)
                {
                    AppUtil.openDaRenDetail(LotteryManApplication.appInstance,
                            itemData.getData().getMemberid(), null);
                }
            });

            AppUtil.debounceClick(rowBinding.nameView, new AppUtil.IDoListener()
            {
                @Override
                public void doSomething(View v)
                {
                    // The name view opens PostDetailsPageActivity with the record's id under the
                    // "id" extra.
                    Intent intent=new Intent();
                    intent.setClass(rowBinding.getRoot().getContext(), PostDetailsPageActivity.class);
                    intent.putExtra("id",itemData.getData().getId());
                    AppUtil.startActivitySafely(rowBinding.getRoot().getContext(),intent);
                }
            });

            rowBinding.executePendingBindings();
        }
    }

    /**
     * The response's pn chooses between rebuilding for page 1 and appending for later pages; an
     * empty first page shows the empty view and installs nothing.
     */
    final void loadRecords()
    {
        ApiServices.INSTANCE.getNetworkServiceInterface().getSaleList(page + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model ->
                {
                    DialogUtil.dismissProgress(loadingDialog);
                    if (model.model.pn == 1)
                    {
                        if (model.model.list.isEmpty())
                        {
                            showEmptyView();
                        }
                        else
                        {
                            final List<RecyclerViewBaseModel<PurchasedModel>> list = new ArrayList<>();
                            // Rows carry type 1800, the only type PurchasedRecordAdapter can
                            // inflate.
                            Observable.fromIterable(model.model.list).subscribe(datum ->
                                    {
                                        list.add(new RecyclerViewBaseModel<>(datum, 1800));
                                    },
                                    throwable -> handleLoadError(throwable, loadingDialog)
                            );
                            final PurchasedRecordAdapter adapter = new PurchasedRecordAdapter(getActivity(), list);

                            easyRecyclerView.setAdapter(adapter);
                            ViewGroup loadMoreView =
                                    (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance).inflate(R.layout.view_normal_refresh_footer, null, false);
                            ImageView loadingImageView = (ImageView) loadMoreView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);

                            // The cast requires the footer image's drawable to be an
                            // AnimationDrawable.
                            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();

                            // The listener is also stored in the field so that responses for later
                            // pages can hand it their model.
                            adapter.setMore(loadMoreView, loadMoreListener = new PurchasedRecordLoadMoreListener(PurchasedRecordFragment.this, model, animationDrawable, adapter, loadMoreView, loadingImageView));
                        }
                    }
                    else if (model.model.pn > 1)
                    {
                        // page follows the pn the server returned.
                        page = model.model.pn;
                        loadMoreListener.model = model;
                        appendRecords(model);
                    }
                }, throwable -> handleLoadError(throwable, loadingDialog));
    }

    /**
     * Appends a later page's records. It returns without change if no adapter was installed, for
     * instance after an empty first page.
     */
    private void appendRecords(BaseDataModel<PurchasedModels> model)
    {
        if (binding.recyclerView.getAdapter() == null)
        {
            return;
        }

        RecyclerArrayAdapter adapter = (RecyclerArrayAdapter)binding.recyclerView.getAdapter();
        adapter.stopMore();

        final List<RecyclerViewBaseModel<PurchasedModel>> list = new ArrayList<>();
        Observable.fromIterable(model.model.list).subscribe(datum ->
                {
                    list.add(new RecyclerViewBaseModel<>(datum, 1800));
                },
                throwable -> throwable.printStackTrace()
        );
        // The raw RecyclerArrayAdapter type lets addAll take the typed rows without a cast to
        // PurchasedRecordAdapter.
        adapter.addAll(list);
    }
}
