/*
 * Shows a full-size banner and a close icon, both behind debounced clicks. Tapping the banner
 * starts registration and finishes this screen, so going back from registration does not return
 * here; closing simply finishes.
 */
package com.brarevio.lotteryman.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.RegisterActivity;
import com.brarevio.lotteryman.binding.BannerFragmentBinding;

/**
 * Shown once, on the first auto-login: a banner that leads to registration, and a close button.
 */
public class RegisterGoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BannerFragmentBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_register_go);
        binding.ivBanner.setImageResource(R.drawable.advert_regist_hint);
        binding.ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);

        AppUtil.debounceClick(binding.ivBanner, v -> {
            AppUtil.startActivitySafely(RegisterGoActivity.this, new Intent(RegisterGoActivity.this, RegisterActivity.class));
            // finish follows the launch unconditionally, so this screen closes whether or not
            // registration opened.
            finish();
        });
        AppUtil.debounceClick(binding.ivClose, v -> finish());
    }
}
