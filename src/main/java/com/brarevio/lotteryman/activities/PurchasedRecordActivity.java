/*
 * Only inflates its layout, titles the bar 已购买 and turns on the up arrow; all loading and listing
 * happen in the layout's content.
 */
package com.brarevio.lotteryman.activities;

import android.os.Bundle;

import com.brarevio.lotteryman.R;

/**
 * Hosts PurchasedRecordFragment (已购买), opened from MyMasterRecordActivity's menu.
 */
public class PurchasedRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchased_record);
        setActionBarTitle("已购买");
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
}
