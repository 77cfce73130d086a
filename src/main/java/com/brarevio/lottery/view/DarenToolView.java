/*
 * Provides a LinearLayout subclass whose public methods run the actions on an expert's post:
 * reward, comment, pay to view with coupons and extra discounted items, subscribe to a discount
 * package, follow, collect and like. Every show and do method except doAddGood first checks the
 * login state and stops if it fails. Most requests post form parameters through HttpHelper and
 * parse the reply into BaseDataModel with the shared Gson, save its addition info and report
 * success through the ReviewCallback. A single confirm dialog is shared by the reward, paid-post
 * and package flows, which rewrite its texts and positiveListener before showing it. The
 * pay-to-view state lives in fields that checkMoney fills and updatePayInfo reads: price, balance,
 * the two adapters and paidView.
 */
package com.brarevio.lottery.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiServices;
import app.async.AsyncRunner;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.DiscountPackageDetailModel;
import com.brarevio.lottery.model.MenberMoneyModel;
import com.brarevio.lottery.model.RechargeLinkModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.ReviewListModel;
import com.brarevio.lottery.model.pay.CouponlistModel2;
import com.brarevio.lottery.model.pay.SecondCouponModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.NewsListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * 达人相关操作：打赏、评论、付费查看、订阅优惠包、关注、收藏、点赞
 */
public class DarenToolView extends LinearLayout {
    /**
     * Set in initViews from the constructor's context and used to inflate every dialog layout
     * built later.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Slide animations played on the reward and comment views when they are shown or dismissed;
     * only animIn has its duration forced to 200 ms.
     */
    private Animation animIn;
    private Animation animOut;

    /**
     * Reward dialog and its content view are built once, on the first showRewardDialog call, and
     * reused for later posts.
     */
    private View rewardView;
    private Dialog rewardDialog;
    /**
     * Post id read by the amount buttons' click listeners at click time; showRewardDialog updates
     * it on every call because the listeners are created only once.
     */
    private int rewardId;

    private View commentView;
    /**
     * Built once by initCommentDialog; commentEt keeps its text until a review is accepted by the
     * server.
     */
    private ConfirmDialog commentDialog;
    private EditText commentEt;
    /**
     * Set on every showCommentDialog call and read by the send button's listener, because the
     * comment dialog is built only on the first call and its listener cannot capture later ids.
     */
    private int postListId;
    private int commentOutId;

    /**
     * Receives success callbacks; several methods check it for null, so it may be left unset.
     */
    private ReviewCallback darenListener;
    private DisplayImageOptions avatarOptions;
    /**
     * Review, collect, follow, like and reward each fill their own local map of this name before
     * posting.
     */
    private HashMap<String, String> requestParams = new HashMap<String, String>();
    /**
     * Built with HTML escaping disabled, so characters such as "<" or "&" in request or response
     * text are not turned into escape sequences.
     */
    private Gson gson;

    /**
     * Rebuilt with a new paidView on every showPaidDialog or showDiscountPackage call; the adapter
     * callbacks always update the most recent paidView.
     */
    private Dialog paidDialog;
    private View paidView;
    private RecyclerView couponRv;
    /**
     * Both adapters are created lazily by their getters and kept across paid dialogs;
     * showPaidDialog clears them before each new post is loaded.
     */
    private RecyclerArrayAdapter<RecyclerViewBaseModel<CouponlistModel2>> couponAdapter;
    private RecyclerArrayAdapter<RecyclerViewBaseModel<SecondCouponModel>> secondAdapter;
    /**
     * price is the post price in the paid flow, or the package price in the discount flow; balance
     * is reset to 0 before each checkMoney request and then set to the returned account, so it
     * reads 0 while a request is pending or after a failed one.
     */
    private double price, balance = 0;

    /**
     * Shared confirm dialog; its title, message, password panel and buttons are reconfigured by
     * each flow before it is shown, so nothing from an earlier use should be assumed still set.
     */
    private Dialog passwordDialog;
    private TextView titleTv;
    private TextView messageTv;
    private EditText passwordEt;
    private LinearLayout passwordPanel;
    private Button positiveBtn;
    private Button negativeBtn;
    /**
     * Action for the confirm button, replaced by each flow just before the confirm dialog is
     * shown; when it is null the button only dismisses the dialog.
     */
    private DialogInterface.OnClickListener positiveListener;

    /**
     * Three amount buttons that match the three entries of rewardString by index.
     */
    private TextView[] rewardAmountTvs;

