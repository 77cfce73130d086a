package com.brarevio.lotteryman.activities;

import android.os.Bundle;

import com.brarevio.lottery.view.LotteryOpenView;

/**
 * 开奖大厅: the latest draw of every lottery. LotteryOpenView brings its own title bar and back
 * button.
 */
public class LotteryResultActivity extends BaseActivity {

    private LotteryOpenView lotteryOpenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lotteryOpenView = new LotteryOpenView(this);
        setContentView(lotteryOpenView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lotteryOpenView.refreshIfExpired();
    }
}
