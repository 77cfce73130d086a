// Stand-in for BGARefreshLayout's BGARefreshViewHolder (cn.bingoogolapple:bga-refreshlayout, not served by any registry):
// makes the header that BGARefreshLayout pulls down and shows it the refresh state.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.View;

public abstract class BGARefreshViewHolder {
    protected final Context mContext;
    /** BGARefreshLayout here offers no loading more, so isLoadingMoreEnabled is not kept. */
    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
    }

    /** The header view; the same view on every call. */
    public abstract View getRefreshHeaderView();

    /** Shows the header in the given state. */
    public abstract void changeToStatus(BGARefreshLayout.RefreshStatus status);
}