    /**
     * The id parameter is not used; the click listeners read the rewardId field so that one dialog
     * serves every post.
     */
    private void initRewardDialog(final int id) {
        rewardView = inflater.inflate(R.layout.view_reward, null);
        // Fixed reward amounts; rewardString must have at least as many entries as rewardAmountTvs
        // or the loop below throws.
        String[] rewardString = new String[] { "2", "5", "10" };
        rewardAmountTvs = new TextView[] { (TextView)rewardView.findViewById(R.id.infoTv1), (TextView)rewardView.findViewById(R.id.infoTv2), (TextView)rewardView.findViewById(R.id.infoTv3) };
        TextView rechargeBtn = (TextView) rewardView.findViewById(R.id.rechargeBtn);

        for (int i = 0; i < rewardAmountTvs.length; i++) {
            final String amount = rewardString[i];
            TextView rewardTv = rewardAmountTvs[i];
            rewardTv.setText(amount+context.getString(R.string.currency_name));
            // Passes an empty type, so checkMoney takes its reward branch and shows the confirm
            // dialog with this amount.
            rewardTv.setOnClickListener((View v) -> checkMoney(rewardId, Integer.valueOf(amount), ""));
        }
        // Recharge without an id, amount or coupon; getRechargeLink then sends no parameters and
        // opens the recharge page with request code 800.
        rechargeBtn.setOnClickListener((View v) -> {
            getRechargeLink(null, 0, null);
            dismissRewardDialog();
        });
        rewardDialog = new Dialog(context, R.style.loading_dialog);
        // The view is added and then set as the content view; setContentView replaces what
        // addContentView added, so the LayoutParams given here do not stay in effect.
        rewardDialog.addContentView(rewardView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rewardDialog.setContentView(rewardView);
        rewardDialog.setCancelable(true);
        // Anchors the dialog to the bottom of the screen, matching the slide-in animation.
        NewsListUtil.setDialogLayout(rewardDialog, Gravity.BOTTOM);
    }

    /**
     * Built once and shared; the reward path in showRewardDialog builds it together with the
     * reward dialog, and the paid and package paths build it on first use.
     */
    private void initPasswordDialog() {
        View view = inflater.inflate(R.layout.dialog_layout, null);
        titleTv = (TextView)view.findViewById(R.id.title);
        messageTv = (TextView)view.findViewById(R.id.message);
        passwordEt = (EditText)view.findViewById(R.id.passWordEt);
        passwordPanel = (LinearLayout)view.findViewById(R.id.passwordPnl);
        positiveBtn = (Button)view.findViewById(R.id.positiveButton);
        negativeBtn = (Button)view.findViewById(R.id.negativeButton);

        String yesString = "确认";
        String noString = "取消";
        positiveBtn.setText(yesString);
        negativeBtn.setText(noString);

        // Passes the dialog and BUTTON1 to the listener so the listener can dismiss the dialog
        // itself, as every listener set in this class does.
        positiveBtn.setOnClickListener((View v) -> {
            if(positiveListener != null) {
                positiveListener.onClick(passwordDialog, DialogInterface.BUTTON1);
            } else {
                passwordDialog.dismiss();
            }
        });
        negativeBtn.setOnClickListener((View v) -> passwordDialog.dismiss());
        passwordDialog = new Dialog(context, R.style.loading_dialog);
        passwordDialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        passwordDialog.setContentView(view);
        // Not cancelable, so the user can close it only with the two buttons.
        passwordDialog.setCancelable(false);
    }

    private void initViews() {
        // Runs once from each constructor and prepares the shared helpers before any dialog can be
        // built.
        gson = new GsonBuilder().disableHtmlEscaping().create();
        inflater = LayoutInflater.from(context);
        animIn = AnimationUtils.loadAnimation(context, R.anim.bottom_view_in);
        // The entry animation is forced to 200 ms; the exit animation keeps the duration defined
        // in its resource.
        animIn.setDuration(200);
        animOut = AnimationUtils.loadAnimation(context, R.anim.bottom_view_out);
        avatarOptions = AppUtil.getDefaultAvatarOptions();
    }

    public DarenToolView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DarenToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Stores the callback that receives every success result; it can be replaced at any time, and
     * the latest value is used when a reply arrives.
     */
    public void setDarenToolListener(ReviewCallback listener) {
        this.darenListener = listener;
    }

    // 初始化评论输入框
    private void initCommentDialog(final int id) {
        // The id parameter is not used; the send listener reads commentOutId and postListId, which
        // showCommentDialog updates before each show.
        commentView = inflater.inflate(R.layout.view_comments, null);
        commentEt = (EditText) commentView.findViewById(R.id.editComments);
        commentView.findViewById(R.id.sendTv).setOnClickListener((View v) -> {
            String review = commentEt.getText().toString().trim();
            // Validation order: a trimmed text that is blank or under 3 characters gets the
            // too-short message, then more than 300 characters is rejected, then any "@" is
            // rejected. For example, "ab" is too short, and a 301-character reply is too long.
            if (!StringUtils.isBlank(review) && review.length() >= 3) {
                if (review.length() > 300) {
                    ToastUtil.showToast(context, "回帖请不要多于300个字");
                    return;
                }

                if (review.indexOf("@") != -1) {
                    ToastUtil.showToast(context, "回帖不能包含\"@\"符号");
                    return;
                }

                // The dialog closes before the request is sent; commentEt is cleared only when the
                // server accepts the review, so a failed send keeps the text for another try.
                dismissCommentDialog();
                sendReview(commentOutId, AppUtil.emptyIfNull(review), postListId);
            } else {
                ToastUtil.showToast(context, "回帖请不要少于3个字");
            }
        });
        // ConfirmDialog is used here, while the other dialogs use a plain Dialog with the same
        // style.
        commentDialog = new ConfirmDialog(context, R.style.loading_dialog);
        commentDialog.addContentView(commentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        commentDialog.setContentView(commentView);
        commentDialog.setCancelable(true);
        NewsListUtil.setDialogLayout(commentDialog, Gravity.BOTTOM);
    }

    /**
     * Rebuilds the payment summary and button from current selections. A selected coupon with a
     * non-empty t3 shows t3 and counts remark.money; otherwise the formatted price is shown and
     * price is counted. Each selected second item then adds " + price". For example, price 10 with
     * a coupon whose money is 8, plus one item of 5, gives "支付: <t3> + 5" and a pay button for 13.
     */
    private void updatePayInfo(View dialogView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("支付: ");
        double sumPrice = 0;

        //选中优惠券
        CouponlistModel2 selectedCoupon = getSelectedCoupon();
        // When a coupon is selected but its t3 is empty, the full price is shown and counted even
        // though the coupon stays selected.
        if (selectedCoupon == null || TextUtils.isEmpty(selectedCoupon.remark.t3)) {
            ssb.append(formatPrice(price));
            sumPrice += price;
        } else {
            ssb.append(selectedCoupon.remark.t3);
            sumPrice += selectedCoupon.remark.money;
        }

        //第二次优惠列表
        List<RecyclerViewBaseModel<SecondCouponModel>> secondList = getSecondRecommendAdapter().getAllData();
        // getSecondRecommendAdapter creates the adapter if needed, so this loop runs even before
        // any second item has been loaded.
        for(RecyclerViewBaseModel<SecondCouponModel> model : secondList) {
            if(model.getData().isSelected) {
                ssb.append(" + ").append(formatPrice(model.getData().price));
                sumPrice += model.getData().price;
            }
        }
        // Index 4 is the length of the "支付: " prefix, so the color covers only the amounts that
        // follow it.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.second_theme_color)), 4, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView)dialogView.findViewById(R.id.messageTv)).setText(ssb);
        ((Button)dialogView.findViewById(R.id.positiveButton)).setText("立即支付" + formatPrice(sumPrice));
        ((TextView)dialogView.findViewById(R.id.tagTv)).setText(selectedCoupon == null ? "" :selectedCoupon.remark.t1);
        ((CheckBox)dialogView.findViewById(R.id.usedCouponCbx)).setChecked(selectedCoupon == null ? false : selectedCoupon.isSel);

        ((ImageView)dialogView.findViewById(R.id.usedCoupoIv)).setImageResource(isCouponEmpty() ? R.color.alpha : (selectedCoupon == null ? false : selectedCoupon.isSel) ? R.drawable.btn_gouxuan_selected : R.drawable.btn_gouxuan_unselected);
    }

    /**
     * True before the coupon adapter exists and after clear(), so the coupon toggles do nothing
     * until checkMoney has added coupons.
     */
    private boolean isCouponEmpty() {
        return couponAdapter == null || couponAdapter.getAllData().isEmpty();
    }

    /**
     * Formats with at most two decimals and no trailing zeros, then adds the currency name: 12.50
     * becomes "12.5", 8.0 becomes "8" and 1.236 becomes "1.24".
     */
    private String formatPrice(double price) {
        return new DecimalFormat("#.##").format(price) + context.getString(R.string.currency_name);
    }

    // 初始化付费帖信息提示框
    private void initPaidDialog(final int id) {
        // A fresh view is inflated on each call, so both RecyclerViews start without an adapter
        // and the null checks below always attach the shared adapters.
        paidView = inflater.inflate(R.layout.dialog_paid_layout_v2, null);
        TextView paidTitleTv = (TextView)paidView.findViewById(R.id.titleTv);
        paidTitleTv.setText("付费查看推荐");
        couponRv = (RecyclerView) paidView.findViewById(R.id.couponRv);
        RecyclerView secondDiscountRv = (RecyclerView)paidView.findViewById(R.id.secondDiscountRv);
        Button confirmButton = (Button)paidView.findViewById(R.id.positiveButton);

        //第二次优惠
        if(secondDiscountRv.getAdapter() == null) {
            secondDiscountRv.setLayoutManager(new LinearLayoutManager(context));
            secondDiscountRv.setAdapter(getSecondRecommendAdapter());
        }

        //优惠券
        if(couponRv.getAdapter() == null) {
            couponRv.setLayoutManager(new LinearLayoutManager(context));
            couponRv.setAdapter(getCouponAdapter());
        }

        // Shows or hides the coupon list and swaps the arrow icon; it does nothing when there are
        // no coupons.
        paidView.findViewById(R.id.tagTv).setOnClickListener((View v) -> {
            if(isCouponEmpty()) {
                return;
            }
            // collapsed is true when the list is currently visible, so a click hides it and shows
            // the down arrow.
            boolean collapsed = couponRv.getVisibility() == View.VISIBLE;
            couponRv.setVisibility(collapsed ? View.GONE : View.VISIBLE);

            Drawable drawable = context.getResources().getDrawable(collapsed ? R.drawable.down : R.drawable.up);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) paidView.findViewById(R.id.tagTv)).setCompoundDrawables(null, null, drawable, null);
        });

        // The label and the icon run the same toggle, so either one switches coupon use on or off.
        paidView.findViewById(R.id.usedCoupoTv).setOnClickListener((View v) -> {
            toggleUsedCoupon();
        });

        paidView.findViewById(R.id.usedCoupoIv).setOnClickListener((View v) -> {
            toggleUsedCoupon();
        });

        // Computes the amount to pay on its own, without reading the text written by
        // updatePayInfo. It starts from price, replaces it with the selected coupon's money (the
        // first one marked), then adds each selected second item's price and joins their keys with
        // "|".
        confirmButton.setOnClickListener((View v) -> {
            paidDialog.dismiss();

            //计算总共支付
            double sumPrice = price;
            // Both stay empty when nothing is selected, and payArticle then sends usecoupon "0"
            // and an empty recommendkey.
            String couponId = "", recommendKey = "";

            //选中优惠券
            List<RecyclerViewBaseModel<CouponlistModel2>> couponList = getCouponAdapter().getAllData();
            for(RecyclerViewBaseModel<CouponlistModel2> model : couponList) {
                if(model.getData().isSel) {
                    // The coupon amount replaces the price rather than being subtracted from it,
                    // so remark.money is taken as the price after the coupon.
                    sumPrice = model.getData().remark.money;
                    couponId = String.valueOf(model.getData().id);
                    break;
                }
            }

            //第二次优惠列表
            List<RecyclerViewBaseModel<SecondCouponModel>> secondList = getSecondRecommendAdapter().getAllData();
            for(RecyclerViewBaseModel<SecondCouponModel> model : secondList) {
                if(model.getData().isSelected) {
                    sumPrice += model.getData().price;
                    recommendKey += "|" + model.getData().key;
                }
            }
            // Drops the leading separator: keys "a" and "b" build "|a|b", which becomes "a|b"; an
            // empty string is left as it is.
            recommendKey = TextUtils.isEmpty(recommendKey) ? recommendKey : recommendKey.substring(1);

            // Example: price 10, a coupon with money 8 and one second item of 5 give sumPrice 13;
            // with a balance of 12 the recharge prompt opens asking for 1, and otherwise the post
            // is paid directly.
            if (balance - sumPrice < 0) {
                titleTv.setVisibility(View.GONE);
                passwordPanel.setVisibility(View.GONE);
                messageTv.setText(Html.fromHtml(StringUtils.highlightScoreTags("余额不足,请先充值")));
                messageTv.setTextColor(context.getResources().getColor(R.color.color_balck_404141));
                messageTv.setVisibility(View.VISIBLE);
                negativeBtn.setText("取消");
                positiveBtn.setText("去充值");
                negativeBtn.setVisibility(View.VISIBLE);
                positiveBtn.setVisibility(View.VISIBLE);

                // The post id comes first, followed by the recommend keys after a comma, for
                // example "42,a|b"; getRechargeLink counts the comma-separated parts to choose its
                // request code.
                String idStr = id + (TextUtils.isEmpty(recommendKey) ? "" : ("," + recommendKey));
                final double rechargeMoney = sumPrice - balance;
                final String rechargeCouponId = couponId;
                // Copies the values into final locals so that the listener keeps this click's
                // amounts even if the selections change later.
                positiveListener = (DialogInterface dialog, int which) -> {
                    getRechargeLink(idStr, rechargeMoney, rechargeCouponId);
                    dialog.dismiss();
                };
                passwordDialog.show();
                return;
            }

            // The paid dialog is already dismissed at this point; the server computes the final
            // charge from the coupon id and the recommend keys.
            payArticle(id, couponId, recommendKey);
        });
        paidView.findViewById(R.id.negativeButton).setOnClickListener((View v) -> paidDialog.dismiss());

        paidDialog = new Dialog(context, R.style.loading_dialog);
        paidDialog.addContentView(paidView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        paidDialog.setContentView(paidView);
        // Not cancelable, so only the two buttons close the dialog and a back press cannot leave
        // it half-configured.
        paidDialog.setCancelable(false);
        NewsListUtil.setDialogLayout(paidDialog, Gravity.BOTTOM);
    }

    /**
     * Lazily creates the coupon list adapter. A row click selects that coupon and clears every
     * other one, and clicking the selected row clears it, so at most one coupon is selected after
     * each click.
     */
    public RecyclerArrayAdapter<RecyclerViewBaseModel<CouponlistModel2>> getCouponAdapter() {
        if(couponAdapter == null) {
            couponAdapter = new RecyclerArrayAdapter<RecyclerViewBaseModel<CouponlistModel2>>(context) {
                @Override
                public int getViewType(int position) {
                    // Every coupon row is added with item type 0 by checkMoney, and
                    // OnCreateViewHolder ignores the type and always uses one layout.
                    return mObjects.get(position).getItemType();
                }

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new LookupViewHolder<>(parent, R.layout.layout_dialog_pay_coupon_listitem);
                }

                @Override
                public void OnBindViewHolder(BaseViewHolder holder, int position) {
                    CouponlistModel2 model = mObjects.get(position).getData();
                    ImageView radioIv = (ImageView)holder.itemView.findViewById(R.id.gouxuanIv);
                    TextView moneyTv = (TextView)holder.itemView.findViewById(R.id.infoTv1);
                    TextView couponTv = (TextView)holder.itemView.findViewById(R.id.infoTv2);

                    moneyTv.setText(model.remark.t1);
                    couponTv.setText(model.remark.t2);
                    // The selected row gets the checked radio icon and both texts in the theme
                    // color; the other rows are gray.
                    radioIv.setImageResource(model.isSel ? R.drawable.btn_radio_selected : R.drawable.btn_radio_unselected);
                    moneyTv.setTextColor(context.getResources().getColor(model.isSel ? R.color.second_theme_color : R.color.color_gray_666666));
                    couponTv.setTextColor(context.getResources().getColor(!model.isSel ? R.color.color_gray_666666 : R.color.second_theme_color));

                    // Binding the selected row refreshes the summary, so after a click the
                    // notifyDataSetChanged below updates the totals through this line.
                    if(model.isSel) {
                        updatePayInfo(paidView);
                    }

                    final int couponId = model.id;
                    // couponId is captured per bind, so the listener matches on the model id and
                    // not on the adapter position.
                    holder.itemView.setOnClickListener((View v) -> {
                        List<RecyclerViewBaseModel<CouponlistModel2>> list = mObjects;
                        for(RecyclerViewBaseModel<CouponlistModel2> model2 : list) {
                            CouponlistModel2 model3 = model2.getData();
                            if(model3.id == couponId) {
                                model3.isSel = !model3.isSel;

                                // When the click clears the last selection, no row is bound as
                                // selected, so the summary must be refreshed here or it would
                                // still show the old coupon.
                                if(!model3.isSel) {
                                    updatePayInfo(paidView);
                                }
                            } else {
                                model3.isSel = false;
                            }
                        }

                        // The rebind redraws every radio icon, and binding the newly selected row
                        // calls updatePayInfo.
                        couponAdapter.notifyDataSetChanged();
                    });
                }
            };
        }
        return couponAdapter;
    }

