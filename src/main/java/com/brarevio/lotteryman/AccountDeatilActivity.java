/*
 * Shows account history as three swipeable record lists in a ScrollLayout, each a
 * RecordListForAccountDeatil built with its own record key, with a TabView kept in step. Both tab
 * taps and swipes update currentTab and load page 1 of the shown list only when it has not loaded
 * yet, so each list is fetched lazily at most once per load flag. The starting tab comes from the
 * intent's type extra, and onCreate must build the views before DataInit selects that tab.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;

import com.brarevio.lottery.view.RecordListForAccountDeatil;
import com.brarevio.lottery.view.ScrollLayout;
import com.brarevio.lottery.view.TabView;

public class AccountDeatilActivity extends com.brarevio.lotteryman.activities.BaseActivity {

    private TabView tabView;
    private ScrollLayout scrollLayout;
    /**
     * Index of the shown list, 0 to 2; selectTab scrolls to this field rather than to its
     * argument, so callers set it before calling selectTab.
     */
    private int currentTab = 0;
    private int initialType = 0;

    private RecordListForAccountDeatil zijinRecordList;
    private RecordListForAccountDeatil chargeRecordList;
    private RecordListForAccountDeatil withdrawRecordList;

    protected void AppInit() {
        setContentView(R.layout.activity_buy_lottery);


        Intent intent0 = getIntent();
        if (intent0 != null) {
            Bundle b = intent0.getExtras();
            if (b != null) {
                // Bundle.getInt returns 0 when the type key is missing, and with no extras at all
                // initialType also stays 0, so the first tab opens.
                initialType = b.getInt("type");
            }
        }
    }

    protected void DataInit() {
        setActionBarTitle("账户明细");

        String[] tabDatas = new String[]{"资金记录", "充值记录", "提款记录 "};
        tabView.setData(tabDatas);
        // Set before selectTab because selectTab scrolls to currentTab; e.g. type 2 sets
        // currentTab 2, highlights tab 2 and loads the withdraw list.
        currentTab = initialType;
        tabView.setSelected(initialType);
        selectTab(initialType);
    }

    protected void ViewInit() {
        tabView = (TabView) findViewById(R.id.tabView);
        scrollLayout = (ScrollLayout) findViewById(R.id.viewFlipper);
        zijinRecordList = new RecordListForAccountDeatil(AccountDeatilActivity.this, "record_zijin");
        chargeRecordList = new RecordListForAccountDeatil(AccountDeatilActivity.this, "record_chonzhi");
        withdrawRecordList = new RecordListForAccountDeatil(AccountDeatilActivity.this, "record_tikuan");
        scrollLayout.addView(zijinRecordList);
        scrollLayout.addView(chargeRecordList);
        scrollLayout.addView(withdrawRecordList);
        // Swipes arrive here with the new screen index; the highlight is moved by hand, and a list
        // that already reports loaded is not fetched again when swiped back to.
        scrollLayout.setOnScreenChangedListener(screenNumber -> {
            currentTab = screenNumber;
            tabView.setSelected(currentTab);
            if (screenNumber == 0) {
                if (!zijinRecordList.getIsLoaded()) {
                    zijinRecordList.loadRecords(1);
                }
            } else if (screenNumber == 1) {
                if (!chargeRecordList.getIsLoaded()) {
                    chargeRecordList.loadRecords(1);
                }
            } else if (screenNumber == 2) {
                if (!withdrawRecordList.getIsLoaded()) {
                    withdrawRecordList.loadRecords(1);
                }
            }
        });
    }

    protected void ViewListen() {
        tabView.setMyClickListener(v -> {
            // Views without a tag and taps on the tab already shown are ignored, so a repeat tap
            // neither scrolls nor reloads.
            if (v.getTag() == null) {
                return;
            }

            // The tag holds the tab index as text; non-numeric text would make parseInt throw.
            int tab = Integer.parseInt(v.getTag().toString());
            if (tab == currentTab) {
                return;
            }

            // A tag outside 0 to 2 still updates currentTab but matches no case, so nothing
            // scrolls or loads.
            currentTab = tab;
            switch (tab) {
                case 0:
                    selectTab(0);
                    break;
                case 1:
                    selectTab(1);
                    break;
                case 2:
                    selectTab(2);
                    break;
            }
        });
    }

    private void selectTab(int tab) {
        if (tab == 0) {
            // Each branch scrolls to currentTab, then loads page 1 only if the list has not
            // loaded.
            scrollLayout.scrollToScreen(currentTab);
            if (!zijinRecordList.getIsLoaded()) {
                zijinRecordList.loadRecords(1);
            }
        } else if (tab == 1) {
            scrollLayout.scrollToScreen(currentTab);
            if (!chargeRecordList.getIsLoaded()) {
                chargeRecordList.loadRecords(1);
            }
        } else if (tab == 2) {
            scrollLayout.scrollToScreen(currentTab);
            if (!withdrawRecordList.getIsLoaded()) {
                withdrawRecordList.loadRecords(1);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewInit must precede ViewListen and DataInit, since both use tabView, scrollLayout and
        // the lists it creates.
        AppInit();
        ViewInit();
        ViewListen();
        DataInit();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.main_theme_color;
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
}
