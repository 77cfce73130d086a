/*
 * Shows a paged message list in the base fragment's recycler view. onCreateView opens a progress
 * dialog and calls loadMessages, whose response handler branches on the page number the server
 * returns. A first page builds the item list with "最新" and "以前" section headers, installs a new
 * MessageCenterAdapter and attaches a load-more footer with a MessageCenterLoadMoreListener. Any
 * later page updates page and that listener's model, then appendMessages adds plain message rows
 * to the existing adapter. The view-type codes 1600 (header text) and 1700 (message) written into
 * each RecyclerViewBaseModel must match the cases in OnCreateViewHolder.
 */
package com.brarevio.lottery.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MessageCenterModel;
import com.brarevio.lottery.model.MessageCenterModels;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.MessageCenterBinding;
import com.brarevio.lotteryman.binding.SimpleTextBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;

import app.api.ApiServices;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MessageCenterFragment extends RecyclerViewBaseFragment<RecyclerViewBinding>
{
    /**
     * Opened in onCreateView, closed at the start of every response loadMessages handles, and
     * passed to handleLoadError on failure.
     */
    private ProgressDialog loadingDialog;
    /**
     * Assigned only when a non-empty first page arrives; responses for later pages write their
     * model into it.
     */
    private MessageCenterLoadMoreListener loadMoreListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // The dialog is shown before the request starts, so it covers the first page load.
        loadingDialog = DialogUtil.showProgress(getActivity());
        loadMessages();
        return binding.getRoot();
    }

    @Override
    protected int getDividerWidth()
    {
        // Row spacing is the 10dp dimension converted to pixels; getDimensionPixelSize rounds the
        // value and gives at least one pixel for a nonzero dimension.
        return getResources().getDimensionPixelSize(R.dimen.view_height_10dp);
    }

    @Override
    protected boolean useDivider()
    {
        return true;
    }


    /**
     * Picks a holder for each RecyclerViewBaseModel from the item type stored in that model.
     */
    class MessageCenterAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel>
    {
        public MessageCenterAdapter(Context context, List<RecyclerViewBaseModel> objects)
        {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Types other than 1600 and 1700 fall through to return null, so every model put in
            // the list must carry one of these two codes.
            switch (viewType)
            {
                case 1600:
                    return new com.brarevio.lottery.fragment.MessageCenterFragment.DateHeaderHolder((SimpleTextBinding) DataBindingUtil.inflate(
                            LayoutInflater.from(getActivity()), R.layout.layout_game_list_date_item, parent, false));
                case 1700:
                    return new MessageItemHolder((MessageCenterBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                            R.layout.layout_message_center_item, parent, false));
            }
            return null;
        }

        @Override
        public int getViewType(int position)
        {
            // The type comes from the model itself, so headers and messages can be interleaved in
            // one list.
            return mObjects.get(position).getItemType();
        }
    }

    /**
     * Inner, not static, because it reads the fragment's easyRecyclerView and resources to lay out
     * a text-only section header.
     */
    public class DateHeaderHolder extends com.jude.easyrecyclerview.adapter.BindingViewHolder<SimpleTextBinding, RecyclerViewBaseModel<String>>
    {
        public DateHeaderHolder(SimpleTextBinding binding)
        {
            super(binding);
        }

        @Override
        public void setData(RecyclerViewBaseModel<String> itemData)
        {
            // The adapter is looked up only to find this header's position in the list.
            RecyclerArrayAdapter adapter = (RecyclerArrayAdapter) MessageCenterFragment.this.easyRecyclerView.getAdapter();
            SimpleTextBinding v = (SimpleTextBinding) rowBinding;
            v.mLabel.setText(itemData.getData());
            // Both branches set height and gravity because rows are recycled, and a view that was
            // the top header can be reused lower down. With a count of 0 no "最新" header is
            // inserted, so the "以前" header sits at position 0 and gets the top layout.
            if (adapter.getPosition(itemData) == 0)
            {
                //居底
                v.getRoot().getLayoutParams().height = MessageCenterFragment.this.getResources().getDimensionPixelOffset(R.dimen.view_height_30dp);
                v.mLabel.setGravity(Gravity.BOTTOM);
            }
            else
            {
                //居中
                v.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                v.mLabel.setGravity(Gravity.CENTER_VERTICAL);
            }
            // Applies the bound values now rather than on the next frame, so the row is measured
            // with its text already set.
            v.executePendingBindings();
        }
    }

    /**
     * Binds one MessageCenterModel row and makes the whole row open the message's URL.
     */
    public static class MessageItemHolder extends com.jude.easyrecyclerview.adapter.BindingViewHolder<MessageCenterBinding, RecyclerViewBaseModel>
    {
        public MessageItemHolder(MessageCenterBinding binding)
        {
            super(binding);
        }

        @Override
        public void setData(RecyclerViewBaseModel itemData)
        {
            MessageCenterBinding v = (MessageCenterBinding) rowBinding;
            // The data is cast to MessageCenterModel, so only type-1700 entries may reach this
            // holder.
            final MessageCenterModel model = (MessageCenterModel) itemData.getData();
            v.setMessage(model);

            // The listener is registered again on each bind, so a click uses the model of the
            // current row and not the one a recycled view showed before.
            AppUtil.debounceClick(v.getRoot(), new AppUtil.IDoListener()
            {
                @Override
                public void doSomething(View v)
                {
                    // The URL is turned into an intent by parseSchemeIntent and launched through
                    // startActivitySafely.
                    AppUtil.startActivitySafely(getContext(), AppUtil.parseSchemeIntent(getContext(), new String[]{model.getUrl()}));
                }
            });
            v.executePendingBindings();
        }
    }

    /**
     * Requests the page held in the inherited page field and handles first and later pages in one
     * subscriber; the response's pn, not the requested value, decides which branch runs.
     */
    final void loadMessages()
    {
        ApiServices.INSTANCE.getNetworkServiceInterface().getMessageList(page + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model ->
                {
                    DialogUtil.dismissProgress(loadingDialog);
                    // A first page always replaces the adapter; an empty first page shows the
                    // empty view and installs no adapter and no load-more footer.
                    if (model.model.pn == 1)
                    {
                        if (model.model.list.isEmpty())
                        {
                            showEmptyView();
                        }
                        else
                        {
                            final List<RecyclerViewBaseModel> list = new ArrayList<>();
                            // Example: with count 2 and five messages m0 to m4, index 2 equals
                            // count, so the list becomes m0, m1, "以前", m2, m3, m4, and the insert
                            // below puts "最新" in front. With count 0 the "以前" header comes first
                            // and no "最新" is added; with count at or above the list size no "以前"
                            // header appears.
                            Observable.fromIterable(model.model.list).subscribe(datum ->
                                    {
                                        //前count条为最新消息，其后的消息加上"以前"标题
                                        if (model.model.list.indexOf(datum) == model.model.count)
                                        {
                                            list.add(new RecyclerViewBaseModel<>("以前", 1600));
                                        }
                                        list.add(new RecyclerViewBaseModel<>(datum, 1700));
                                    },
                                    throwable -> handleLoadError(throwable, loadingDialog)
                            );
                            // The "最新" header goes to the top only when there is at least one
                            // newest message.
                            if (model.model.count > 0)
                            {
                                list.add(0, new RecyclerViewBaseModel<>("最新", 1600));
                            }
                            final MessageCenterAdapter adapter = new MessageCenterAdapter(getActivity(), list);

                            easyRecyclerView.setAdapter(adapter);
                            // The footer is inflated with the application context and no parent,
                            // then handed to setMore.
                            ViewGroup loadMoreView =
                                    (ViewGroup) LayoutInflater.from(LotteryManApplication.appInstance).inflate(R.layout.view_normal_refresh_footer, null, false);
                            ImageView loadingImageView = (ImageView) loadMoreView.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);

                            // The footer image's drawable must be an AnimationDrawable, or this
                            // cast throws.
                            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();

                            // The listener is kept in the field so that responses for later pages
                            // can replace its model.
                            adapter.setMore(loadMoreView, loadMoreListener = new MessageCenterLoadMoreListener(MessageCenterFragment.this, model, animationDrawable, adapter, loadMoreView, loadingImageView));
                        }
                    }
                    else if (model.model.pn > 1)
                    {
                        // page follows the pn the server returned.
                        page = model.model.pn;
                        loadMoreListener.model = model;
                        appendMessages(model);
                    }
                }, throwable -> handleLoadError(throwable, loadingDialog));
    }

    /**
     * Adds a later page's messages as plain rows, with no section headers. It returns without
     * change when no adapter is installed, as after an empty first page.
     */
    private void appendMessages(BaseDataModel<MessageCenterModels> model)
    {
        if (binding.recyclerView.getAdapter() == null)
        {
            return;
        }

        MessageCenterAdapter adapter = (MessageCenterAdapter) binding.recyclerView.getAdapter();
        adapter.stopMore();

        final List<RecyclerViewBaseModel> list = new ArrayList<>();
        Observable.fromIterable(model.model.list).subscribe(datum ->
                {
                    list.add(new RecyclerViewBaseModel<>(datum, 1700));
                },
                throwable -> throwable.printStackTrace()
        );
        // addAll appends after the existing rows; an empty page adds nothing.
        adapter.addAll(list);
    }
}
