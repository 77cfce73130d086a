package com.brarevio.lotteryman.activities;

import android.os.Bundle;

import com.brarevio.lotteryman.R;

/**
 * Hosts PushMasterListFragment. The fragment reads "boolean" from this intent and sets the result
 * (RESULT_OK with "boolean") itself.
 */
public class PushMasterListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_master_list);
        setActionBarTitle("推荐推送");
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }
}
