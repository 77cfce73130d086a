package com.brarevio.lotteryman.activities;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lotteryman.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AppCompat base with an action bar. A subclass that sets no toolbar and has no back button
 * (backBtn) of its own gets one when it shows the Up arrow or sets a title; Up finishes the
 * activity. The status bar (and that toolbar) take the color of getStatusBarColor().
 * AppInit/ViewInit/ViewListen/DataInit are not called here.
 */
public class BaseActivity extends AppCompatActivity {

    /** Background work of this screen, stopped in onDestroy. */
    protected final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    /** Posts to the main thread. */
    public final Handler mMainWorker = new Handler(Looper.getMainLooper());

    private CharSequence actionBarTitle;

    protected boolean setDisplayHomeAsUpEnabled() {
        return false;
    }

    /** A color resource id. */
    protected int getStatusBarColor() {
        return R.color.main_theme_color;
    }

    protected void AppInit() {
    }

    protected void ViewInit() {
    }

    protected void ViewListen() {
    }

    protected void DataInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() == null && findViewById(R.id.backBtn) == null && (setDisplayHomeAsUpEnabled() || actionBarTitle != null)) {
            View content = findViewById(android.R.id.content);
            if (content != null && content.getParent() instanceof ViewGroup) {
                Toolbar toolbar = new Toolbar(this);
                toolbar.setBackgroundColor(ContextCompat.getColor(this, getStatusBarColor()));
                ((ViewGroup) content.getParent()).addView(toolbar, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                setSupportActionBar(toolbar);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (setDisplayHomeAsUpEnabled()) {
                actionBar.setDisplayHomeAsUpEnabled(true);   // false would drop a toolbar's own navigation icon
            }
            if (actionBarTitle != null) {
                actionBar.setTitle(actionBarTitle);
            }
        }
    }

    public void setActionBarTitle(String title) {
        actionBarTitle = title;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The answer arrives in onRequestPermissionsResult with request code 123. */
    protected void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }

    @Override
    protected void onDestroy() {
        mWorker.shutdown();
        mMainWorker.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
