/*
 * Shows the activity_demo layout through data binding and nothing more; the returned binding is
 * discarded, so no views get wired.
 */
package com.brarevio.lotteryman.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brarevio.lotteryman.R;

public class DemoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_demo);
    }
}
