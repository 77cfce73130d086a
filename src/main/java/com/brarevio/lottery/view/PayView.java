/*
 * Hosts one UserPayView inside a ScrollLayout pager and wires it to a pull-to-refresh container. A
 * pull gesture calls the child's refresh or loadMore, and the child's finish callbacks close the
 * matching header or footer indicator. Both constructors set context, and payType where given,
 * before initView, because initView passes them to UserPayView. Setup ends by starting a first
 * refresh.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lotteryman.R;

public class PayView extends LinearLayout {

    /**
     * Last page index reported by the pager. It starts at 0 and is only written by the
     * screen-change listener.
     */
    private int currentPage = 0;

    private UserPayView userPayView;
    private PullToRefreshViewForViewPaper2 pullToRefreshView;
    private Context context;
    private ScrollLayout viewPager;
    /**
     * Stays 0 when the view is inflated from XML, since only the second constructor sets it.
     */
    private int payType = 0;

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PayView(Context context, int type) {
        super(context);
        this.context = context;
        // Must be assigned before initView, which reads payType when it builds UserPayView.
        this.payType = type;
        initView();
    }

    protected void initView() {
        View.inflate(context, R.layout.activity_pay, this);
        pullToRefreshView = findViewById(R.id.pullToRefreshView);
        viewPager = findViewById(R.id.viewPager);
        userPayView = new UserPayView(context, payType);
        viewPager.addView(userPayView);
        // Repeat reports of the current page return early, so currentPage changes only on a real
        // page switch.
        viewPager.setOnScreenChangedListener(page -> {
            int c = currentPage;
            if (page == c) {
                return;
            }
            currentPage = page;

        });
        // Without these finish callbacks the pull-to-refresh header or footer would stay in its
        // loading state.
        userPayView.setOnLoadMoreFinishListener(() -> pullToRefreshView.onFooterRefreshComplete());
        userPayView.setOnRefreshFinishListener(() -> pullToRefreshView.onHeaderRefreshComplete());
        pullToRefreshView.setOnRefreshListener(() -> {
            userPayView.refresh();
        });
        pullToRefreshView.setOnLoadMoreListener(() -> {
            userPayView.loadMore();
        });
        userPayView.refresh();
    }

    /**
     * Calls refreshAdapter on the child, whereas a pull gesture calls the child's refresh.
     */
    public void refresh() {
        userPayView.refreshAdapter();
    }
}
