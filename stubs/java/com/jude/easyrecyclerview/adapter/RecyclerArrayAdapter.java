// Stand-in for jude EasyRecyclerView's adapter.RecyclerArrayAdapter (com.jude:easyrecyclerview, not served by any registry):
// an item list adapter with header and footer item views and a load-more footer (more / no-more / error).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row that is not part of the item list. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    private static final int TYPE_HEADER = -1000000;
    private static final int TYPE_FOOTER = -2000000;
    private static final int TYPE_MORE = -3000000;

    private static final int STATE_MORE = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_ERROR = 3;

    protected List<T> mObjects;
    private final Context mContext;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();

    private boolean hasMoreFooter;
    private int moreState;
    /** The item count when onMoreShow was last told (-1: not since loading resumed), so each page is asked for once. */
    private int moreAskedAt = -1;
    private View moreView, noMoreView, errorView;
    private int moreRes, noMoreRes, errorRes;
    private OnMoreListener onMoreListener;
    private OnNoMoreListener onNoMoreListener;
    private OnErrorListener onErrorListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Adding leaves the load-more state as it is in this stub, while in EasyRecyclerView addAll
     * also reports the added count to its load-more logic, so adding nothing switches the footer
     * to no-more and adding items shows the more footer again.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        // This stub redraws the whole list after the change, even for a null collection, while
        // EasyRecyclerView's addAll notifies only the inserted range of items.
        notifyDataSetChanged();
    }

    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mObjects.clear();
        moreAskedAt = -1;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of items, without headers and footers. */
    public int getCount() {
        return mObjects.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private int getFooterCount() {
        return footers.size() + (hasMoreFooter ? 1 : 0);
    }

    public void setMore(View view, OnMoreListener listener) {
        moreView = view;
        setMoreState(listener);
    }

    public void setMore(@LayoutRes int res, OnMoreListener listener) {
        moreRes = res;
        moreView = null;
        setMoreState(listener);
    }

    private void setMoreState(OnMoreListener listener) {
        onMoreListener = listener;
        hasMoreFooter = true;
        moreState = STATE_MORE;
        moreAskedAt = -1;
        notifyDataSetChanged();
    }

    public void setNoMore(View view) {
        noMoreView = view;
        hasMoreFooter = true;
        notifyDataSetChanged();
    }

    public void setNoMore(@LayoutRes int res, OnNoMoreListener listener) {
        noMoreRes = res;
        noMoreView = null;
        onNoMoreListener = listener;
        hasMoreFooter = true;
        notifyDataSetChanged();
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        errorRes = res;
        errorView = null;
        onErrorListener = listener;
        hasMoreFooter = true;
        notifyDataSetChanged();
    }

    /** The last load failed: the footer shows the error view. */
    public void pauseMore() {
        moreState = STATE_ERROR;
        notifyDataSetChanged();
    }

    /** Loading goes on: the footer shows the more view again, which asks for the next page. */
    public void resumeMore() {
        moreState = STATE_MORE;
        moreAskedAt = -1;
        notifyDataSetChanged();
    }

    /** There is nothing more to load: the footer shows the no-more view. */
    public void stopMore() {
        moreState = STATE_NO_MORE;
        notifyDataSetChanged();
    }

    /** The view type of the item at position (counted in items, without headers). */
    public int getViewType(int position) {
        return 0;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        position -= headers.size();
        if (position < mObjects.size()) {
            return getViewType(position);
        }
        position -= mObjects.size();
        if (position < footers.size()) {
            return TYPE_FOOTER - position;
        }
        return TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_MORE) {
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (viewType <= TYPE_FOOTER && viewType > TYPE_MORE) {
            view = footers.get(TYPE_FOOTER - viewType).onCreateView(parent);
        } else if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            view = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
        } else {
            return OnCreateViewHolder(parent, viewType);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        position -= headers.size();
        if (position < mObjects.size()) {
            OnBindViewHolder(holder, position);
            return;
        }
        position -= mObjects.size();
        if (position < footers.size()) {
            footers.get(position).onBindView(holder.itemView);
            return;
        }
        bindMoreFooter((FrameLayout) holder.itemView);
    }

    /** Puts the view of the current load state into the footer and tells its listener that it shows. */
    private void bindMoreFooter(FrameLayout container) {
        View shown = null;
        if (!mObjects.isEmpty()) {
            if (moreState == STATE_MORE) {
                shown = moreView = stateView(container, moreView, moreRes);
            } else if (moreState == STATE_NO_MORE) {
                shown = noMoreView = stateView(container, noMoreView, noMoreRes);
            } else if (moreState == STATE_ERROR) {
                shown = errorView = stateView(container, errorView, errorRes);
            }
        }
        if (container.getChildCount() != 1 || container.getChildAt(0) != shown) {
            container.removeAllViews();
            if (shown != null) {
                if (shown.getParent() != null) {
                    ((ViewGroup) shown.getParent()).removeView(shown);
                }
                container.addView(shown);
            }
        }
        if (shown == null) {
            return;
        }
        final int state = moreState;
        shown.setOnClickListener(v -> {
            if (state == STATE_MORE && onMoreListener != null) {
                onMoreListener.onMoreClick();
            } else if (state == STATE_NO_MORE && onNoMoreListener != null) {
                onNoMoreListener.onNoMoreClick();
            } else if (state == STATE_ERROR && onErrorListener != null) {
                onErrorListener.onErrorClick();
            }
        });
        // The listeners may change the adapter, which RecyclerView refuses while it binds: they run once the footer is attached.
        if (state == STATE_MORE && onMoreListener != null && moreAskedAt != mObjects.size()) {
            moreAskedAt = mObjects.size();
            container.post(onMoreListener::onMoreShow);
        } else if (state == STATE_NO_MORE && onNoMoreListener != null) {
            container.post(onNoMoreListener::onNoMoreShow);
        } else if (state == STATE_ERROR && onErrorListener != null) {
            container.post(onErrorListener::onErrorShow);
        }
    }

    private View stateView(ViewGroup container, View view, int res) {
        if (view == null && res != 0) {
            view = LayoutInflater.from(container.getContext()).inflate(res, container, false);
        }
        return view;
    }
}
