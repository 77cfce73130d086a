/*
 * Activity that shows a FavView sized by the "count" extra and refreshes it once per second.
 * AppInit builds and sets the view. DataListen creates a Handler and a Timer whose task posts an
 * empty message every 1000 ms, starting at once, so FavView.refresh runs on the handler's thread
 * rather than the timer thread. finish and onDestroy both cancel the timer, and onDestroy also
 * drops queued messages.
 */
package com.brarevio.lotteryman;

import android.os.Handler;
import android.os.Message;

import com.brarevio.lottery.view.FavView;

import java.util.Timer;
import java.util.TimerTask;

public class UserFavActivity extends BaseActivity {
	@Override
	protected void DataInit() {

	}

	@Override
	protected void ViewInit() {

	}

	@Override
	protected void ViewListen() {

	}

	private FavView favView;
	private int count = 0;
	private Timer refreshTimer;
	private Handler handler;
	@Override
	protected void AppInit() {
		count=getIntent().getIntExtra("count",0);
		favView = new FavView(context,count);
		setContentView(favView);
	}

	@Override
	protected void DataListen() {

		handler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {

				if (favView != null) {
					favView.refresh();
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
	public void finish() {
		// The null check and reset let finish and onDestroy both run this block without cancelling
		// twice.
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
}
