/*
 * Hosts follow lists in a paged ScrollLayout under a two-tab bar and keeps tab and screen in step
 * both ways. Tapping a tab scrolls to the screen whose index is the tab's tag, and a screen change
 * selects the matching tab. init builds one UserFollowListView and adds it as a pager screen;
 * getFansAdapter exposes that list's adapter.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.adapter.FansAdapter;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class UserFollowView extends LinearLayout {
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView;
    private ArrayList<UserFollowListView> listViews = new ArrayList<UserFollowListView>();
    private ScrollLayout pager;
    private TabView tabView;
    private int type = 1;

    /**
     * Returns null, after printing the exception, when no list view has been added.
     */
    public FansAdapter getFansAdapter(){
        FansAdapter adapter = null;
        try{
            adapter = listViews.get(0).getAdapter();
        }catch (Exception e){
            e.printStackTrace();
        }
        return adapter;
    }

    public UserFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UserFollowView(Context context,int type) {
        super(context);
        this.context = context;
        this.type = type;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        this.setId(R.id.ll_root);
        inflater = LayoutInflater.from(this.context);
        this.rootView = inflater.inflate(R.layout.view_myfollow, this);
        pager = (ScrollLayout) rootView.findViewById(R.id.viewPager);
        tabView = (TabView) rootView.findViewById(R.id.tabView);

        String[] tabs = {"特别关注", "关注"};
        tabView.setData(tabs);
        tabView.setMyClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag must parse as an int; it is used directly as the pager screen index.
                int item = Integer.parseInt(v.getTag().toString());
                pager.scrollToScreen(item);
            }
        });

        pager.setOnScreenChangedListener(new OnNumberListener() {

            @Override
            public void onNumber(int number) {
                tabView.setSelected(number);
            }
        });

        // The type from this view's constructor is passed on to the list and its adapter.
        UserFollowListView attentionListView = new UserFollowListView(context, type,2);
        listViews.add(attentionListView);
        pager.addView(attentionListView);
        this.setFitsSystemWindows(true);
    }
}
