/*
 * Builds the member-center screen. It inflates a layout, wires its buttons to other screens or to
 * web pages, and fills the header and two menu grids from a member-info request. A pull-to-refresh
 * calls getUserDetailData. That method posts in the background, parses the reply into memberInfo
 * and then updates the header, the counters and the flags isAgent and messageCount. It also picks
 * the menu mode: an ordinary list, or a master list when the member is a master or special. The
 * first three items of the chosen list go to the tool grid and the rest to the common grid. The
 * recharge button runs a separate request that opens the returned URL.
 */
package com.brarevio.lottery.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.enums.ProfileMenuItem;
import app.event.UserInfoChangedEvent;

import com.brarevio.lottery.adapter.BaseItemAdapter;
import com.brarevio.lottery.adapter.ViewHolder;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MemberInfo;
import com.brarevio.lottery.model.RechargeLinkModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.AccountDeatilActivity;
import com.brarevio.lotteryman.DarenJianjieActivity;
import com.brarevio.lotteryman.FeedbackActivity;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.SettingActivity;
import com.brarevio.lotteryman.UserFansAndCouponAndFollowActivity;
import com.brarevio.lotteryman.UserInfoActivity;
import com.brarevio.lotteryman.UserPayActivity;
import com.brarevio.lotteryman.activities.MessageCenterActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员中心view
 */
@Deprecated
public class UserCenterView extends LinearLayout {
	/**
	 * Kept from the constructor because the click handlers, adapters and async callbacks all use
	 * it for resources, toasts and navigation.
	 */
	private Context context = null;
	private TextView balanceTv;
	public ImageView userImg;
	public TextView userNameTv, remarkTv;
	/**
	 * isAgent is refreshed from each member-info reply and picks the agent button text and the
	 * agent page mode; isVip picks between the bought-guess list and the guess-pay page.
	 */
	private boolean isAgent = false, isVip = false;
	/**
	 * Shared by every click handler, which each assign a fresh Bundle before filling it, so no
	 * extras carry over from one click to the next.
	 */
	private Bundle extras = null;
	private ExpandGridView toolOperateGrid;
	private ExpandGridView commonOperateGrid;
	/**
	 * Null until a member-info reply with status 0 arrives; click handlers fall back to 0 or an
	 * empty remark while it is null.
	 */
	private MemberInfo memberInfo = null;
	private PullToRefreshViewWithinNoData pullToRefreshView;
	/** 消息中心未读条数 */
	public int messageCount;
	private ProgressDialog progressDialog;
	private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	/**
	 * Each of these two lists is built once, on demand, by initOperateItems, and only for the mode
	 * actually needed.
	 */
	private ArrayList<ProfileMenuItem> masterItems;
	private ArrayList<ProfileMenuItem> normalItems;

	/**
	 * Mode the grids currently show; getUserDetailData compares it with the newly computed mode to
	 * decide whether the grid items must be replaced.
	 */
	private boolean normalMode = true;

	public UserCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The views must be inflated first, because bindListeners looks up its targets with
		// findViewById.
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		// Pulling down simply re-requests member info, and that request ends the refresh animation
		// itself.
		pullToRefreshView.setOnRefreshListener(() -> {
			getUserDetailData();
		});

