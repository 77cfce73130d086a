/*
 * Hosts the app's six home tabs as fragments under one radio group and routes app-wide refresh and
 * navigation signals into them. onCreate wires the layout, the EventBus subscriptions and the
 * UpdateReceiver, then initTabs (which needs the radio group) runs before initData (which reads
 * tabGroup and userCenterFragment). Tab changes flow from the RxBinding listener into
 * switchFragment, which creates a fragment on first visit and otherwise shows it while hiding the
 * rest. Broadcasts whose "action" extra names a command, and EventBus events, either check a radio
 * button, which re-enters the same listener, or call straight into an attached fragment.
 * Destroying the activity ends the whole process.
 */
package com.brarevio.lotteryman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import app.async.AsyncRunner;
import app.enums.HomeTab;
import app.event.FlagPair;
import app.event.GameNameInfo;
import core.app.common.event.MemberInfoEvent;
import app.event.HomeRefreshEvent;

import com.brarevio.lottery.function.expert.MainExpertFragment;
import com.brarevio.lottery.function.home.MainHallFragment;
import com.brarevio.lottery.function.match.MainMatchListFragment;
import com.brarevio.lottery.function.news.MainNewsFragment;
import com.brarevio.lottery.function.other.MainWorldCupFragment;
import com.brarevio.lottery.function.usercenter.UserCenterFragment;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BetButtonModel;
import com.brarevio.lottery.model.CheackUpdateModel;
import com.brarevio.lottery.service.GTPushIntentService;
import com.brarevio.lottery.service.GTPushService;
import com.brarevio.lottery.uitl.Md5Util;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.LoginHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StartupUtil;
import com.brarevio.lottery.view.BadgeView;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.brarevio.lotteryman.activities.BetOrderCopyActivity;
import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
	/**
	 * Holds the radio button id of the last tab that was actually switched to, not a tab index;
	 * onCreate sets it to R.id.rb_news before initTabs, so a refused switch to the user tab falls
	 * back to news.
	 */
	private int currentTab = 0;
	private MainHallFragment hallFragment;
	private MainExpertFragment expertFragment;
	private MainNewsFragment newsFragment;
	private MainMatchListFragment matchListFragment;
	private MainWorldCupFragment worldCupFragment;
	private UserCenterFragment userCenterFragment;
	
	private RadioGroup tabGroup;

	private BadgeView badgeView;
	private UpdateReceiver updateReceiver;

	public MainActivity() {
		new CheackUpdateModel();
	}

	/**
	 * The back key lands here; confirming kills the process directly, without the analytics call
	 * that exitProcess makes first.
	 */
	private void showExitDialog() {
		ConfirmDialog.showSimpleDialog(this, "退出", "您确认要退出" + getResources().getString(R.string.app_name) + "?", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface paramDialogInterface, int paramInt) {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		}).show();
	}


	/**
	 * 初始化参数
	 */
	private void initData() {
		// Auto-login is started first, then the hall is asked to refresh through the same
		// broadcast path UpdateReceiver handles as "update_hallview".
		LoginHelper.autoLogin(this,false);
		AppUtil.sendActionBroadcast(LotteryManApplication.appInstance,"update_hallview");
		//用户使用情况统计
		sendActivateStatistics();

		// The user center is refreshed here only when a server url is known and the fragment is
		// already attached; on a fresh start it usually is not yet, so nothing happens.
		if(StringUtils.isNotBlank(LotteryManApplication.serverUrl) && isFragmentReady(userCenterFragment))
		{
			userCenterFragment.refreshIfNeeded();
		}

		//下注按钮
		loadBetButtonInfo();

		// The vid sync runs one second later on the main thread's queue rather than during
		// onCreate.
		new Handler().postDelayed(() -> {
			StartupUtil.syncVid(getApplicationContext());
		}, 1000);
	}

	/**
	 * Fetches the bet button config once per process; on success it is cached in
	 * LotteryManApplication.selectedBetButton and can reveal the world cup tab.
	 */
	private void loadBetButtonInfo() {
		//已经有了就不初始化了
		if(LotteryManApplication.selectedBetButton!=null && StringUtils.isNotBlank(LotteryManApplication.selectedBetButton.url))
		{
			return;
		}

		// The first lambda is an empty pre-step, the second returns the POST response string and
		// the third receives that string.
		AsyncRunner.execute(
				() -> {

				}, () -> {
			String rstr = HttpHelper.getInstance(LotteryManApplication.appInstance).post(ApiUrls.getBetButtonUrl());
			return rstr;
		}, rstr -> {
			// A blank response, a parse failure (model stays null) or a non-zero status all leave
			// the cached button unset, so the next call of this method fetches again.
			if (!StringUtils.isBlank(rstr)) {
				BaseDataModel<BetButtonModel> model = null;
				try {
					model = LotteryManApplication.gson.fromJson(rstr, new MainBetButtonToken(MainActivity.this).getType());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (model == null) {
					return;
				}
				// A response whose model is null throws when its fields are read; the catch
				// swallows that, so the tab set simply stays unchanged.
				try {
					int status = model.status;
					if (status == 0) {
						LotteryManApplication.selectedBetButton = model.model;
						boolean bet = model.model.bet;
						// The world cup tab and its badge and icon are hidden by default and shown
						// only when the server flags it; if the saved preference asks for it,
						// checking rb_2 also makes it the visible tab through the tab listener.
						if (model.model.isworldcup) {
							findViewById(R.id.badge_view2).setVisibility(View.VISIBLE);
							findViewById(R.id.rb_2).setVisibility(View.VISIBLE);
							findViewById(R.id.iv_world_cup).setVisibility(View.VISIBLE);
							boolean shouldShowMainTab = PrefUtil.shouldShowMainTab();
							if (shouldShowMainTab) {
								tabGroup.check(R.id.rb_2);
							}

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Builds the tab listener and picks the starting tab; any stored push payload is handled
	 * before the first tab is shown.
	 */
	private void initTabs() {

			//如果获取到来自个推的推送信息，则立即处理
			String payload = PrefUtil.getPush(this, "payload");
			if(payload!=null && payload.length()>0){
				GTPushIntentService.handlePushPayload(MainActivity.this, payload);
			}
			tabGroup = findViewById(R.id.rgs);
			// RxBinding emits the currently checked id on subscribe and then every change; an id
			// that matches no case, such as -1 when nothing is checked yet, is ignored.
			RxRadioGroup.checkedChanges(tabGroup).subscribe(integer -> {
				switch (integer) {
					case R.id.rb_0://进入大厅
						currentTab = integer;
						switchFragment(HomeTab.HALL);
						break;
					case R.id.rb_1:
						currentTab = integer;
						switchFragment(HomeTab.MATCH);
						break;
					case R.id.rb_2:
						currentTab = integer;
						switchFragment(HomeTab.WORLD_CUP);
						break;
					case R.id.rb_expert:
						currentTab = integer;
						switchFragment(HomeTab.EXPERT);
						break;
					case R.id.rb_news:
						currentTab = integer;
						switchFragment(HomeTab.NEWS);
						break;
					// The user tab needs a login; when checkLoginOrRedirect refuses, re-checking
					// currentTab fires this listener again for the previous tab, which just shows
					// it once more.
					case R.id.rb_3:
						if(AppUtil.checkLoginOrRedirect())
						{
							currentTab = integer;
							switchFragment(HomeTab.USER_CENTER);
							badgeView.hide();//点击第四个按钮后消除红点
						}
						else{
							tabGroup.check(currentTab);
						}

						break;
				}
			});

			// News is the default start tab; a later world cup config can move the selection to
			// rb_2.
			int inittab = R.id.rb_news;
			tabGroup.check(inittab);

			//第四个按钮显示红点的逻辑
			badgeView = new BadgeView(this, (View) findViewById(R.id.badge_view3), 10);
			badgeView.setBadgeBackground((GradientDrawable) getResources().getDrawable(R.drawable.shape_badge_view_bg));
			badgeView.setBadgePosition(2);
	}

	

	


	

	/**
	 * Records the kill with the analytics SDK before ending the process, so session data can be
	 * flushed first.
	 */
	protected void exitProcess() {
		MobclickAgent.onKillProcess(this);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}


	private Timer timer;

	public void finish() {
		if (null != this.timer) {
			this.timer.cancel();
			this.timer = null;
		}

		super.finish();
	}


	/**
	 * Sends the activation request at most once per install: the pref flag is written as soon as
	 * the request is queued, whatever the request's outcome, so a failed send is not retried.
	 */
	public void sendActivateStatistics() {
		String s = PrefUtil.getCaibaba(this, "cache_activate_statistics");
		if (StringUtils.isBlank(s)) {
			// The md5 parameter is the digest of the user id joined to a fixed suffix string.
			mWorker.execute(() -> HttpHelper.getInstance(MainActivity.this).get(ApiUrls.getMatchForCpaUrl()
					+ "&md5="
					+ Md5Util.md5(LotteryManApplication.userId + "YOUR_MD5_SALT")));
			PrefUtil.putCaibaba(this,"cache_activate_statistics","1");
		}
	}

	@Override
	protected boolean setDisplayHomeAsUpEnabled() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultjumpToQiuTan) {
		super.onActivityResult(requestCode, resultCode, resultjumpToQiuTan);
		switch (requestCode) {
			case 800://用户中心跳转其他界面请求结果
				//更新用户钱数
				AppUtil.sendActionBroadcast(MainActivity.this, "update_usermoney");
				break;
			case 1000://赛事乐中挑选赛事结果
				if (resultCode == RESULT_OK) {
					// The chosen game names are applied only when the world cup tab is not the
					// checked one, and only to an attached match list.
					if (tabGroup.getCheckedRadioButtonId() != R.id.rb_2) //世界杯页面时不刷新比赛页面
					{
						if (isFragmentReady(matchListFragment))
						matchListFragment.updateList(resultjumpToQiuTan.getStringArrayListExtra("game_name"));
					}
				}
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// On recreation the fields are pointed at any fragment the manager already holds under the
		// tags addFragment uses, so switchFragment shows those instead of adding a second copy.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment fragment = fragmentManager.findFragmentByTag("MainHallFragment");
			if (fragment != null) {
				hallFragment = ((MainHallFragment) fragment);
			}
			fragment = fragmentManager.findFragmentByTag("MainExpertFragment"); if (fragment != null) {
				expertFragment = ((MainExpertFragment) fragment);
			}

			fragment = fragmentManager.findFragmentByTag("MainNewsFragment"); if (fragment != null) {
				newsFragment = ((MainNewsFragment) fragment);
			}
			fragment = fragmentManager.findFragmentByTag("MainMatchListFragment");
			if (fragment != null) {
				matchListFragment = ((MainMatchListFragment) fragment);
			}
			fragment = fragmentManager.findFragmentByTag("MainWorldCupFragment");
			if (fragment != null) {
				worldCupFragment = ((MainWorldCupFragment) fragment);
			}
			fragment = fragmentManager.findFragmentByTag("UserCenterFragment");
			if (fragment != null) {
				userCenterFragment = ((UserCenterFragment) fragment);
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A static reference to this activity is published for other code to reach it.
		LotteryManApplication.mainActivity = this;
		// Member info, game-name and flag events arrive through the subscribers below.
		EventBus.getDefault().register(this);
		// The receiver needs its mainActivity back-reference set before registration; every case
		// dereferences it.
		updateReceiver = new UpdateReceiver();
		updateReceiver.mainActivity = this;
		registerReceiver(updateReceiver, new IntentFilter(getString(R.string.broadcast_name)));

		// Must be set before initTabs so a refused login on the user tab has a valid tab to return
		// to.
		currentTab = R.id.rb_news;
		initTabs();
		initData();
		requestPermission();


        // Privacy consent is submitted on each launch until the pref holds exactly "1".
        String grantMobPrivacy = PrefUtil.getCaibaba(getApplicationContext(), "grand_mobsdk_privacy");
        if(!"1".equals(grantMobPrivacy)){
            StartupUtil.submitPrivacyGrant(getApplicationContext());
        }


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unregisterReceiver(updateReceiver);

		// Every destroy of this activity, including a recreation, ends the process after the bus
		// and receiver are unregistered.
		this.exitProcess();
	}

	/**
	 * Back never leaves the activity directly; the dialog decides, and other keys fall through to
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				showExitDialog();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MemberInfoEvent event){
		if (isFragmentReady(userCenterFragment)) {
			userCenterFragment.loadMemberInfo();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The flag is true while paused and reset to false in onResume.
		LotteryManApplication.isTestMode = true;
	}


	// 请求动态权限的回调
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// For request 123 the push SDK is initialized whether or not both permissions were
		// granted; a denial only adds a log line.
		if (requestCode == 123) {
			if (grantResults.length == 2
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				PushManager.getInstance().initialize(this.getApplicationContext(), GTPushService.class);
			} else {
				Log.e("iws", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some functions will not work");
				PushManager.getInstance().initialize(this.getApplicationContext(), GTPushService.class);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LotteryManApplication.isTestMode = false;
		//确定最终触发刷新用户信息的点
		if (currentTab == R.id.rb_3 && isFragmentReady(userCenterFragment)) {
			userCenterFragment.refresh();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(GameNameInfo gameNameInfo){
		tabGroup.check(R.id.rb_expert);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(FlagPair flagPair){
		// getLoaded drives both the tab badge and the new fans marker, and getHasMore drives the
		// user center's loading indicator.
		if(flagPair != null)
		{
			if(flagPair.getLoaded())
			{
				badgeView.show();
			}else {
				badgeView.hide();
			}

			if (isFragmentReady(userCenterFragment)) {
				userCenterFragment.setNewFansVisible(flagPair.getLoaded());
				userCenterFragment.setLoadingVisible(flagPair.getHasMore());
			}
		}
	}

	
	/**
	 * On a tab's first visit the fragment is created and added in its own transaction by
	 * addFragment, and ft is not used; later visits show it through ft, and hideOtherFragments
	 * commits that transaction.
	 */
	private void switchFragment(HomeTab homeTab)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (homeTab)
        {
			case NEWS:
				if(newsFragment == null)
				{
					newsFragment = new MainNewsFragment();
					// The tag lookup keeps a second fragment from being added under a tag the
					// manager already holds.
					if(!newsFragment.isAdded() && fm.findFragmentByTag("MainNewsFragment") == null) 
		                addFragment(newsFragment,"MainNewsFragment");
				}
				else
				{
					ft.show(newsFragment);
					hideOtherFragments(ft, homeTab);
				}
				break;
        case HALL:
            if(hallFragment == null)
            {
            	hallFragment = new MainHallFragment();
            	if(!hallFragment.isAdded() && fm.findFragmentByTag("MainHallFragment") == null) 
	                addFragment(hallFragment,"MainHallFragment");
            }
            else
            {
                ft.show(hallFragment);                
                hideOtherFragments(ft, homeTab);
            }
            break;
        case EXPERT:
			if(expertFragment == null)
			{
				expertFragment = new MainExpertFragment();
				if(!expertFragment.isAdded() && fm.findFragmentByTag("MainExpertFragment") == null)
					addFragment(expertFragment,"MainExpertFragment");
			}
			else
			{
				ft.show(expertFragment);
				hideOtherFragments(ft, homeTab);
			}
            break;
        case WORLD_CUP:
            if(worldCupFragment == null)
            {
            	worldCupFragment = new MainWorldCupFragment();
            	if(!worldCupFragment.isAdded() && fm.findFragmentByTag("MainWorldCupFragment") == null)
					addFragment(worldCupFragment,"MainWorldCupFragment");
            }
            else
            {
                ft.show(worldCupFragment);
                hideOtherFragments(ft, homeTab);
            }
            break;
        case MATCH:
            if(matchListFragment == null)
            {
            	matchListFragment = new MainMatchListFragment();
            	if(!matchListFragment.isAdded() && fm.findFragmentByTag("MainMatchListFragment") == null)
                addFragment(matchListFragment,"MainMatchListFragment");
            }
            else
            {
                ft.show(matchListFragment);                
                hideOtherFragments(ft, homeTab);
            }
            break;
        case USER_CENTER:
            if(userCenterFragment == null)
            {
                userCenterFragment = new UserCenterFragment();
                if(!userCenterFragment.isAdded() && fm.findFragmentByTag("UserCenterFragment") == null) 
					addFragment(userCenterFragment,"UserCenterFragment");
            }
            else
            {
                ft.show(userCenterFragment);
                hideOtherFragments(ft, homeTab);
            }
            break;

        default:
            break;
        }
    }

	/**
	 * Hides every existing fragment except the one for homeTab and then commits;
	 * commitAllowingStateLoss lets this run after state has been saved, at the cost of the change
	 * not being kept in saved state.
	 */
	private void hideOtherFragments(FragmentTransaction ft, HomeTab homeTab)
    {
        if(HomeTab.HALL != homeTab)
        {
            if(hallFragment != null)
                ft.hide(hallFragment);
        }
		if(HomeTab.EXPERT != homeTab)
		{
			if(expertFragment != null)
				ft.hide(expertFragment);
		}
		if(HomeTab.NEWS != homeTab)
		{
			if(newsFragment != null)
				ft.hide(newsFragment);
		}
        if(HomeTab.WORLD_CUP != homeTab)
        {
            if(worldCupFragment != null)
                ft.hide(worldCupFragment);
        }
        if(HomeTab.MATCH != homeTab)
        {
            if(matchListFragment != null)
                ft.hide(matchListFragment);
        }
        if(HomeTab.USER_CENTER != homeTab)
        {
            if(userCenterFragment != null)
                ft.hide(userCenterFragment);
        }
        ft.commitAllowingStateLoss();
    }

	/**
	 * All tab fragments share the R.id.tab_content container, and each is added under its
	 * class-name tag so onCreate and switchFragment can find it again.
	 */
	private void addFragment(Fragment fragment, String name)
    {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.tab_content, fragment,name);
        ft.commitAllowingStateLoss();
    }
	
	/**
	 * Fragments are touched only once non-null and added, so broadcasts and events that arrive
	 * before a tab was ever opened are ignored.
	 */
	private boolean isFragmentReady(Fragment fragment){
        return fragment != null && fragment.isAdded();
    }
	
	/**
	 * Fragment数据更新广播接收器
	 * 接收数据刷新广播，根据参数不同执行不同的刷新过程，
	 * 执行全部数据刷新需要明确的参数说明。
	 */
	public class UpdateReceiver extends BroadcastReceiver{
		/**
		 * Set by onCreate right after construction; if it were null, the NullPointerException
		 * would end up in the catch and the broadcast would be ignored.
		 */
		MainActivity mainActivity = null;

		@Override
		public void onReceive(Context context, Intent paramIntent) {
			try {
				if (paramIntent == null) {
					return;
				}
				// Commands are read from the "action" extra, not from the intent's own action,
				// which is the filter's broadcast name for all of them.
				String action = paramIntent.getStringExtra("action");
				if (action == null) {
					return;
				}

				switch (action) {
					case "update_userinfo":
					case "update_usermoney":
						if (mainActivity.isFragmentReady(mainActivity.userCenterFragment)) {
							mainActivity.userCenterFragment.refresh();
						}
						break;
					case "into_usercenter":
						// Tab commands only check a radio button, so login checks and fragment
						// switching happen in the tab listener.
						mainActivity.tabGroup.check(R.id.rb_3);
						break;
					case "into_buyhall":
						mainActivity.tabGroup.check(R.id.rb_0);
						break;
					case "into_rank":
						mainActivity.tabGroup.check(R.id.rb_1);
						break;
					case "into_game":
						// The game code reaches the hall only if it is already attached; on its
						// first visit it is added in a separate transaction, and the code is then
						// dropped.
						mainActivity.tabGroup.check(R.id.rb_0);
						Bundle extras = paramIntent.getExtras();
						if (null != extras) {
							String gcode = extras.getString("gcode");
							if (mainActivity.isFragmentReady(mainActivity.hallFragment)) {
								mainActivity.hallFragment.selectGame(gcode);
							}
						}
						break;
					case "update_hallview":
						EventBus.getDefault().post(new HomeRefreshEvent());
						break;
					case "exit_app":
						mainActivity.finish();
						break;
					case "update_remark":
						if (mainActivity.isFragmentReady(mainActivity.userCenterFragment)) {
							String remark = "";
							if (paramIntent.getExtras() != null) {
								remark = paramIntent.getExtras().getString("remark", "");
							}
							mainActivity.userCenterFragment.setIntroText(remark);
						}
						break;
					case "actionpushinfofromgetui"://来自个推服务的推送消息，在这里处理
						String payload = PrefUtil.getPush(context, "payload");
						if(payload!=null && payload.length()>0){
							GTPushIntentService.handlePushPayload(mainActivity, payload);
						}
						break;
					case "action_push_info_arrived"://消息获取并存储成功、刷新红点
						// The badge shows when a stored new push message exists or the attached
						// user center reports one, and hides otherwise.
						if(StringUtils.isNotBlank(PrefUtil.getPush(context, "newPushMessage")) || (mainActivity.isFragmentReady(mainActivity.userCenterFragment) && mainActivity.userCenterFragment.checkNewPushMessage()))
						{
							mainActivity.badgeView.show();
						}else {
							mainActivity.badgeView.hide();
						}
						break;
					case "update_userinfo_from_save":
						mainActivity.tabGroup.check(R.id.rb_3);
						break;
					case "logout":
						// Logout returns to the hall, asks it to refresh and clears the user
						// center's member state.
						mainActivity.tabGroup.check(R.id.rb_0);
						EventBus.getDefault().post(new HomeRefreshEvent());
						if (mainActivity.isFragmentReady(mainActivity.userCenterFragment)) {
							mainActivity.userCenterFragment.resetMemberState();
						}
						break;
					case "bet_clone":
						Intent intent0 = new Intent(mainActivity, BetOrderCopyActivity.class);
						mainActivity.startActivity(intent0);
						break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