    /**
     * Returns the first coupon marked as selected, or null when there is none or the list is
     * empty; creates the adapter if needed.
     */
    public CouponlistModel2 getSelectedCoupon() {
        List<RecyclerViewBaseModel<CouponlistModel2>> list = getCouponAdapter().getAllData();
        for(RecyclerViewBaseModel<CouponlistModel2> model2 : list) {
            if(model2.getData().isSel) {
                return model2.getData();
            }
        }
        return null;
    }

    /**
     * Backs the "use coupon" checkbox and icon: turning it on selects only the first coupon in the
     * list, and turning it off clears all coupons. The checkbox is not changed here; updatePayInfo
     * sets it from the selected coupon.
     */
    private void toggleUsedCoupon() {
        if(isCouponEmpty()) {
            return;
        }

        // Inverts the checkbox's current state to get the wanted one, since updatePayInfo keeps
        // the checkbox in step with the selection.
        boolean checked = !((CheckBox) paidView.findViewById(R.id.usedCouponCbx)).isChecked();
        List<RecyclerViewBaseModel<CouponlistModel2>> list = couponAdapter.getAllData();

        for(RecyclerViewBaseModel<CouponlistModel2> model : list) {
            model.getData().isSel = false;
        }

        if(checked) {
            list.get(0).getData().isSel = true;
        }

        // The rebind refreshes the radio icons; the explicit updatePayInfo below also covers the
        // case where nothing is selected and no row would trigger it.
        couponAdapter.notifyDataSetChanged();
        updatePayInfo(paidView);
    }

