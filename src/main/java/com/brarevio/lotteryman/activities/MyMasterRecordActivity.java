/*
 * Shows the logged-in user's own record on top of MasterRecordActivity. Before the parent renders
 * the header, showOrder puts the current user's name into the model, then updates the champion
 * stats. Pull-down refresh is turned off and the follow button is hidden, since nobody follows
 * themselves. The page is marked VIP-only, and an extra menu item opens the purchased-records
 * screen.
 */
package com.brarevio.lotteryman.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;

public class MyMasterRecordActivity extends MasterRecordActivity {

    @Override
    public void showOrder(Order2Model order) {
        // The model's nickname is replaced before super.showOrder, so the header shows the
        // logged-in user's name.
        order.nickname = LotteryManApplication.currentUser.name;
        super.showOrder(order);

        updateChampionStats(order);
    }

    @Override
    protected boolean canPullDownRefresh() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
        // shift.
        binding.followButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected boolean isVipOnly() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.my_master_record_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The purchased entry opens PurchasedRecordActivity; every item still goes on to the
        // parent handler.
        if (item.getItemId() == R.id.purchased) {
            AppUtil.startActivitySafely(MyMasterRecordActivity.this, new Intent(MyMasterRecordActivity.this, PurchasedRecordActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
