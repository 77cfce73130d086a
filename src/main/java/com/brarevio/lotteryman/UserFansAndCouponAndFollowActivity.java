/*
 * Activity that shows one of three user lists, chosen by the "type" intent extra that ViewInit
 * reads during onCreate: 1 the follow list, 2 fans, 3 coupons. For 0 or any other value no content
 * view is set. The same type decides the options menu: types 1 and 3 inflate the edit menu, with
 * type 3 retitling its first item, and other types fall back to the base menu. When the edit item
 * is clicked, type 3 opens the coupon exchange page. Type 1 swaps the item title between its two
 * labels and toggles the follow adapter's delete mode.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.brarevio.lottery.adapter.FansAdapter;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.view.UserCouponView;
import com.brarevio.lottery.view.UserFanView;
import com.brarevio.lottery.view.UserFollowView;

public class UserFansAndCouponAndFollowActivity extends com.brarevio.lotteryman.activities.BaseActivity{
	@Override
	protected boolean setDisplayHomeAsUpEnabled() {
		return true;
	}

	/**
	 * Set from the intent in ViewInit and read later by the menu callbacks, so it holds 0 until
	 * onCreate has run.
	 */
	private int listType = 0;
	private int count = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewInit();
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		switch (listType) {
			case 1:
				getMenuInflater().inflate(R.menu.focus_list_menu, menu);
				return true;
			case 3: {
				getMenuInflater().inflate(R.menu.focus_list_menu, menu);
				// Same menu resource as type 1, with the first item given the coupon list's own
				// title.
				menu.getItem(0).setTitle("兑换");
				return true;
			}
			default:
				return super.onCreateOptionsMenu(menu);
		}
	}

	private UserFollowView followView;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.edit){
			if(listType == 3) {
				BrowserNav.openWxCouponExchange(getApplicationContext());
				return true;
			}
			
			// followView is set only for type 1; for other types the click is still consumed and
			// nothing changes.
			if(followView != null) {
				switch (item.getTitle().toString()) {
					case "编辑":
						item.setTitle("完成");
						break;
					case "完成":
						item.setTitle("编辑");
						break;
				}
                FansAdapter adapter=followView.getFansAdapter();
                if(adapter!=null)
				{
                    // Flipping the flag and then notifying redraws every row, showing or hiding
                    // the delete controls.
                    adapter.setShowDelete(!adapter.getShowDelete());
                    adapter.notifyDataSetChanged();
                }
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void ViewInit() {
		Intent intent = getIntent();
		this.listType = intent.getIntExtra("type", 0);
		this.count=intent.getIntExtra("count",0);
		
		switch (listType) {
			case 0:
				break;
			case 1: // 我的关注
				followView = new UserFollowView(this, count);
				setContentView(followView);
				setActionBarTitle("我的关注");
				break;
			case 2: // 我的粉丝
				setContentView(new UserFanView(this, count));
				setActionBarTitle("我的粉丝");
				break;
			case 3: // 我的卡券
				
				setContentView(new UserCouponView(this));
				setActionBarTitle("我的卡券");
				break;
			default:
				break;
		}

	}

}