    /**
     * 显示提示付费的dialog
     *
     * @param id
     */
    public void showPaidDialog(final int id, final int price) {
        // A login is required. The password dialog is built once and reused, and the paid dialog
        // is rebuilt for each post. Existing adapters have clear() run on them before checkMoney loads the new
        // post's coupons and second items, and checkMoney shows the dialog.
        if (!AppUtil.checkLoginOrRedirect())
            return;

        if (passwordDialog == null) {
            initPasswordDialog();
        }

        // Must run before checkMoney, whose success path writes into paidView and calls
        // couponAdapter directly; initPaidDialog creates that adapter through getCouponAdapter.
        initPaidDialog(id);

        // Clears items from the previous post; without this, checkMoney would append the new
        // coupons and second items to the old ones.
        if(couponAdapter != null) {
            couponAdapter.clear();
        }

        if(secondAdapter != null) {
            secondAdapter.clear();
        }

        // Type "1" selects the paid-post branch of checkMoney, which sets price from this value
        // and shows the dialog once the balance and coupons arrive.
        checkMoney(id, price, "1");
    }

    /**
     * 显示订阅优惠包的dialog
     * @param idStr
     * @param memberId
     * @param model
     */
    public void showDiscountPackage(String idStr, String memberId, DiscountPackageDetailModel model) {
        // Not logged in when serverUrl is blank: opens the login screen and shows the
        // not-logged-in toast instead of the package dialog.
        if(StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            AppUtil.openActivity(context, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(context);
            return;
        }

        // Stored in the shared price field, so formatPrice below and any later updatePayInfo read
        // the package price until the next paid-post load replaces it.
        this.price = model.getPrice();
        if (passwordDialog == null) {
            initPasswordDialog();
        }

        // Replaces paidView and paidDialog with the package layout, so the texts set below go into
        // that new view.
        initDiscountDialog(idStr, memberId);

        SpannableStringBuilder ssb = new SpannableStringBuilder("优惠价格: ");
        ssb.append(formatPrice(price));
        // Colors from index 5 to the end, which covers the price after the "优惠价格:" label.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.second_theme_color)), 5, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) paidView.findViewById(R.id.messageTv)).setText(ssb);
        ((TextView)paidView.findViewById(R.id.messageTv2)).setText("订阅达人 : " + model.getName() + "\n" + model.getIssue());
        // Shown at once, without a balance check; a shortfall is reported by the server and
        // handled in payDiscountPackage.
        paidDialog.show();
    }

    // 优惠包提示弹窗
    private void initDiscountDialog(final String idStr, final String memberId) {
        // The package layout has no coupon lists; this dialog is centered, while the paid-post
        // dialog sits at the bottom.
        paidView = inflater.inflate(R.layout.dialog_paid_layout_4_discountpackage, null);
        LinearLayout xieyiPnl = (LinearLayout)paidView.findViewById(R.id.xieyiPnl);
        TextView titleTv = (TextView)paidView.findViewById(R.id.titleTv);
        titleTv.setText("订阅优惠包");
        xieyiPnl.setVisibility(View.VISIBLE);
        // The agreement panel is made visible and opens an article page when tapped.
        xieyiPnl.setOnClickListener((View v) -> BrowserNav.openArticle1092(context));
        // The dialog closes first, then the purchase request is sent with a progress dialog.
        paidView.findViewById(R.id.positiveButton).setOnClickListener((View v) -> {
            paidDialog.dismiss();
            payDiscountPackage(idStr, memberId);
        });
        paidView.findViewById(R.id.negativeButton).setOnClickListener((View v) -> paidDialog.dismiss());

        paidDialog = new Dialog(context, R.style.loading_dialog);
        paidDialog.addContentView(paidView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        paidDialog.setContentView(paidView);
        paidDialog.setCancelable(false);
        NewsListUtil.setDialogLayout(paidDialog, Gravity.CENTER);
    }

    /**
     * Uses the Retrofit-style service instead of HttpHelper; observeOn puts both the result and
     * the error handler on the Android main thread, where they change views.
     */
    private void payDiscountPackage(String idStr, String memberId) {
        final ProgressDialog pd = DialogUtil.showProgress(context, true);
        ApiServices.INSTANCE.getNetworkServiceInterface().buyDiscountPackage(memberId, idStr).observeOn(AndroidSchedulers.mainThread()).subscribe(m -> {
            DialogUtil.dismissProgress(pd);

            // A null reply is reported as a payment error; no addition info is saved.
            if (m == null) {
                ToastUtil.showToast(context, "支付异常");
                return;
            }

            AppUtil.saveAdditionInfo(m.addition);
            // On success the listener gets idStr through onError, and a broadcast asks for the
            // user's money to be refreshed.
            if (m.status == 0) { // 支付优惠包成功
                if(darenListener != null) {
                    darenListener.onError(idStr);
                }
                AppUtil.sendActionBroadcast(context, "update_usermoney");
            } else if (m.status == 104) { // 处理余额不足情况
                // Reuses the shared confirm dialog as a recharge prompt: hides the title and
                // password panel, shows the message and relabels the buttons; the recharge is
                // opened without id or amount, so it uses request code 800.
                titleTv.setVisibility(View.GONE);
                passwordPanel.setVisibility(View.GONE);
                messageTv.setText(Html.fromHtml(StringUtils.highlightScoreTags("余额不足,请先充值")));
                messageTv.setTextColor(context.getResources().getColor(R.color.color_balck_404141));
                messageTv.setVisibility(View.VISIBLE);
                negativeBtn.setText("取消");
                positiveBtn.setText("去充值");
                negativeBtn.setVisibility(View.VISIBLE);
                positiveBtn.setVisibility(View.VISIBLE);
                positiveListener = (DialogInterface dialog, int which) -> {
                    getRechargeLink(null, 0, null);
                    dialog.dismiss();
                };
                passwordDialog.show();
            } else {
                // Any other status shows the server message as a toast.
                ToastUtil.showToast(context, m.msg);
            }
        }, e -> {
            // Errors are only printed and the progress dialog closed; the user gets no toast.
            e.printStackTrace();
            DialogUtil.dismissProgress(pd);
        });
    }

    // 评论布局
    public void showCommentDialog(final int id, final int postListId) {

        // Requires login, the same check used by the other public actions.
        if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            AppUtil.openActivity(context, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(context);
            return;
        }

        // Built once; later calls only update the target ids below and show the same dialog, which
        // keeps any unsent text.
        if (commentDialog == null) {
            initCommentDialog(id);
        }

        // Updated on every call so the send listener, created only once, posts to the current post
        // and reply target.
        this.postListId = postListId;
        this.commentOutId = id;
        // Plays the slide-in animation and focuses the input after the dialog is shown.
        commentDialog.show();
        commentView.startAnimation(animIn);
        commentEt.requestFocus();
    }

    // 打赏布局
    public void showRewardDialog(final int id, String userNameStr, String avatarUrl) {

        // Requires login before any dialog is built.
        if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            AppUtil.openActivity(context, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(context);
            return;
        }
        // The first call builds the reward dialog and the confirm dialog together, so the reward
        // flow can rely on passwordDialog not being null.
        if (rewardDialog == null) {
            this.initRewardDialog(id);
            this.initPasswordDialog();
        }
        // Read by the amount buttons when they are clicked, so each call retargets the reused
        // dialog.
        this.rewardId = id;

        ImageView userImg = (ImageView) rewardView.findViewById(R.id.userImg);
        TextView userNameTv = (TextView) rewardView.findViewById(R.id.userNameTv);
        TextView userMoneyTv = (TextView) rewardView.findViewById(R.id.userMoneyTv);

        // Universal Image Loader loads the avatar with the default avatar options prepared in
        // initViews.
        ImageLoader.getInstance().displayImage(avatarUrl, userImg, avatarOptions);

        userNameTv.setText(userNameStr);
        // This label is later overwritten with the account returned by checkMoney when an amount
        // is chosen.
        userMoneyTv.setText(LotteryManApplication.density+context.getString(R.string.currency_name));

        // Closes a confirm dialog that may still be open from an earlier flow before showing the
        // reward sheet.
        passwordDialog.dismiss();
        rewardDialog.show();
        rewardView.startAnimation(animIn);
    }

    /**
     * Pays for the post with the chosen coupon and second-item keys; on success the listener's
     * onToggle gets true when any second item was bought.
     */
    private void payArticle(int orderRecommendId, String couponId, String recommendKey) {
        // A local map, so this request does not share its parameters with the other calls.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("orderrecommendid", orderRecommendId + "");
        requestParams.put("couponid", couponId);
        // usecoupon is "1" only when a coupon id was given.
        requestParams.put("usecoupon", TextUtils.isEmpty(couponId) ? "0" : "1");
        requestParams.put("recommendkey", recommendKey);
        // The first lambda passed to AsyncRunner is empty; the second posts the form and returns
        // the reply text, which the third lambda handles.
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendForecastPayUrl(), requestParams), result -> {
            // A blank reply counts as a network error, and no parsing is tried.
            if (StringUtils.isBlank(result)) {
                ToastUtil.showNetworkError(context);
                return;
            }

            BaseDataModel<Map> response = null;

            try {
                // A parse failure is logged and leaves response null, which then shows the payment
                // error toast.
                response = gson.fromJson(result, new TypeToken<BaseDataModel<Map>>() {}.getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "DarenToolView reward json转换错误 e:" + e);
            }

            try {
                // The outer try catches errors from reading the reply model, such as a missing or
                // wrongly typed "result" entry, and only logs them.
                if (response == null) {
                    ToastUtil.showToast(context, "支付异常");
                    return;
                }

                AppUtil.saveAdditionInfo(response.addition);
                //如果支付成功
                if (response.status == 0) {
                    // A false result with a non-blank error shows the error; every other
                    // combination, including false with no error text, is treated as success.
                    boolean rewardStatus = (boolean) (response.model.get("result"));
                    String error = (String) response.model.get("error");
                    if (!rewardStatus && StringUtils.isNotBlank(error)) {
                        ToastUtil.showToast(context, error);
                    } else {
                        if (darenListener != null) {
                            darenListener.onToggle(orderRecommendId, !TextUtils.isEmpty(recommendKey));
                        }

                        // Asks, by broadcast, for the user's money to be refreshed after the
                        // charge.
                        AppUtil.sendActionBroadcast(context, "update_usermoney");
                    }
                } else {
                    ToastUtil.showToast(context, response.msg);
                }
            } catch (Exception e) {
                Log.e("iws", "DarenToolView doPaidArticle e:" + e);
            }

        });
    }

