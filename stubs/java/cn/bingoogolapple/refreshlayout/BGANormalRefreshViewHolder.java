// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder (cn.bingoogolapple:bga-refreshlayout, not served by any
// registry): makes the header that BGARefreshLayout pulls down, a text that tells the user to pull, to release, or that
// the list is refreshing.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BGANormalRefreshViewHolder {
    private final Context mContext;
    private TextView headerView;

    /** BGARefreshLayout here offers no loading more, so isLoadingMoreEnabled is not kept. */
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
    }

    /** The header view; the same view on every call. */
    public View getRefreshHeaderView() {
        if (headerView == null) {
            headerView = new TextView(mContext);
            headerView.setGravity(Gravity.CENTER);
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            headerView.setPadding(0, padding, 0, padding);
            changeToStatus(BGARefreshLayout.RefreshStatus.IDLE);
        }
        return headerView;
    }

    /** Shows the header in the given state. */
    public void changeToStatus(BGARefreshLayout.RefreshStatus status) {
        if (headerView == null) {
            return;
        }
        switch (status) {
            case RELEASE_REFRESH:
                headerView.setText("释放更新");
                break;
            case REFRESHING:
                headerView.setText("加载中...");
                break;
            default:
                headerView.setText("下拉刷新");
                break;
        }
    }
}