		findViewById(R.id.settingIv).setOnClickListener(v -> {
			AppUtil.openActivity(v.getContext(), SettingActivity.class, null);
		});
		/** 我 */
		findViewById(R.id.userInfoLeftLv).setOnClickListener(v -> {
			// Passes the master flag, the remark and the collection count of the last loaded
			// member, or an empty Bundle if none has loaded yet.
			extras = new Bundle();
			if (memberInfo != null) {
				extras.putBoolean("ismaster", memberInfo.ismaster);
				extras.putString("remark", memberInfo.remark);
				extras.putInt("count", memberInfo.collectioncount);
			}
			AppUtil.openActivity(v.getContext(), UserInfoActivity.class, extras);
		});
		/** 简介 */
		findViewById(R.id.jianjieTv).setOnClickListener(v -> {
			extras = new Bundle();
			extras.putString("remark", memberInfo != null && StringUtils.isNotBlank(memberInfo.remark) ? memberInfo.remark : "");
			AppUtil.openActivity(v.getContext(), DarenJianjieActivity.class, extras);
		});
		/** 成为经纪人 */
		findViewById(R.id.agentTv).setOnClickListener(v -> {
			BrowserNav.openAgent(getContext(), isAgent);
		});
		/** 关注 */
		findViewById(R.id.followPnl).setOnClickListener(v -> {
			extras = new Bundle();
			// The same activity serves three panels, told apart by "type": 1 for follow, 2 for
			// fans, 3 for coupons.
			extras.putInt("type", 1);
			extras.putInt("count", memberInfo != null ? memberInfo.followcount : 0);
			AppUtil.openActivity(v.getContext(), UserFansAndCouponAndFollowActivity.class, extras);
		});
		/** 粉丝 */
		findViewById(R.id.fansPnl).setOnClickListener(v -> {
			// The new-fans marker is hidden on tap, before the fans list opens; the next
			// member-info reply sets it again from ishavenewfans.
			setNewFansVisible(false);
			extras = new Bundle();
			extras.putInt("type", 2);
			extras.putInt("count", memberInfo != null ? memberInfo.fanscount : 0);
			AppUtil.openActivity(v.getContext(), UserFansAndCouponAndFollowActivity.class, extras);
		});
		findViewById(R.id.guessPnl).setOnClickListener(v -> {
			// isVip picks the bought-guess list or the guess-pay page.
			if (isVip) {
				BrowserNav.openGuessBoughtList(v.getContext());
			} else {
				BrowserNav.openGuessPay(v.getContext(), "5");
			}
		});
		/** 充值 */
		findViewById(R.id.rechargeTv).setOnClickListener(v -> {
			getRechargeLink();
		});
		/** 余额 */
		findViewById(R.id.moneyPnl).setOnClickListener(v -> {
			AppUtil.openActivity(v.getContext(), AccountDeatilActivity.class, null);
		});
		findViewById(R.id.buyCouponTv).setOnClickListener(v -> {
			BrowserNav.openBonusBuy(v.getContext());
		});
		findViewById(R.id.couponPnl).setOnClickListener(v -> {
			extras = new Bundle();
			extras.putInt("type", 3);
			AppUtil.openActivity(v.getContext(), UserFansAndCouponAndFollowActivity.class, extras);
		});
	}

	private void initViews() {
		context.getResources().getColor(R.color.color_white_ffffff);
		context.getResources().getColor(R.color.color_yellow_fffbb7);
		// Inflates into this LinearLayout itself, so the returned view is this and the later
		// lookups search the inflated children.
		View v = LayoutInflater.from(context).inflate(R.layout.view_usercenter, this);
		pullToRefreshView = (PullToRefreshViewWithinNoData) v.findViewById(R.id.pullToRefreshView);
		userImg = (ImageView) v.findViewById(R.id.userImg);
		userNameTv = (TextView) v.findViewById(R.id.userNameTv);
		remarkTv = (TextView) v.findViewById(R.id.jianjieTv);
		balanceTv = (TextView) v.findViewById(R.id.yueTv);
		toolOperateGrid = (ExpandGridView) v.findViewById(R.id.toolOperateGv);
		commonOperateGrid = (ExpandGridView) v.findViewById(R.id.commonOperateGv);
		// The tool grid shows big icons and no unread badge.
		toolOperateGrid.setAdapter(new BaseItemAdapter<ProfileMenuItem>(context, R.layout.view_user_operate_item) {
			@Override
			public void bindItemView(ViewHolder holder, ProfileMenuItem item) {
				Drawable drawableLeft = context.getResources().getDrawable(item.getBigIcon());
				// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
				// are set to the drawable's own minimum size. It is then placed above the text.
				drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
				TextView userInfoTv = (TextView) holder.findView(R.id.infoTv);
				userInfoTv.setText(item.getTitle());
				userInfoTv.setCompoundDrawables(null, drawableLeft, null, null);
				bindItemClick(holder, item);
			}
		});

		// The common grid shows small icons, plus the unread badge on the message-center row.
		commonOperateGrid.setAdapter(new BaseItemAdapter<ProfileMenuItem>(context, R.layout.view_user_operate_item) {
			@Override
			public void bindItemView(ViewHolder holder, ProfileMenuItem item) {
				Drawable drawableLeft = context.getResources().getDrawable(item.getSmallIcon());
				drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
				TextView userInfoTv = (TextView) holder.findView(R.id.infoTv);
				userInfoTv.setText(item.getTitle());
				userInfoTv.setCompoundDrawables(null, drawableLeft, null, null);

				TextView countTv = (TextView) holder.findView(R.id.countTv);
				// Only the message-center row with a positive count shows the badge, for example
				// "3" when messageCount is 3. Every other case sets it to GONE, so a reused row
				// does not keep a badge it no longer needs.
				if (item == ProfileMenuItem.MESSAGE_CENTER && messageCount > 0) {
					countTv.setText(String.valueOf(messageCount));
					countTv.setVisibility(View.VISIBLE);
				} else {
					countTv.setVisibility(View.GONE);
				}
				bindItemClick(holder, item);
			}
		});
		// Called after both adapters are set, so a pending push message can mark the badge at
		// once.
		hasNewPushMessage();

	}

	private void getRechargeLink() {
		AsyncRunner.execute(new AsyncPreTask<String>() {
			@Override
			public void run() {
				// The dialog is kept in a field so the result handler can dismiss it.
				progressDialog = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getRechargeUrl());
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String response) {
				DialogUtil.dismissProgress(progressDialog);

				// A blank reply is treated as a network failure; a reply that fails to parse
				// leaves recharge null and gives the generic failure toast.
				if (StringUtils.isBlank(response)) {
					ToastUtil.showNetworkError(context);
					return;
				}

				BaseDataModel<RechargeLinkModel> recharge = null;
				try {
					// The token object supplies the generic type BaseDataModel<RechargeLinkModel>
					// to Gson, which erasure would otherwise lose.
					recharge = gson.fromJson(response, new UserCenterRechargeLinkToken(UserCenterView.this).getType());
				} catch (JsonSyntaxException e) {
					Log.e("iws", "getRechargeLink json转换错误 e:" + e);
				}
				if (recharge == null) {
					ToastUtil.showToast(context, "获取充值订单失败");
					return;
				}

				if (recharge.addition != null) {
					AppUtil.saveAdditionInfo(recharge.addition);
				}

				// Status 0 means success; any other status shows the server's own msg text.
				if (recharge.status == 0) {

					if (recharge.model != null) {
						// The recharge page is opened from the application's main activity, not
						// from this view's context.
						BrowserNav.openRecharge(LotteryManApplication.mainActivity, recharge.model.url, 800);
					} else {
						ToastUtil.showToast(context, "获取充值订单失败");
					}

				} else {
					ToastUtil.showToast(context, recharge.msg);
				}
			}
		});
	}

	/**
	 * Loads member info and refreshes the whole screen; used both by pull-to-refresh and by
	 * callers outside this view.
	 */
	public void getUserDetailData() {
		// A blank server URL is taken as not logged in: the login screen opens and the refresh
		// spinner is stopped, since no request will end it.
		if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {

			AppUtil.openActivity(context, LoginActivity.class, null);
			ToastUtil.showNotLoggedInError(context);
			pullToRefreshView.onRefreshComplete();
			return;
		}

		AsyncRunner.execute(new AsyncPreTask<String>() {
			@Override
			public void run() {
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getMemberUrl());
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String response) {
				// Ends the refresh first, so the spinner stops even when the reply is blank or
				// unparsable.
				pullToRefreshView.onRefreshComplete();
				if (StringUtils.isBlank(response)) {
					return;
				}
				BaseDataModel<MemberInfo> memberInoRtModel = null;
				try {
					memberInoRtModel = gson.fromJson(response, new UserCenterMemberInfoToken(UserCenterView.this).getType());
				} catch (JsonSyntaxException e) {
					Log.e("iws", "MemberInfo json转换错误 e:" + e);
				}
				if (memberInoRtModel == null) {
					return;
				}
				try {
					if (memberInoRtModel.addition != null) {
						AppUtil.saveAdditionInfo(memberInoRtModel.addition);
					}
					if (memberInoRtModel.status == 0) {
						balanceTv.setText(String.valueOf(LotteryManApplication.density));
						// memberInfo is assigned before the null check, so a success reply without
						// a model also clears the previously cached member.
						memberInfo = memberInoRtModel.model;
						if (memberInoRtModel.model == null) {
							ToastUtil.showToast(context, "未能获取到用户详情");
							return;
						}
						isAgent = memberInfo.isagent;
						messageCount = memberInfo.messagecount;

						int couponMsgCount = memberInfo.couponmsgcount;
						int buyMsgCount = memberInfo.buymsgcount;
						int questionmsgcount = memberInfo.questionmsgcount;
						int diccountmsgcount = memberInfo.diccountmsgcount;

						// Copies the master flag to the global current user before posting the
						// change event, so subscribers read the new value.
						if (LotteryManApplication.currentUser != null) {
							LotteryManApplication.currentUser.ismaster = memberInfo.ismaster;
						}

						EventBus.getDefault().post(new UserInfoChangedEvent());

						DataBindingAdapters.loadImageWithPlaceholder(userImg, memberInfo.pic, getResources().getDrawable(R.drawable.avatar_place_holder));
						userNameTv.setText(memberInfo.name);
						// The remark line is shown only for masters with a non-blank remark.
						remarkTv.setVisibility(memberInfo.ismaster && StringUtils.isNotBlank(memberInfo.remark) ? View.VISIBLE : View.GONE);
						setRemark(memberInfo.remark);

						// The level badge depends on the special, master and level values; its
						// bounds are fixed at 16 dp square.
						Drawable drawableLeft = DrawableUtil.getMasterIcon(context, memberInfo.isspecial, memberInfo.ismaster, memberInfo.level);
						drawableLeft.setBounds(0, 0, AppUtil.dpToPx(context, 16.0F), AppUtil.dpToPx(context, 16.0F));
						((ImageView) findViewById(R.id.iv_level)).setImageDrawable(drawableLeft);

						((TextView) findViewById(R.id.counponCountTv)).setText(String.valueOf(memberInfo.couponcount));

						((TextView) findViewById(R.id.fansTv)).setText(String.valueOf(memberInfo.fanscount));
						((TextView) findViewById(R.id.followTv)).setText(String.valueOf(memberInfo.followcount));
						setNewFansVisible(memberInfo.ishavenewfans);
						((TextView) findViewById(R.id.agentTv)).setText((isAgent ? "我是经纪人" : "成为经纪人\n(轻松月入过万)"));
						((TextView) findViewById(R.id.guessBuyTv)).setText(isVip ? "立即查看" : "成为会员");

						// This evaluates as ismaster ? false : !isspecial, so normal mode holds
						// only for members who are neither master nor special.
						boolean nextNormalMode = memberInfo.ismaster ? false : true && !memberInfo.isspecial;

						// Must run before the lists are used below, so the list for nextNormalMode
						// is not null.
						initOperateItems(nextNormalMode);

						final BaseItemAdapter commonAdapter = (BaseItemAdapter) commonOperateGrid.getAdapter();
						final BaseItemAdapter toolAdapter = (BaseItemAdapter) toolOperateGrid.getAdapter();

						// Items are replaced only on the first load (empty common grid) or when
						// the mode changes. Otherwise the existing rows are just redrawn so the
						// message badge follows the new messageCount.
						if (commonAdapter.getCount() == 0 || normalMode != nextNormalMode) {
							normalMode = nextNormalMode;
							// Example: in normal mode the tool grid gets PAID_RECOMMEND,
							// PACKAGE_RECORD and WALFARE (indexes 0–2), and the common grid gets
							// indexes 3–7 of the eight-item list.
							toolAdapter.replaceItems((normalMode ? normalItems : masterItems).subList(0, 3));
							commonAdapter.replaceItems((normalMode ? normalItems : masterItems).subList(3, normalMode ? normalItems.size() : masterItems.size()));
						} else {
							toolAdapter.notifyDataSetChanged();
							commonAdapter.notifyDataSetChanged();
						}

					} else {
						ToastUtil.showToast(context, memberInoRtModel.msg);
					}
				} catch (Exception e) {
					// Any failure while binding the reply to views is logged rather than thrown
					// from the result callback.
					Logger.e(e, "UserCenterView");
				}
			}
		});
	}

	/**
	 * Returns true whenever a "newPushMessage" preference value is stored. It also raises an
	 * unread count of 0 to 1, so the message-center badge shows at least "1".
	 */
	public boolean hasNewPushMessage() {
		if (StringUtils.isNotBlank(PrefUtil.getPush(getContext(), "newPushMessage"))) {
			if (messageCount == 0) {
				messageCount = 1;
				// The adapter can be null if this is called before the common grid's adapter is
				// set.
				if (commonOperateGrid.getAdapter() != null) {
					((BaseItemAdapter) commonOperateGrid.getAdapter()).notifyDataSetChanged();
				}
			}
			return true;
		}
		return false;
	}

	public void setRemark(String remark) {
		remarkTv.setText(StringUtils.isNotBlank(remark) ? remark : "");
	}

	public void resetPaidFlag(boolean isPaid) {
	}

	private void initOperateItems(boolean isNormalMode) {

		// Only the list for the requested mode is built, and only once; later calls for the same
		// mode do nothing.
		if (isNormalMode && normalItems == null) {

			normalItems = new ArrayList<>();
			normalItems.add(ProfileMenuItem.PAID_RECOMMEND);
			normalItems.add(ProfileMenuItem.PACKAGE_RECORD);
			normalItems.add(ProfileMenuItem.WALFARE);
			normalItems.add(ProfileMenuItem.MY_RECOMMEND);
			normalItems.add(ProfileMenuItem.WRITE_RECOMMEND);
			normalItems.add(ProfileMenuItem.CUSTOMER_SERVICE);
			// MESSAGE_CENTER is in the normal list only, so the unread badge can appear only in
			// normal mode.
			normalItems.add(ProfileMenuItem.MESSAGE_CENTER);
			normalItems.add(ProfileMenuItem.HELP_CENTER);

		} else if (!isNormalMode && masterItems == null) {

			masterItems = new ArrayList<>();
			masterItems.add(ProfileMenuItem.MY_RECOMMEND);
			masterItems.add(ProfileMenuItem.WRITE_RECOMMEND);
			masterItems.add(ProfileMenuItem.WITHDRAWAL);
			masterItems.add(ProfileMenuItem.WALFARE);
			masterItems.add(ProfileMenuItem.PAID_RECOMMEND);
			masterItems.add(ProfileMenuItem.PACKAGE_RECORD);
			masterItems.add(ProfileMenuItem.CUSTOMER_SERVICE);
			masterItems.add(ProfileMenuItem.HELP_CENTER);
		}
	}

	private void bindItemClick(ViewHolder holder, ProfileMenuItem item) {
		// The click action is chosen per row from the item it was bound with, so both grids share
		// this one dispatch.
		holder.getRoot().setOnClickListener(v -> {
			switch (item) {
			case MY_RECOMMEND:
				AppUtil.openMyOrderRecommend(context, null);
				break;
			case WRITE_RECOMMEND:
				BrowserNav.openEdit(context);
				break;
			case PAID_RECOMMEND:
				resetPaidFlag(false);
				extras = new Bundle();
				extras.putInt("type", 1);
				// Opens the paid list with type 1 and the paid count of the last loaded member, or
				// 0 if none has loaded.
				extras.putInt("count", memberInfo != null ? memberInfo.paycount : 0);
				AppUtil.openActivity(context, UserPayActivity.class, extras);
				break;
			case WALFARE:
				BrowserNav.openBonusMission(getContext());
				break;
			case CUSTOMER_SERVICE:
				AppUtil.openActivity(context, FeedbackActivity.class, null);
				break;
			case MESSAGE_CENTER:
				AppUtil.startActivitySafely(context, new Intent(context, MessageCenterActivity.class));
				// Opening the message center clears the count and hides this row's badge right
				// away, without waiting for a rebind.
				messageCount = 0;
				holder.findView(R.id.countTv).setVisibility(View.GONE);
				break;
			case PACKAGE_RECORD:
				BrowserNav.openDiscountPackage(context, "user");
				break;
			case WITHDRAWAL:
				BrowserNav.openWithdraw(context);
				break;
			case HELP_CENTER:
				BrowserNav.openHelp(context);
				break;
			default:
				break;
			}
		});
	}

	/**
	 * Toggles the marker next to the fans counter; used by the fans click and by each member-info
	 * reply.
	 */
	public void setNewFansVisible(boolean newFansVisible) {
		findViewById(R.id.newFansImg).setVisibility(newFansVisible ? View.VISIBLE : View.GONE);
	}
}
