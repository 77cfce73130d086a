/*
 * Shows the logged-in member's profile page. initView inflates the layout, sets up two menu grids
 * and the click listeners, then queues refreshIfNeeded. loadMemberInfo posts the member request
 * and, on status 0, stores the result in memberInfo and copies its flags into fields. It then
 * fills the header views and picks the menu list by user kind. Click handlers read memberInfo and
 * those flags at click time, so before the first load they fall back to zero counts or the
 * non-member branch. recharge follows the same request, parse and status check to open a recharge
 * page.
 */
package com.brarevio.lottery.function.usercenter;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.async.AsyncRunner;
import app.enums.ProfileMenuItem;
import app.event.LoginStateEvent;

import com.brarevio.lottery.adapter.BaseItemAdapter;
import com.brarevio.lottery.adapter.ViewHolder;
import com.brarevio.lottery.function.base.BaseFragment;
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
import com.brarevio.lottery.view.ExpandGridView;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lotteryman.AccountDeatilActivity;
import com.brarevio.lotteryman.DarenJianjieActivity;
import com.brarevio.lotteryman.FeedbackActivity;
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

public class UserCenterFragment extends BaseFragment {
    private PullToRefreshViewWithinNoData pullToRefreshView;
    private ExpandGridView commonOperateGrid;
    private ExpandGridView toolOperateGrid;

    public ImageView userImage;
    public TextView userNameView;
    public TextView introView;
    private TextView balanceView;

    /**
     * Lists for the two user kinds, built lazily by ensureMenuItems; alternateMenuItems is shown
     * for normal users and menuItems for masters or special users.
     */
    private ArrayList<ProfileMenuItem> menuItems;
    private ArrayList<ProfileMenuItem> alternateMenuItems;
    /**
     * Unread count shown as a badge on the message center item; set from the server, forced to 1
     * by a local push flag, and cleared when that item is tapped.
     */
    public int messageCount;
    /**
     * True until a member load starts; together with a null memberInfo it decides whether
     * refreshIfNeeded sends a request.
     */
    public boolean needRefresh = true;
    private boolean isAgent = false;
    private boolean isGuess5Buy = false;

    private ProgressDialog progressDialog;

    private Bundle args = null;
    private MemberInfo memberInfo = null;

    /**
     * One parser shared by the recharge and member responses.
     */
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 获取充值链接
     */
    private void recharge() {


        // The three lambdas show a progress dialog, post the recharge URL, and handle the returned
        // text as phpData.
        AsyncRunner.execute(() -> progressDialog = DialogUtil.showProgress(getActivity()),
                () -> HttpHelper.getInstance(getActivity()).post(ApiUrls.getRechargeUrl()),
                phpData -> {
                    // The dialog is dismissed before any check, so it closes on every outcome,
                    // including the early returns below.
                    DialogUtil.dismissProgress(progressDialog);

                    // A blank body is treated as a network failure; parsing is not attempted.
                    if (StringUtils.isBlank(phpData)) {
                        ToastUtil.showNetworkError(getActivity());
                        return;
                    }

                    BaseDataModel<RechargeLinkModel> model = null;

                    try {
                        RechargeLinkTypeToken typeToken = new RechargeLinkTypeToken(this);
                        // A malformed body is logged and leaves model null, which the next check
                        // turns into a failure toast.
                        model = gson.fromJson(phpData, typeToken.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", "getRechargeLink json转换错误 e:" + e);
                    }

                    if (model == null) {
                        ToastUtil.showToast(getActivity(), "获取充值订单失败");
                        return;
                    }
                    // Addition data is saved whatever the status is, before status is checked.
                    if(model.addition!=null){
                        AppUtil.saveAdditionInfo(model.addition);
                    }
                    // Status 0 is the success path; any other status shows the server's own msg as
                    // a toast.
                    if (model.status == 0) {
                        if (model.model == null) {
                            ToastUtil.showToast(getActivity(), "获取充值订单失败");
                            return;
                        }
                        BrowserNav.openRecharge(LotteryManApplication.mainActivity, model.model.url,800);
                    } else {
                        ToastUtil.showToast(getActivity(), model.msg);
                    }
                });
    }

    /**
     * Must run after initView has looked up the views, because each listener is attached through
     * findView on the inflated layout.
     */
    private void initListeners() {
        // 下拉刷新
        pullToRefreshView.setOnRefreshListener(() -> loadMemberInfo());

        // 跳转至设置界面
        findView(R.id.settingIv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtil.openActivity(v.getContext(), SettingActivity.class, null);
            }
        });

