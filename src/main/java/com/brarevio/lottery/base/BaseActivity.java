/*
 * Runs a fixed creation sequence for subclasses: initWindow, then checkIntent (which can finish
 * the activity early), then setContentView with getLayoutId, initViews, ButterKnife binding and
 * loadData. On destroy it releases the bindings and cancels the Retrofit calls kept in
 * pendingRequests. A back press is first offered to attached BaseFragments before the default
 * handling.
 */
package com.brarevio.lottery.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;
    private boolean doubleBackExit;
    private long lastBackPressTime;
    protected void bindViews(Bundle savedInstanceState) {
        // Stores the Unbinder so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
    }

    private List<Call<?>> pendingRequests;
    public void cancelRequests() {
        // Cancels each call that is not already canceled, then empties the list so the same calls
        // are not visited again.
        if (pendingRequests == null || pendingRequests.size() == 0) return;
        for (Call<?> request : pendingRequests) {
            if (!request.isCanceled()) {
                request.cancel();
            }
        }
        pendingRequests.clear();
    }

    protected abstract int getLayoutId();

    /**
     * Returning false makes onCreate finish the activity before any layout is set.
     */
    protected boolean checkIntent(Intent intent) {
        return true;
    }

    protected void initViews() {

    }

    protected void initWindow() {
        getWindow().getDecorView();
    }

    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        // Offers the press to attached BaseFragments in turn. The first whose handleBackPressed
        // returns true consumes it, and nothing more happens.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                if (f instanceof BaseFragment) {
                    if (((BaseFragment) f).handleBackPressed()) {
                        return;
                    }
                }
            }
        }

        if (doubleBackExit) {
            long curr = System.currentTimeMillis();
            // With doubleBackExit set, a press more than 2000 ms after the last recorded one only
            // shows a toast and records its time.
            if (curr - lastBackPressTime > 2000) {
                Toast.makeText(this, "再次点击返回退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return;
            } else {
                super.onBackPressed();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        if (!checkIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        // initViews runs before bindViews, so fields bound by ButterKnife are still unset inside
        // initViews. loadData runs last, after binding.
        initViews();
        bindViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // unbinder is null when bindViews never ran, for example when checkIntent returned false.
        if (unbinder != null) {
            unbinder.unbind();
        }

        cancelRequests();

        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation simply finishes this activity.
        finish();
        return super.onSupportNavigateUp();
    }
}
