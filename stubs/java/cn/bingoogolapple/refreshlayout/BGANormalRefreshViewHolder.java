// Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder (cn.bingoogolapple:bga-refreshlayout, not served by any
// registry): a text header that tells the user to pull, to release, or that the list is refreshing.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private TextView headerView;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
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

    @Override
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
