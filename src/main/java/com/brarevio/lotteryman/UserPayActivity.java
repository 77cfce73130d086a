/*
 * Activity for purchase and receipt history. The "type" extra, default 1, picks the page: 1 adds a
 * PayView and any other value adds a RewardView, both placed in a ScrollLayout whose screens are
 * linked in both directions with a TabView. onCreate runs AppInit and then DataInit. DataInit
 * starts a Timer that posts an empty message every second to a Handler, which calls
 * payView.refresh on the handler's thread. finish and onDestroy cancel the timer, onDestroy also
 * clears queued messages, and the action bar title follows the same type.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.view.PayView;
import com.brarevio.lottery.view.RewardView;
import com.brarevio.lottery.view.ScrollLayout;
import com.brarevio.lottery.view.TabView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付、收款历史
 * 
 */
public class UserPayActivity extends com.brarevio.lotteryman.activities.BaseActivity {

	private PayView payView;
	private RewardView rewardView;
	private ScrollLayout pagerLayout;
	private TabView tabView;
	private Timer refreshTimer;
	private Handler handler;

    private int type;//支付 收款

	protected void AppInit() {
		setContentView(R.layout.activity_user_pay);

		Intent intent = getIntent();
		if (intent != null) {
            // With a null intent, type stays at its field default of 0, which selects the
            // RewardView branch below.
            type =  intent.getIntExtra("type",1);
		}

		pagerLayout = (ScrollLayout) findViewById(R.id.viewPager);
		tabView = (TabView)findViewById(R.id.tabView);
		String[] data ={"被购贴", "自购贴"};
		tabView.setData(data);
		tabView.setMyClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tab view carries its index as its tag; for example, tag "1" scrolls the
				// layout to screen 1.
				int position = Integer.parseInt(view.getTag().toString());// 获得下标
				pagerLayout.scrollToScreen(position);
			}
		});
		pagerLayout.setOnScreenChangedListener(new OnNumberListener() {
			@Override
			public void onNumber(int number) {
				// Keeps the tab highlight in step when the screen is changed by scrolling rather
				// than by a tab click.
				tabView.setSelected(number);
			}
		});
		if(type == 1){
			tabView.setVisibility(View.GONE);
			payView = new PayView(this,0);
			pagerLayout.addView(payView);
		}else{
			tabView.setVisibility(View.GONE);
			rewardView = new RewardView(this,0);
			pagerLayout.addView(rewardView);
		}
		tabView.setSelected(type);
		pagerLayout.setToScreen(type);
	}

	protected void DataInit() {

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

                // payView is created only for type 1, so for other types the timer ticks do
                // nothing.
                if (payView != null){
                    payView.refresh();
                }
				super.handleMessage(msg);
			}
		};

		refreshTimer = new Timer();
		// 程序开始执行后每秒执行一次
		refreshTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 0, 1000);
	}

	@Override
	protected boolean setDisplayHomeAsUpEnabled() {
		return true;
	}

	@Override
	public void finish() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppInit();
		DataInit();
		//设置title
        setActionBarTitle(type==1?"已购推荐":"被购记录");
	}
}