    // 关闭打赏dialog
    public void dismissRewardDialog() {
        // Closes the confirm dialog too, because the reward flow may have left it open, then plays
        // the exit animation on the reward view.
        rewardDialog.dismiss();
        passwordDialog.dismiss();
        rewardView.startAnimation(animOut);
    }

    // 关闭评论dialog
    public void dismissCommentDialog() {
        // Only closes the dialog and animates; the typed text stays in commentEt.
        commentDialog.dismiss();
        commentView.startAnimation(animOut);
    }

    // 发送评论数据
    private void sendReview(int orderRecommendId, String content, int postListId) {
        // type is fixed at "1"; postListId is sent as given.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("outId", orderRecommendId + "");
        requestParams.put("content", content);
        requestParams.put("type", 1+"");
        requestParams.put("postListId", "" + postListId);
        // The reply is handled in the last lambda passed to AsyncRunner.
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getAddPostListUrl(), requestParams), result -> {
            if (StringUtils.isBlank(result)) {
                ToastUtil.showNetworkError(context);
                return;
            }

            BaseDataModel<ReviewListModel> response = null;

            try {
                response = gson.fromJson(result, new TypeToken<BaseDataModel<ReviewListModel>>() {}.getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "DarenToolView sendReview json转换错误 e:" + e);
            }

            try {
                if (response == null) {
                    ToastUtil.showToast(context, "发送公告异常");
                    return;
                }

                AppUtil.saveAdditionInfo(response.addition);
                if (response.status == 0) {
                    // A non-blank message in the reply model is shown as a toast and ends the flow
                    // without clearing the input or calling the listener.
                    if (StringUtils.isNotBlank(response.model.message)) {
                        ToastUtil.showToast(context, response.model.message);
                    } else {
                        // The input is cleared only on an accepted review; the listener then gets
                        // the new entry with the reply's pic copied into tmpPic.
                        commentEt.setText("");
                        if (darenListener != null) {
                            response.model.info.tmpPic = response.model.pic;
                            darenListener.onReview(orderRecommendId, response.model.info);
                        }
                    }
                } else {
                    ToastUtil.showToast(context, response.msg);
                }
            } catch (Exception e) {
                Log.e("iws", "DarenToolView sendReview e:" + e);
            }

        });
    }

    /**
     * 打赏-验接口
     *
     * @param moneyValue
     * @param orderRecommendId
     * @param type             1为付费帖调用，2只更新余额，其它为打赏
     */
    private void checkMoney(final int orderRecommendId, int moneyValue, String type) {
        // Reset first so a failed or pending request never leaves the last balance in place for
        // the paid-post confirm check.
        balance = 0;
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("money", "" + moneyValue);
        mParams.put("id", "" + orderRecommendId);
        // Asks the server for the member's money for this post and amount; the same reply feeds
        // three flows, chosen by type.
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getMemberMoneyUrl(), mParams), result -> {
            if (StringUtils.isBlank(result)) {
                ToastUtil.showNetworkError(context);
                return;
            }

            BaseDataModel<MenberMoneyModel> response = null;

            try {
                response = gson.fromJson(result, new TypeToken<BaseDataModel<MenberMoneyModel>>() {}.getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "DarenToolView checkMoney json转换错误 e:" + e);
            }

            try {
                // A null reply, or a success reply without a model, shows the balance error; a
                // failure reply with no model still goes on and shows the server message.
                if (response == null || (response.status == 0 && response.model == null)) {
                    ToastUtil.showToast(context, "获取用户余额异常");
                    return;
                }

                AppUtil.saveAdditionInfo(response.addition);
                // The balance is stored before the status is checked, so failure replies with a
                // model still update it.
                balance = response.model == null ? 0 : response.model.account;
                if (response.status == 0) {
                    // Type "1" is the paid post, "2" only refreshes the balance, and anything
                    // else, including "", is a reward.
                    boolean paidOrder = "1".equals(type);
                    int paidType = -1;

                    //如果是是付费帖调用
                    if (paidOrder) {
                        // The amount passed in is the post price; it is stored for updatePayInfo
                        // and for the confirm button's sum.
                        price = moneyValue;

                        List<RecyclerViewBaseModel<CouponlistModel2>> cList = new ArrayList<>();
                        // The first coupon is marked selected, so the dialog opens with the first
                        // coupon already applied; an empty or null list adds no rows.
                        if(response.model.coupondic != null && !response.model.coupondic.isEmpty()) {
                            for(int i = 0; i < response.model.coupondic.size(); i++) {
                                CouponlistModel2 model = response.model.coupondic.get(i);
                                model.isSel = i == 0;
                                cList.add(new RecyclerViewBaseModel(model, 0));
                            }
                        }

                        // Second items are added and their list shown only when there are any;
                        // otherwise the list keeps its state from the layout.
                        List<RecyclerViewBaseModel<SecondCouponModel>> secondList = response.model.getTmpRecommendList();
                        if(!secondList.isEmpty()) {
                            getSecondRecommendAdapter().addAll(secondList);
                            paidView.findViewById(R.id.secondDiscountRv).setVisibility(View.VISIBLE);
                        }
                        // couponAdapter is used directly here, which relies on initPaidDialog
                        // having created it for this dialog.
                        couponAdapter.addAll(cList);

                        boolean couponEmpty = cList.isEmpty();
                        View noDataView = paidView.findViewById(R.id.noDataPnl);
                        // When noDataPnl exists, its visibility follows whether there are coupons;
                        // when it does not exist and there are none, the nocouponPnl stub is
                        // inflated instead.
                        if(noDataView != null) {
                            noDataView.setVisibility(couponEmpty ? View.VISIBLE : View.GONE);
                        }
                        if(couponEmpty && noDataView == null) {
                            ((ViewStub)paidView.findViewById(R.id.nocouponPnl)).inflate();
                        }

                        // The summary is computed once all items are in place, and only then is
                        // the dialog shown.
                        updatePayInfo(paidView);
                        paidDialog.show();
                        return;
                    } else if ("2".equals(type)) {
                        // The balance field was updated above; no view changes in this mode.
                        return;
                    } else {
                        ((TextView) rewardView.findViewById(R.id.userMoneyTv)).setText(response.model.account + context.getString(R.string.currency_name));
                    }

                    StringBuilder message;
                    // Not enough for the reward: the confirm dialog becomes a recharge prompt
                    // without amount or id, and the password dialog replaces the reward sheet.
                    if (response.model.account < moneyValue) { // 余额不足，弹出充值提醒
                        titleTv.setVisibility(View.GONE);
                        passwordPanel.setVisibility(View.GONE);

                        messageTv.setText(Html.fromHtml(StringUtils.highlightScoreTags("抱歉！余额不足无法打赏")));
                        messageTv.setTextColor(context.getResources().getColor(R.color.color_balck_404141));
                        messageTv.setVisibility(View.VISIBLE);
                        negativeBtn.setText("取消");
                        positiveBtn.setText("去充值");
                        negativeBtn.setVisibility(View.VISIBLE);
                        positiveBtn.setVisibility(View.VISIBLE);

                        // Recharge without id or amount, so getRechargeLink uses request code 800.
                        positiveListener = (DialogInterface dialog, int which) -> {
                            getRechargeLink(null, 0, null);
                            dialog.dismiss();
                        };
                        showPasswordDialog();
                        return;
                    } else {
                        // This branch runs only when the account covers the amount.
                        paidType = response.model.account >= moneyValue ? 0 : 1;
                        message = response.model.account >= moneyValue ? new StringBuilder("支付金额:").append("<span color=\"#e03e3f\">").append(moneyValue).append("</span>").append("钻石") : new StringBuilder("支付:").append("<span color=\"#e03e3f\">").append(moneyValue * 100).append("</span>").append("积分\n余额不足将使用相应积分打赏");

                        String paiderror = message.toString();
                        titleTv.setText("确认打赏");
                        passwordEt.setText("");
                        messageTv.setTextColor(context.getResources().getColor(R.color.color_gray_898989));
                        messageTv.setText(Html.fromHtml(paiderror));
                        titleTv.setVisibility(View.VISIBLE);
                        messageTv.setVisibility(View.VISIBLE);
                        passwordPanel.setVisibility(moneyValue == 888 ? View.VISIBLE : View.GONE);
                        positiveBtn.setText("确认");
                        negativeBtn.setText("取消");
                        positiveBtn.setVisibility(View.VISIBLE);
                        negativeBtn.setVisibility(View.VISIBLE);

                        final int finalPaidType = paidType;
                        // On confirm the dialog closes and the reward is posted with an empty
                        // password, even when the password panel is visible.
                        positiveListener = (DialogInterface dialog, int which) -> {
                            dialog.dismiss();

                            rewardUser(orderRecommendId, moneyValue, finalPaidType, "");
                        };
                        // Shows the confirm dialog and closes the reward sheet behind it.
                        showPasswordDialog();
                    }
                } else {
                    ToastUtil.showToast(context, response.msg);
                }
            } catch (Exception e) {
                Log.e("iws", "DarenToolView checkMoney e:" + e);
            }

        });
    }

    //第二次推荐优惠列表
    public RecyclerArrayAdapter<RecyclerViewBaseModel<SecondCouponModel>> getSecondRecommendAdapter() {
        // Lazily creates the adapter for the extra discounted items; row clicks flip an item's
        // isSelected and refresh the pay summary.
        if(secondAdapter == null) {
            secondAdapter = new RecyclerArrayAdapter<RecyclerViewBaseModel<SecondCouponModel>>(context) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new LookupViewHolder<>(parent, R.layout.layout_dialog_pay_second_discount_listitem);
                }

                @Override
                public void OnBindViewHolder(BaseViewHolder baseHolder, int position) {
                    // The holders come from OnCreateViewHolder as LookupViewHolder, so the cast
                    // holds for this adapter.
                    LookupViewHolder holder = (LookupViewHolder)baseHolder;
                    SecondCouponModel model = mObjects.get(position).getData();
                    holder.getImageView(R.id.imageIv).setImageResource(model.isSelected ? R.drawable.btn_gouxuan_selected : R.drawable.btn_gouxuan_unselected);
                    holder.setText(R.id.titleTv, model.title);

                    // The first amount, paymoney, is drawn gray with a strikethrough, and price
                    // follows as the amount actually charged, which matches the sum in
                    // updatePayInfo.
                    final String paidMoneyStr = formatPrice(model.paymoney);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(paidMoneyStr).append(" ").append(formatPrice(model.price));
                    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_gray_999999)),0, paidMoneyStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StrikethroughSpan(),0, paidMoneyStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.priceTv, ssb);

                    LinearLayout forecastPnl = (LinearLayout) holder.getView(R.id.forecastPnl);
                    // Rows are reused by the RecyclerView, so old team lines are removed before
                    // the new ones are added.
                    forecastPnl.removeAllViews();
                    // One line is added per team name; only the first line also carries the
                    // nickname and, when present, the forecast text.
                    if(model.teamNameList != null) {
                        for(int i = 0; i < model.teamNameList.size(); i++) {
                            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_dialog_pay_second_discount_listitem_part,  null);
                            if(i == 0) {
                                ((TextView)view.findViewById(R.id.nicknameTv)).setText(model.nickname);
                                if(!TextUtils.isEmpty(model.forecasttext)) {
                                    ((TextView)view.findViewById(R.id.forecasttextTv)).setText(model.forecasttext);
                                    view.findViewById(R.id.forecasttextTv).setVisibility(View.VISIBLE);
                                }
                            }
                            ((TextView)view.findViewById(R.id.infoTv)).setText(model.teamNameList.get(i));
                            forecastPnl.addView(view);
                        }
                    }

                    // Only the clicked row's icon is updated, without a full rebind; updatePayInfo
                    // then recomputes totals from every item's isSelected.
                    holder.itemView.setOnClickListener((View v) -> {
                        model.isSelected = !model.isSelected;
                        holder.getImageView(R.id.imageIv).setImageResource(model.isSelected ? R.drawable.btn_gouxuan_selected : R.drawable.btn_gouxuan_unselected);

                        updatePayInfo(paidView);
                    });
                }
            };
        }
        return secondAdapter;
    }

    /**
     * 显示打赏验证支付密码dialog
     */
    private void showPasswordDialog() {
        // Shows the confirm dialog, closes the reward sheet and focuses the password field, even
        // if that field is hidden.
        passwordDialog.show();
        rewardDialog.dismiss();
        passwordEt.requestFocus();
    }

    // 收藏攻略
    public void doCollectionRecommend(final int orderRecommendId) {

        // Requires login before sending the request.
        if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            AppUtil.openActivity(context, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(context);
            return;
        }

        // The server toggles the collected state; the listener's onSelect is called on success
        // without a null check, so a listener must be set before this is used.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("id", "" + orderRecommendId);
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getToggleCollectionOrderRecommendUrl(), requestParams), result -> {
            // The outer catch logs any error thrown while handling the reply, including one from
            // the listener.
            try {
                if (StringUtils.isBlank(result)) {
                    ToastUtil.showNetworkError(context);
                } else {
                    BaseDataModel<Object> response = null;
                    try {
                        response = gson.fromJson(result, new TypeToken<BaseDataModel<Object>>() {}.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", "DarenToolView doCollectionRecommend json转换错误 e:" + e);
                    }

                    if (response == null) {
                        ToastUtil.showToast(context, "获取收藏信息异常");
                        return;
                    }

                    AppUtil.saveAdditionInfo(response.addition);
                    if (response.status == 0) {
                        darenListener.onSelect(orderRecommendId);
                    } else {
                        ToastUtil.showToast(context, response.msg);
                    }
                }
            } catch (Exception e) {
                Log.e("iws", "DarenToolView doCollectionRecommend e:" + e);
            }

        });

    }

    // 跟随操作
    public void doFollow(String id, String status) {

        // Requires login before sending the request.
        if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
            AppUtil.openActivity(context, LoginActivity.class, null);
            ToastUtil.showNotLoggedInError(context);
            return;
        }

        // status is sent as given and also stored as the view's tag on success.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("memberId", id);
        requestParams.put("status", status);
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getToggleFollowOrderRecommendMasterUrl(), requestParams), result -> {
            try {
                if (StringUtils.isBlank(result)) {
                    ToastUtil.showNetworkError(context);
                    return;
                }

                BaseDataModel<Object> response = null;

                try {
                    response = gson.fromJson(result, new TypeToken<BaseDataModel<Object>>() {}.getType());
                } catch (JsonSyntaxException e) {
                    Log.e("iws", "DarenToolView doFollow json转换错误 e:" + e);
                }

                if (response == null) {
                    ToastUtil.showToast(context, "获取关注信息异常");
                    return;
                }

                AppUtil.saveAdditionInfo(response.addition);
                if (response.status == 0) {
                    if(darenListener != null) {
                        // The tag is set only when a listener exists, and before onComplete, so
                        // the listener can read the new status from this view.
                        setTag(R.id.status_tag, status);
                        darenListener.onComplete();
                    }
                } else {
                    ToastUtil.showToast(context, response.msg);
                }
            } catch (Exception e) {
                Log.e("iws", "DarenToolView doFollow e:" + e);
            }

        });
    }

    // 点赞操作
    public void doAddGood(final Boolean orderRecommend, final int orderRecommendId, final int postListId) {

        // Liking a post sends outId with type "1"; liking a reply sends only postListId. The clear
        // calls act on a new map and change nothing.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        if (orderRecommend) {
            requestParams.clear();
            requestParams.put("outId", orderRecommendId + "");
            requestParams.put("type", 1 + "");
        } else {
            requestParams.clear();
            requestParams.put("postListId", postListId + "");
        }
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getAddGoodUrl(), requestParams), result -> {
            // There is no blank check here; a blank or unparsable reply leaves response null or
            // throws, and the null case shows the like error toast.
            BaseDataModel<Object> response = null;

            try {
                response = gson.fromJson(result, new TypeToken<BaseDataModel<Object>>() {}.getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "DarenToolView doAddGood json转换错误 e:" + e);
            }

            if (response == null) {
                ToastUtil.showToast(context, "点赞异常");
                return;
            }

            AppUtil.saveAdditionInfo(response.addition);
            // On success the listener gets both ids and the flag, without a null check.
            if (response.status == 0) {
                darenListener.onResult(orderRecommend, orderRecommendId, postListId);
            } else {
                ToastUtil.showToast(context, response.msg);
            }
        });
    }

    // 打赏
    private void rewardUser(final int orderRecommendId, final int moneyValue, final int type, final String paypassword) {

        // type is the value computed in checkMoney, and password is the empty string from the
        // confirm listener.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("id", orderRecommendId + "");
        requestParams.put("money", "" + moneyValue);
        requestParams.put("type", type + "");
        requestParams.put("password", paypassword);
        // Logs the id, amount and type of each reward request.
        Log.e("iws", "id:" + orderRecommendId + " money:" + moneyValue + " type" + type);
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendTipUrl(), requestParams), result -> {
            if (StringUtils.isBlank(result)) {
                ToastUtil.showNetworkError(context);
                return;
            }

            BaseDataModel<Object> response = null;

            try {
                response = gson.fromJson(result, new TypeToken<BaseDataModel<Object>>() {}.getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "DarenToolView reward json转换错误 e:" + e);
            }

            try {
                // Shows success as a toast, then reports it through onToggle with false, since a
                // reward buys no extra items.
                if (response == null) {
                    ToastUtil.showToast(context, "打赏异常");
                    return;
                }

                AppUtil.saveAdditionInfo(response.addition);
                // Status 0 is success; any other status shows the server message.
                if (response.status == 0) {
                    ToastUtil.showToast(context, "打赏成功");
                    if (darenListener != null) {
                        darenListener.onToggle(orderRecommendId, false);
                    }
                    AppUtil.sendActionBroadcast(context, "update_usermoney");
                } else {
                    ToastUtil.showToast(context, response.msg);
                }
            } catch (Exception e) {
                Log.e("iws", "DarenToolView reward e:" + e);
            }

        });
    }

    /**
     * Only the given values are sent: a non-empty idStr adds type "6" and idStr, a positive money
     * adds money and a non-empty couponId adds couponid, so getRechargeLink(null, 0, null) sends
     * an empty form.
     */
    private void getRechargeLink(String idStr, double money, String couponId) {
        HashMap<String, String> requestParams = new HashMap<>();

        if (!TextUtils.isEmpty(idStr)) {
            requestParams.put("type", "6");
            requestParams.put("idStr", idStr);
        }

        // String.valueOf gives the full double, for example 1.0 for a shortfall of 1.
        if (money > 0) {
            requestParams.put("money", String.valueOf(money));
        }

        if(!TextUtils.isEmpty(couponId)) {
            requestParams.put("couponid", couponId);
        }

        // The progress dialog is closed as soon as any reply arrives, before it is checked.
        final ProgressDialog pd = DialogUtil.showProgress(context);
        AsyncRunner.execute(() -> {
        }, () -> HttpHelper.getInstance(context).post(ApiUrls.getRechargeUrl(), requestParams), result -> {
            DialogUtil.dismissProgress(pd);

            // An empty reply counts as a network error.
            if (TextUtils.isEmpty(result)) {
                ToastUtil.showNetworkError(context);
                return;
            }

            BaseDataModel<RechargeLinkModel> response = null;

            try {
                response = gson.fromJson(result, new TypeToken<BaseDataModel<RechargeLinkModel>>() {}.getType());
            } catch (JsonSyntaxException e) {
                Log.e("iws", "getRechargeLink json转换错误 e:" + e);
            }

            if (response == null) {
                ToastUtil.showToast(context, "获取充值订单失败");
                return;
            }

            // Unlike the other handlers, this one saves the addition info only when it is present.
            if (response.addition != null) {
                AppUtil.saveAdditionInfo(response.addition);
            }

            // The recharge page is opened with a request code chosen from idStr: no idStr gives
            // 800, one comma-separated part gives 1200 and more parts give 1300. For example, "42"
            // gives 1200 and "42,a|b" gives 1300.
            if (response.status == 0) {
                if (!TextUtils.isEmpty(idStr)) {
                    // The cast assumes the view was created with an Activity context; any other
                    // context throws ClassCastException here.
                    BrowserNav.openRecharge((Activity) context, response.model.url, idStr.split(",").length == 1 ? 1200 : 1300);
                } else {
                    BrowserNav.openRecharge((Activity) context, response.model.url, 800);
                }
            } else {
                ToastUtil.showToast(context, response.msg);
            }
        });
    }
}
