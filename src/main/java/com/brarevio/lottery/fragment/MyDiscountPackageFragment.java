/*
 * Lists the user's discount packages: a first page when the view is created, and further pages
 * when the footer is tapped. loadDiscountPackages fetches the page in the page field, wraps each
 * item as a type-1100 row in a new DiscountPackageAdapter and adds a FooterLoadMore built from the
 * response's l value. When l is nonzero, a tap on the footer requests the next page and appends
 * its rows to the same adapter. Once a response has l of 0, the footer shows "没有更多了". The
 * one-element loadingDialogs array holds the current progress dialog, which is replaced at each
 * request and dismissed in every response path.
 */
package com.brarevio.lottery.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.BaseTextBinding;
import com.brarevio.lotteryman.binding.UserProfileBinding;
import com.brarevio.lotteryman.binding.RecyclerViewBinding;

import app.api.ApiServices;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MyDiscountPackageFragment extends RecyclerViewBaseFragment<RecyclerViewBinding>
{
    /**
     * The last page requested or confirmed by the server; starts at 1 for the first load.
     */
    private int page = 1;
    /**
     * Each new request stores its dialog in element 0, so a response dismisses the most recently
     * shown one.
     */
    final ProgressDialog[] loadingDialogs = new ProgressDialog[1];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        loadingDialogs[0] = DialogUtil.showProgress(getActivity(), true);
        loadDiscountPackages();

        return binding.getRoot();
    }

    /**
     * Set by each successful loadDiscountPackages; the footer's click handler appends later pages
     * to it.
     */
    private DiscountPackageAdapter adapter;
    /**
     * Replaces the adapter on every call, whatever pn the response carries; an empty list still
     * yields an adapter that holds only the footer.
     */
    public void loadDiscountPackages()
    {
        ApiServices.INSTANCE.getNetworkServiceInterface().getMyDiscountPackageList(page + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model ->
                {
                    final List<RecyclerViewBaseModel> list = new ArrayList<>();
                    Observable.fromIterable(model.model.list).subscribe(item ->
                    {
                        list.add(new RecyclerViewBaseModel<>(item, 1100));
                    });
                    adapter = new DiscountPackageAdapter(getActivity(), list);
                    // The footer's mode is fixed from l when it is created: 0 gives the "没有更多了"
                    // text with no click, and any other value gives a tap that loads more.
                    adapter.addFooter(new FooterLoadMore(model.model.l));
                    binding.recyclerView.setAdapter(adapter);
                    // The dialog is dismissed after the adapter is set; on failure no adapter is
                    // installed.
                    DialogUtil.dismissProgress(loadingDialogs[0]);
                }, throwable ->
                {
                    DialogUtil.dismissProgress(loadingDialogs[0]);
                    throwable.printStackTrace();
                });
    }

    /**
     * Footer view for the adapter; its text and click behaviour are set once in onCreateView.
     */
    class FooterLoadMore implements RecyclerArrayAdapter.ItemView
    {
        private int footerType;

        public FooterLoadMore(int footerType)
        {
            this.footerType = footerType;
        }

        @Override
        public View onCreateView(ViewGroup parent)
        {
            final BaseTextBinding binding = (BaseTextBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_discount_package_footer, parent, false);
            binding.setText("");
            if (footerType == 0)
            {
                binding.textView.setText("没有更多了");
                return binding.getRoot();
            }
            AppUtil.debounceClick(binding.textView, new AppUtil.IDoListener()
            {
                @Override
                public void doSomething(View v)
                {
                    // A new dialog replaces the stored one, so each tap shows its own progress
                    // dialog.
                    loadingDialogs[0] = DialogUtil.showProgress(getActivity(), true);
                    // page is advanced before the request; a success overwrites it with the pn
                    // the server returns, and a failure steps it back.
                    ApiServices.INSTANCE.getNetworkServiceInterface().getMyDiscountPackageList(++page + "")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(model ->
                            {
                                page = model.model.pn;
                                final List<RecyclerViewBaseModel> list = new ArrayList<>();
                                Observable.fromIterable(model.model.list).subscribe(item ->
                                {
                                    list.add(new RecyclerViewBaseModel<>(item, 1100));
                                });
                                // New rows are appended to the adapter held in the field, which
                                // the first load created.
                                adapter.addAll(list);
                                DialogUtil.dismissProgress(loadingDialogs[0]);
                                // Example: with page 1 and l nonzero, a tap requests "2". A
                                // success sets page to the returned pn, and if that response's l
                                // is 0 the footer stops loading. A failure brings page back to 1,
                                // so the next tap asks for page 2 again.
                                if(model.model.l == 0)
                                {
                                    binding.textView.setText("没有更多了");
                                    //取消点击的处理
                                    AppUtil.debounceClick(binding.textView, new AppUtil.IDoListener()
                                    {
                                        @Override
                                        public void doSomething(View v)
                                        {

                                        }
                                    });
                                }
                            }, throwable ->
                            {
                                page--;
                                DialogUtil.dismissProgress(loadingDialogs[0]);
                                throwable.printStackTrace();
                            });
                }
            });
            return binding.getRoot();
        }

        /**
         * Nothing is rebound here; the footer view keeps the text and listener set when it was
         * created.
         */
        @Override
        public void onBindView(View headerView)
        {

        }
    }

    class DiscountPackageAdapter extends RecyclerArrayAdapter<RecyclerViewBaseModel>
    {
        public DiscountPackageAdapter(Context context, List<RecyclerViewBaseModel> objects)
        {
            super(context, objects);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
        {
            switch (viewType)
            {
                case 1100:
                    // Each row is a MainTabFragment.DiscountPackageContentHolder over the discount
                    // package layout; any other view type returns null.
                    return new MainTabFragment.DiscountPackageContentHolder((UserProfileBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                            R.layout.layout_discount_package, parent, false), getActivity(), null);
            }
            return null;
        }

        @Override
        public int getViewType(int position)
        {
            return mObjects.get(position).getItemType();
        }
    }
}