        // 跳转至个人信息界面
        findView(R.id.userInfoLeftLv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Each click builds a new Bundle in the shared args field; without memberInfo the
                // target screen gets an empty bundle.
                args = new Bundle();
                if (memberInfo != null) {
                    args.putBoolean("ismaster", memberInfo.ismaster);
                    args.putString("remark", memberInfo.remark);
                    args.putInt("count", memberInfo.collectioncount);
                }
                AppUtil.openActivity(v.getContext(), UserInfoActivity.class, args);
            }
        });

        // 跳转至我的简介界面
        findView(R.id.jianjieTv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                args = new Bundle();
                // A missing or blank remark is passed as an empty string.
                args.putString("remark", memberInfo != null && StringUtils.isNotBlank(memberInfo.remark) ? memberInfo.remark : "");
                AppUtil.openActivity(v.getContext(), DarenJianjieActivity.class, args);

            }
        });

        // 经纪人
        findView(R.id.agentTv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses isAgent from the last member load, so it is false until a load succeeds.
                BrowserNav.openAgent(getContext(), isAgent);
            }
        });

        // 我的关注
        findView(R.id.followPnl).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                args = new Bundle();
                args.putInt("type", 1);
                // Passes 0 as the count when member info has not been loaded yet.
                args.putInt("count", memberInfo != null ? memberInfo.followcount : 0);
                AppUtil.openActivity(v.getContext(), UserFansAndCouponAndFollowActivity.class, args);
            }

            ;
        });

        // 我的粉丝
        findView(R.id.fansPnl).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Hides the new-fans marker as soon as the list is opened; the next member load
                // sets it again from ishavenewfans.
                setNewFansVisible(false);
                args = new Bundle();
                args.putInt("type", 2);
                args.putInt("count", memberInfo != null ? memberInfo.fanscount : 0);
                AppUtil.openActivity(v.getContext(), UserFansAndCouponAndFollowActivity.class, args);
            }

            ;
        });

        // 购买竞彩
        findView(R.id.guessPnl).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Members who already bought go to their bought list; others are sent to the pay
                // page with the fixed argument "5".
                if (isGuess5Buy) {
                    BrowserNav.openGuessBoughtList(v.getContext());
                } else {
                    BrowserNav.openGuessPay(v.getContext(), "5");
                }
            }

        });

        // 充值
        findView(R.id.rechargeTv).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                recharge();
            }
        });

        // 余额
        findView(R.id.moneyPnl).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                AppUtil.openActivity(v.getContext(), AccountDeatilActivity.class, null);
            }
        });

        // 购买优惠券
        findView(R.id.buyCouponTv).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                BrowserNav.openBonusBuy(v.getContext());
            }
        });

        // 我的红包
        findView(R.id.couponPnl).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                args = new Bundle();
                args.putInt("type", 3);
                AppUtil.openActivity(v.getContext(), UserFansAndCouponAndFollowActivity.class, args);
            }
        });

    }

    /**
     * Returns true whenever the push preference holds a non-blank value. messageCount is raised to
     * 1 only when it is 0, so a larger count from the server is kept. The grid is redrawn only in
     * that case, so the badge appears. The adapter check covers a call made before the adapters
     * are set.
     */
    public boolean checkNewPushMessage() {
        if (StringUtils.isNotBlank(PrefUtil.getPush(getAppContext(), "newPushMessage"))) {
            //有新消息
            if (messageCount == 0) {
                messageCount = 1;
                if (commonOperateGrid.getAdapter() != null)
                    ((BaseItemAdapter) commonOperateGrid.getAdapter()).notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    public void refresh() {
        loadMemberInfo();
    }


    // start init
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Views must be inflated before the findView lookups below, which all read from this
        // layout.
        inflateView(R.layout.view_usercenter);
        pullToRefreshView = (PullToRefreshViewWithinNoData) findView(R.id.pullToRefreshView);
        userImage = (ImageView) findView(R.id.userImg);
        userNameView = (TextView) findView(R.id.userNameTv);
        introView = (TextView) findView(R.id.jianjieTv);
        balanceView = (TextView) findView(R.id.yueTv);
        toolOperateGrid = (ExpandGridView) findView(R.id.toolOperateGv);
        commonOperateGrid = (ExpandGridView) findView(R.id.commonOperateGv);

        // Top grid: large icons and no badge.
        toolOperateGrid.setAdapter(new BaseItemAdapter<ProfileMenuItem>(getActivity(), R.layout.view_user_operate_item) {
            @Override
            public void bindItemView(ViewHolder view, ProfileMenuItem item) {
                // An item without a big icon (0) shows its title alone.
                Drawable drawable = item.getBigIcon() == 0 ? null : UserCenterFragment.this.getResources().getDrawable(item.getBigIcon());
                // setCompoundDrawables draws a drawable only inside its bounds, so they are set to
                // the drawable's minimum size first.
                if (drawable != null) drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView t = (TextView) view.findView(R.id.infoTv);
                t.setText(item.getTitle());
                t.setCompoundDrawables(null, drawable, null, null);
                bindItemClick(view, item);
            }
        });

        // Lower grid: small icons plus the unread badge for the message center item.
        commonOperateGrid.setAdapter(new BaseItemAdapter<ProfileMenuItem>(getActivity(), R.layout.view_user_operate_item) {
            @Override
            public void bindItemView(ViewHolder view, ProfileMenuItem item) {
                // Unlike the top grid, there is no 0 check here, so every item shown in this grid
                // needs a small icon.
                Drawable drawable = UserCenterFragment.this.getResources().getDrawable(item.getSmallIcon());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView textView = (TextView) view.findView(R.id.infoTv);
                textView.setText(item.getTitle());
                textView.setCompoundDrawables(null, drawable, null, null);

                // 消息中心显示未读数
                TextView countView = (TextView) view.findView(R.id.countTv);
                // For example, messageCount 3 shows "3" on the message center item only. Every
                // other item, or a count of 0, takes the else branch and hides the badge
                // explicitly, so a view bound earlier with a badge loses it.
                if (item == ProfileMenuItem.MESSAGE_CENTER && messageCount > 0) {
                    countView.setText(String.valueOf(messageCount));
                    countView.setVisibility(View.VISIBLE);
                } else {
                    countView.setVisibility(View.GONE);
                }
                bindItemClick(view, item);
            }
        });
        // Runs after both adapters exist, so a pending push flag can refresh the badge
        // immediately.
        checkNewPushMessage();
        initListeners();
        /*
        将refreshIfNeeded 放到队列中去
         */
        pullToRefreshView.post(new Runnable() {
            public void run() {
                if (!isAdded())
                    return;
                refreshIfNeeded();
            }
        });
    }


    public void refreshIfNeeded() {
        // Loads when a refresh was requested or when no member info is held. A failed parse leaves
        // memberInfo null, so the next call retries.
        if (needRefresh || memberInfo == null) {
            loadMemberInfo();
        }
    }

    /**
     * Forces the next refreshIfNeeded to load again and makes click handlers use their defaults
     * until then.
     */
    public void resetMemberState() {
        needRefresh = true;
        memberInfo = null;
    }

    public void setIntroText(String text) {
        // Null or blank text becomes an empty string, so no stale intro text stays visible.
        introView.setText(StringUtils.isNotBlank(text) ? text : "");
    }

    /*
    获取 用户信息
     */
    public void loadMemberInfo() {
        // Not logged in: nothing is requested, and the pull-to-refresh indicator is not completed
        // here.
        if (!AppUtil.checkLoginOrRedirect())
            return;
        // Cleared before the request is sent, so a refreshIfNeeded call made while the request is
        // running only reloads if memberInfo is still null.
        needRefresh = false;
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(getActivity()).post(ApiUrls.getMemberUrl()), phpData -> {
            // Completes the pull indicator first, so it stops on every outcome, including the
            // blank and parse-failure returns.
            pullToRefreshView.onRefreshComplete();
            if (StringUtils.isBlank(phpData)) {
                return;
            }
            BaseDataModel<MemberInfo> model = null;

            try {
                MemberInfoTypeToken typeToken = new MemberInfoTypeToken(this);
                model = gson.fromJson(phpData, typeToken.getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "MemberInfo json转换错误 e:" + e);
            }
            if (model == null) {
                return;
            }
            // Catches any exception from the UI updates below and only logs it, so one bad field
            // leaves the rest of the page as it was.
            try {
                if(model.addition!=null){
                    AppUtil.saveAdditionInfo(model.addition);
                }
                if (model.status == 0) {
                    balanceView.setText(String.valueOf(LotteryManApplication.density));
                    // Assigned before the null check, so a success response without a model clears
                    // the cached info and the next refreshIfNeeded reloads.
                    memberInfo = model.model;
                    if (model.model == null) {
                        ToastUtil.showToast(getActivity(), "未能获取到用户详情");
                        return;
                    }
                    //*** start*       登陆后和该 用户相关的一些东西 ****/
                    isAgent = memberInfo.isagent;
                    isGuess5Buy = memberInfo.isguess5buy;
                    messageCount = memberInfo.messagecount; // 消息长度
                    if (LotteryManApplication.currentUser != null) {
                        LotteryManApplication.currentUser.ismaster = memberInfo.ismaster;
                    }
                    // Posted as sticky, so subscribers that register later still receive the
                    // latest login state.
                    EventBus.getDefault().postSticky(new LoginStateEvent()); // 发出用户变化的广播
                    //***  end* 登陆后和该 用户相关的一些东西 ****/


                    /********start 设置 用户界面的一些变量参数 *********/
                    DataBindingAdapters.loadImageWithPlaceholder(userImage, memberInfo.pic, getResources().getDrawable(R.drawable.avatar_place_holder));
                    userNameView.setText(memberInfo.name);
                    // The intro is shown only for masters whose remark is not blank; everyone else
                    // gets it hidden.
                    introView.setVisibility(memberInfo.ismaster && StringUtils.isNotBlank(memberInfo.remark) ? View.VISIBLE : View.GONE);
                    setIntroText(memberInfo.remark);
                    Drawable d = DrawableUtil.getMasterIcon(getActivity(), memberInfo.isspecial, memberInfo.ismaster, memberInfo.level);
                    // The level icon is drawn in a square 16dp on each side, converted to pixels
                    // for the current screen.
                    d.setBounds(0, 0, AppUtil.dpToPx(getActivity(), 16.0F), AppUtil.dpToPx(getActivity(), 16.0F));
                    ((ImageView) (findView(R.id.iv_level))).setImageDrawable(d);

                    ((TextView) findView(R.id.counponCountTv)).setText(String.valueOf(memberInfo.couponcount));
                    ((TextView) findView(R.id.fansTv)).setText(String.valueOf(memberInfo.fanscount));
                    ((TextView) findView(R.id.followTv)).setText(String.valueOf(memberInfo.followcount));
                    setNewFansVisible(memberInfo.ishavenewfans);
                    ((TextView) findView(R.id.agentTv)).setText(isAgent ? "我是经纪人" : "成为经纪人\n(轻松月入过万)");
                    ((TextView) findView(R.id.guessBuyTv)).setText(isGuess5Buy ? "立即查看" : "成为会员");
                    // A normal user is neither a master nor special. For example, ismaster=false
                    // and isspecial=true gives false, so menuItems is used.
                    boolean normalUser = !memberInfo.ismaster && !memberInfo.isspecial;
                    ensureMenuItems(normalUser);

                    BaseItemAdapter<ProfileMenuItem> operateAdapter = (BaseItemAdapter<ProfileMenuItem>) commonOperateGrid.getAdapter();
                    BaseItemAdapter<ProfileMenuItem> topAdapter = (BaseItemAdapter<ProfileMenuItem>) toolOperateGrid.getAdapter();
                    // Items are replaced only on the first fill (empty adapter) or when the user
                    // kind changed since the last fill. Otherwise both grids are just redrawn,
                    // which picks up the new messageCount. For example, first load as a master:
                    // count 0 gives replace with menuItems and lastMenuState becomes false. A
                    // later load as a normal user: false != true gives replace with
                    // alternateMenuItems.
                    if (operateAdapter.getCount() == 0 || lastMenuState != normalUser) {
                        lastMenuState = normalUser;
                        topAdapter.replaceItems(lastMenuState ? alternateMenuItems : menuItems);
                        operateAdapter.replaceItems(lastMenuState ? alternateMenuItems : menuItems);
                    } else {
                        topAdapter.notifyDataSetChanged();
                        operateAdapter.notifyDataSetChanged();
                    }

                    /***********end   设置用户界面的一些变量值  *****************/
                } else {
                    ToastUtil.showToast(getActivity(), model.msg);
                }
            } catch (Exception exp) {


                Logger.e(exp, "UserCenterView");
            }
        });
    }

    /**
     * True means alternateMenuItems was last applied; it only matters after the first fill, which
     * is forced by the empty adapter.
     */
    private boolean lastMenuState = true;

    /*
    根据用户的不同 返回不同的 字段
     */
    private void ensureMenuItems(boolean normalUser) {
        if (normalUser && (alternateMenuItems == null || alternateMenuItems.isEmpty())) {
            alternateMenuItems = new ArrayList<ProfileMenuItem>();
            // 联系我们  // 消息中心 // 隐私声明
            alternateMenuItems.add(ProfileMenuItem.CUSTOMER_SERVICE);
            alternateMenuItems.add(ProfileMenuItem.MESSAGE_CENTER);
            alternateMenuItems.add(ProfileMenuItem.PRIVATE_POLICY);
        }
        if (!normalUser && (menuItems == null || menuItems.isEmpty())) {
            menuItems = new ArrayList<ProfileMenuItem>();
            // 联系我们  // 消息中心 // 隐私声明
            menuItems.add(ProfileMenuItem.CUSTOMER_SERVICE);
            menuItems.add(ProfileMenuItem.MESSAGE_CENTER);
            menuItems.add(ProfileMenuItem.PRIVATE_POLICY);
        }
    }

    /**
     * Sets the click action for one grid cell; the switch covers every ProfileMenuItem value, even
     * those not placed in the lists above.
     */
    private void bindItemClick(ViewHolder view, final ProfileMenuItem item) {
        view.getRoot().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                switch (item) {
                    case PAID_RECOMMEND:
                        setLoadingVisible(false);
                        args = new Bundle();
                        args.putInt("type", 1);
                        // Passes 0 as the count when member info has not been loaded yet.
                        args.putInt("count", memberInfo != null ? memberInfo.paycount : 0);
                        AppUtil.openActivity(getActivity(), UserPayActivity.class, args);
                        break;
                    case MY_RECOMMEND:
                        AppUtil.openMyOrderRecommend(getActivity(), null);
                        break;
                    case WRITE_RECOMMEND:
                        BrowserNav.openEdit(getActivity());
                        break;
                    case WALFARE:
                        BrowserNav.openBonusMission(getContext());
                        break;
                    case WITHDRAWAL:
                        BrowserNav.openWithdraw(getActivity());
                        break;
                    case DISCOUNT_PACKAGE:
                        args = new Bundle();
                        args.putString("url", AppUtil.toAuthUrl(ApiUrls.getDarenBaseUrl() + "DiscountPackage/sporttery/Sporttrey320.html"));
                        args.putString("title", "优惠包场");
                        BrowserNav.openBrowserWithBundle(getActivity(), args, 0);
                        break;
                    case PACKAGE_RECORD:
                        BrowserNav.openDiscountPackage(getActivity(), "user");
                        break;
                    case HELP_CENTER:
                        // 帮助中心
                        BrowserNav.openHelp(getActivity());
                        break;
                    case CUSTOMER_SERVICE:
                        // 联系我们
                        AppUtil.openActivity(getActivity(), FeedbackActivity.class, null);
                        break;
                    case MESSAGE_CENTER:
                        // 消息中心
                        AppUtil.openActivity(getActivity(), MessageCenterActivity.class, null);
                        // Clears the count and hides this cell's badge directly, without a full
                        // grid redraw. The next server load can set the count again.
                        messageCount = 0;
                        view.findView(R.id.countTv).setVisibility(View.GONE);
                        break;
                    case PRIVATE_POLICY:
                        BrowserNav.openArticle1091(getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setNewFansVisible(boolean isVisible) {
        // Shows or removes the new-fans marker; GONE also frees its layout space.
        findView(R.id.newFansImg).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setLoadingVisible(boolean isVisible) {
    }

}
