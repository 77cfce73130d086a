/*
 * Turns lottery forecast models into styled Android views through data-binding adapters and plain
 * static helpers. It covers list-item labels, price and result badges, level icons and record
 * strips, then the article-detail builder that fills one LinearLayout with title, match or number,
 * lock, tip and recommendation sections. It ends with the checkbox binders of the plan-release
 * screen. fillOddsTexts is the shared step that turns one ForecastInfoModel into three odds texts
 * plus enabled and checked flags, which bindGameVsRow, bindOddsBoxes and bindZjqOdds apply to
 * different layouts. The checkbox listeners keep their selection state inside the JcDataItem and
 * JcDataSpItem objects passed in, and keep ReleasePlanFragment.ReleasePlanAdapter and EventBus in
 * step with every change. Resources are read through LotteryManApplication.appInstance rather than
 * the view's context.
 */
package com.brarevio.lottery.uitl;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.ExpandState;
import app.event.IntPair;

import com.brarevio.lottery.adapter.TipAdapter;
import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.CheckedDataModel;
import com.brarevio.lottery.model.CheckedDataModel2;
import com.brarevio.lottery.model.ExpertMyRankModel;
import com.brarevio.lottery.model.ForecastInfoModel;
import com.brarevio.lottery.model.ForecastModel;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.model.JcDataSpItem;
import com.brarevio.lottery.model.LateRecordModel;
import com.brarevio.lottery.model.MainTitleModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.Payentity;
import com.brarevio.lottery.model.TipInfoModel;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.ReleaseLotteryPlanActivity;
import com.brarevio.lotteryman.binding.ZjqNumberBindingBase;
import com.brarevio.lotteryman.binding.MatchBaseBinding;
import com.brarevio.lotteryman.binding.ArticleInfoBindingBase;
import com.brarevio.lotteryman.binding.PostTextContentBinding;
import com.brarevio.lotteryman.binding.TitleTextBinding;
import com.brarevio.lotteryman.binding.ForecastMatchBindingBase;
import com.brarevio.lotteryman.binding.NewsItemBinding;
import com.brarevio.lotteryman.binding.ForecastExpandBase;
import com.brarevio.lotteryman.binding.LeftDigitRightBinding;
import com.brarevio.lotteryman.binding.ForecastMaxBinding;
import com.brarevio.lotteryman.binding.LayoutTextBinding;
import com.brarevio.lotteryman.binding.LateRecordBinding;
import com.brarevio.lotteryman.binding.ForecastBinding;
import com.brarevio.lotteryman.binding.CheckFrameBinding;
import com.brarevio.lotteryman.binding.ThreeTextBinding;
import com.brarevio.lotteryman.binding.LotteryPlayTypeBaseBinding;
import com.brarevio.lotteryman.binding.Soccer310TableBinding;
import com.brarevio.lotteryman.binding.MainTitleBinding5;
import com.brarevio.lotteryman.binding.ForecastItemBindingBase;
import com.brarevio.lotteryman.binding.TextValueBinding2;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Predicate;

public class DataBindingAdapters {

    /**
     * The same drawable is passed to ImageLoader.loadWithDrawables twice, so one image serves as
     * both of the two drawable arguments that call takes.
     */
    @BindingAdapter(value = {"url", "placeHolder"})
    public static void loadImageWithPlaceholder(ImageView view, String url, Drawable placeholder) {
        ImageLoader.loadWithDrawables(view.getContext(), url, placeholder, placeholder, view);
    }

    /**
     * Returns true only when the article is in status 2, has a payentity that is not stopped, its
     * first-coupon amount covers the price and ishavefirstcoupon is set. Example: firstcouponmoney
     * 10, paymoney 8 and an active payentity give true; paymoney 12 gives false. A null model
     * gives false, and bindNewsBrief uses the result to choose title spacing and width.
     */
    public static boolean canUseFirstCoupon(NewsBriefModel model) {
        if (model == null || model.status != 2) {
            return false;
        }
        Payentity payentity = model.payentity;
        return payentity != null && !payentity.IsStopPay && model.firstcouponmoney >= model.paymoney
                && model.ishavefirstcoupon;
    }

    /**
     * Picks the short label under a list item. A null text clears the TextView, so rows that match
     * neither branch end up empty rather than keeping a reused row's text.
     */
    @BindingAdapter("summary")
    public static void setSummary(TextView textView, NewsBriefModel model) {

        String text = null;

        // For "ZuCai14" the fixed label is shown only while isPayBlocked holds; every other game
        // shows the playcode of its first forecast when it has one.
        if ("ZuCai14".equals(model.gamecode)) {
            if (isPayBlocked(model)) {
                text = "胜负彩";
            }
        } else {
            if (model.forecasts != null && !model.forecasts.isEmpty()) {
                text = model.forecasts.get(0).playcode;
            }
        }
        textView.setText(text);
    }

    /**
     * Writes an audit label for the article's status. Status 1 and 3 get their own text, and
     * status 3 also gets a warning icon and a click that toasts the reason when it is non-empty.
     * Any other status ends with empty text.
     */
    @BindingAdapter("model")
    public static void setAuditStatus(TextView textView, NewsBriefModel model) {
        // The colour, compound icon, text and click handler are all reset before the switch, so a
        // reused view does not carry the warning icon or reason toast of an earlier status-3 row
        // into another status.
        AppUtil.debounceClick(textView, v -> {
        });
        textView.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setText("");
        switch (model.status) {
            case 1:
                textView.setText("审核中");
                break;
            case 3:
                textView.setText("审核不通过");
                AppUtil.debounceClick(textView, v -> {
                    if (model.reason != null && model.reason.length() > 0) {
                        ToastUtil.showToast(LotteryManApplication.appInstance, model.reason);
                    }
                });
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_warning, 0, 0, 0);
                break;
            default:
                if (StringUtils.isBlank(model.paymessage)) {
                    textView.setText("");
                } else {
                    if (model.payentity != null && model.payentity.IsStopPay) {
                    }
                }
                break;
        }
    }

    /**
     * Builds "rate%" on one line and ratetext on the next, then enlarges and bolds just the rate
     * digits. Example: rate "85" and ratetext "命中率" give "85%\n命中率", with spans over characters 0
     * to 1, so the '%' keeps the normal size.
     */
    @BindingAdapter("winningPercent")
    public static void setWinningPercent(TextView textView, NewsBriefModel model) {
        SpannableString spannableString = new SpannableString(model.rate + "%" + '\n' + model.ratetext);
        // The false flag tells AbsoluteSizeSpan that the size is in pixels, which matches
        // getDimensionPixelSize having already converted the 24sp dimension.
        spannableString.setSpan(new AbsoluteSizeSpan(
                        LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.textsize_24sp)
                        , false)
                , 0, model.rate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, model.rate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @BindingAdapter("url")
    public static void loadImage(ImageView view, String url) {
        ImageLoader.loadUrl(view.getContext(), url, view);
    }

    /**
     * Shows the result badge of a finished article from its first forecast. Unfinished articles
     * and those in status 1 or 3 get their background and text cleared. A finished article without
     * forecasts leaves the view untouched.
     */
    @BindingAdapter("resultModel")
    public static void setResultText(TextView textView, final NewsBriefModel model) {

        if (!model.isfinish || (model.status == 1 || model.status == 3)) {
            textView.setBackgroundDrawable(null);
            textView.setText("");
            return;
        }

        if (model.isfinish) {
            if (model.forecasts != null && !model.forecasts.isEmpty()) {

                ForecastModel entity = model.forecasts.get(0);
                // A null award is replaced in the model itself, so later reads of this
                // ForecastModel also see an empty string.
                if (entity.award == null) {
                    entity.award = "";
                }

                setResultBadge(textView
                        , model.gamecode
                        , model.iswin
                        , entity.award
                        , entity.numbercount
                        , entity.numberwincount
                        , entity.winningnumber
                );

            }
        }
    }

    /**
     * Hides the price for any article that isPayBlocked rejects. Otherwise it shows theme-coloured
     * text with a diamond icon for paid articles, and grey text without the icon for free ones.
     */
    @BindingAdapter(value = {"priceModel"})
    public static void setPriceView(TextView textView, final NewsBriefModel model) {
        if (isPayBlocked(model)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);

        textView.setTextColor(LotteryManApplication.appInstance.getResources().getColor(model.ispay ? R.color.second_theme_color : R.color.color_gray_888888));
        Drawable drawable = LotteryManApplication.appInstance.getResources().getDrawable(R.drawable.icon_diamond);
        // The icon bounds are 16 by 15 density-independent units converted to pixels; at a density
        // of 3 that is 48 by 45 pixels.
        drawable.setBounds(0, 0, (int) (AppUtil.getScreenDensity(LotteryManApplication.appInstance) * 16), (int) (AppUtil.getScreenDensity(LotteryManApplication.appInstance) * 15));
        textView.setCompoundDrawables(null, null, model.ispay ? drawable : null, null);
        // Text is written only when the view's id is layout_price: "免费" for free articles,
        // otherwise the formatted price, plus a trailing space when the game is not a digit game.
        switch (textView.getId()) {
            case R.id.layout_price:
                if (!model.ispay) {
                    textView.setText("免费");
                } else {
                    textView.setText(model.getFormatPayMoney() + (GameListUtil.isDigitGame(model.gamecode) ? "" : " "));
                }
                break;
        }
    }

    /**
     * Inflates one total-goals odds strip and appends it to layoutZjqOdds, so each call for the
     * same match adds another strip. bindGameVsList clears that container before binding a match.
     * The texts come from fillOddsTexts, whose Sporttrey303 branch writes "number,sp" per slot, or
     * "?,--" when the article is locked.
     */
    private static void bindZjqOdds(ForecastMatchBindingBase vsBinding, ForecastInfoModel vsModel, boolean isTel, boolean isSimple) {
        String[] oddStrings = new String[]{"", "", ""};
        boolean[] Enables = new boolean[]{false, false, false};
        boolean[] Checks = new boolean[]{false, false, false};

        fillOddsTexts(oddStrings, Enables, Checks, vsModel, isTel);

        ZjqNumberBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_post_details_zjq_odds, null, false);
        vsBinding.layoutZjqOdds.addView(binding.getRoot());

        binding.layoutNumbers.setVisibility(View.VISIBLE);
        binding.layoutOdds.setVisibility(View.VISIBLE);
        // each entry is "number,odds"
        String[] odds0 = StringUtils.isBlank(oddStrings[0]) ? null : oddStrings[0].split(",");
        String[] odds1 = StringUtils.isBlank(oddStrings[1]) ? null : oddStrings[1].split(",");
        String[] odds2 = StringUtils.isBlank(oddStrings[2]) ? null : oddStrings[2].split(",");

        // Each non-blank slot must contain a comma so that the split yields two parts: the number
        // cell and the odds cell. Blank slots leave their cells as the layout defines them.
        if (odds0 != null) {
            binding.tvNumber1.setVisibility(View.VISIBLE);
            binding.tvOdds1.setVisibility(View.VISIBLE);
            binding.tvNumber1.setText(odds0[0]);
            binding.tvOdds1.setText(odds0[1]);
        }
        if (odds1 != null) {
            binding.tvNumber2.setVisibility(View.VISIBLE);
            binding.tvOdds2.setVisibility(View.VISIBLE);
            binding.tvNumber2.setText(odds1[0]);
            binding.tvOdds2.setText(odds1[1]);
        }

        if (odds2 != null) {
            binding.tvNumber3.setVisibility(View.VISIBLE);
            binding.tvOdds3.setVisibility(View.VISIBLE);
            binding.tvNumber3.setText(odds2[0]);
            binding.tvOdds3.setText(odds2[1]);
        }

        // A winning slot gets a highlighted background. The "right" variant is used when no filled
        // slot follows it, and the plain variant when one does. Example: slots 0 and 1 filled with
        // slot 0 winning gives the plain variant; only slot 0 filled gives the right variant. Slot
        // 2 has nothing after it and so always takes the right variant.
        if (Checks[0]) {
            binding.tvNumber1.setBackgroundResource(odds1 != null ? R.drawable.post_details_zjq_number_bg : R.drawable.post_details_zjq_number_right_bg);
            binding.tvOdds1.setBackgroundResource(odds1 != null ? R.drawable.post_details_zjq_odds_bg : R.drawable.post_details_zjq_odds_right_bg);
        }
        if (Checks[1]) {
            binding.tvNumber2.setBackgroundResource(odds2 != null ? R.drawable.post_details_zjq_number_bg : R.drawable.post_details_zjq_number_right_bg);
            binding.tvOdds2.setBackgroundResource(odds2 != null ? R.drawable.post_details_zjq_odds_bg : R.drawable.post_details_zjq_odds_right_bg);
        }
        if (Checks[2]) {
            binding.tvNumber3.setBackgroundResource(R.drawable.post_details_zjq_number_right_bg);
            binding.tvOdds3.setBackgroundResource(R.drawable.post_details_zjq_odds_right_bg);
        }
    }

    /**
     * Decides whether the price and pay flags should be held back. A null model gives false. Any
     * status other than 2 gives true. A paid article whose payentity is missing or stopped gives
     * true. Otherwise the result is true for free articles that are finished. Example: status 2,
     * ispay true, active payentity gives false.
     */
    public static boolean isPayBlocked(NewsBriefModel model) {
        if (model == null) {
            return false;
        }
        if (model.status != 2) {
            return true;
        }
        if (model.ispay) {
            if (model.payentity == null || model.payentity.IsStopPay) {
                return true;
            }
        }

        return !model.ispay && model.isfinish;
    }

    /**
     * flagType "0" shows the refund flag when isrefund is set, the status is 2 and the payentity
     * is active. "1" and "2" show the isYouzhi and isGaopei flags for status-2 articles that are
     * not finished. Any other flagType leaves the visibility as it was.
     */
    @BindingAdapter(value = {"flagModel", "flagType"})
    public static void setFlagVisibility(TextView view, final NewsBriefModel model, String flagType) {
        if ("0".equals(flagType)) {
            view.setVisibility(model.isrefund && model.status == 2 && !(model.payentity == null || model.payentity.IsStopPay) ? View.VISIBLE : View.GONE);
        } else if ("1".equals(flagType)) {
            view.setVisibility(!model.isYouzhi() || model.status != 2 || model.isfinish ? View.GONE : View.VISIBLE);
        } else if ("2".equals(flagType)) {
            view.setVisibility(!model.isGaopei() || model.status != 2 || model.isfinish ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Special masters get the dedicated icon; all others fall back to the numeric level icon.
     */
    @BindingAdapter("masterLevel")
    public static void setMasterIcon(ImageView view, final NewsBriefModel model) {
        if (model.isspecial) {
            view.setImageResource(R.drawable.master_icon);
        } else {
            setLevelIcon(view, model.level);
        }
    }

    /**
     * Levels 1 to 8 map to their icons. Any other level leaves resId at 0, and setImageResource(0)
     * removes the current image, so a reused view does not keep an old icon.
     */
    @BindingAdapter("level")
    public static void setLevelIcon(ImageView view, int level) {
        int resId = 0;
        switch (level) {
            case 1:
                resId = R.drawable.master_icon1;
                break;
            case 2:
                resId = R.drawable.master_icon2;
                break;
            case 3:
                resId = R.drawable.master_icon3;
                break;
            case 4:
                resId = R.drawable.master_icon4;
                break;
            case 5:
                resId = R.drawable.master_icon5;
                break;
            case 6:
                resId = R.drawable.master_icon6;
                break;
            case 7:
                resId = R.drawable.master_icon7;
                break;
            case 8:
                resId = R.drawable.master_icon8;
                break;
        }

        view.setImageResource(resId);
    }

    /**
     * Sets the level icon, then toggles vertical centring when the view sits in a RelativeLayout.
     * Under other layout params the icon is still set but the alignment is left alone.
     */
    @BindingAdapter(value = {"level", "centerInVertical"})
    public static void setLevelIconCentered(ImageView view, int level, boolean centerInVertical) {
        setLevelIcon(view, level);
        if (!(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // -1 is RelativeLayout.TRUE, which turns the rule on; 0 removes it. The params object is
        // changed in place rather than replaced.
        if (centerInVertical) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        } else {
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        }
    }

    /**
     * Same centring toggle as setLevelIconCentered, for a TextView and without touching any image.
     */
    @BindingAdapter(value = "centerInVertical")
    public static void setCenterInVertical(TextView view, boolean centerInVertical) {
        if (!(view.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (centerInVertical) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        } else {
            lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        }
    }

    /**
     * Renders a two-line record. The first line is coloured with the theme colour, set to 18sp and
     * bolded. Blank items become empty strings so the spans stay in range. Example: Item1 "5连红"
     * and Item2 "近期" give spans over characters 0 to 2.
     */
    @BindingAdapter(value = "records")
    public static void setRecordText(TextView view, LateRecordModel model) {
        if (model == null) {
            return;
        }

        String s1 = StringUtils.isNotBlank(model.Item1) ? model.Item1 : "";
        String s2 = StringUtils.isNotBlank(model.Item2) ? model.Item2 : "";

        SpannableString spannableString = new SpannableString(s1 + '\n' + s2);

        spannableString.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().
                        getColor(R.color.second_theme_color))
                , 0, s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new AbsoluteSizeSpan(
                        LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.textsize_18sp))
                , 0, s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * Fills a LinearLayout with recent-record cells. The two jingcai games get equal-weight text
     * cells and a 78dp height. Every other game gets a 40dp label cell followed by one 40dp badge
     * per record, with a 48dp height.
     */
    @BindingAdapter(value = "recordModel")
    public static void setRecordList(LinearLayout view, ArticleInfoModel model) {
        if (model == null) {
            return;
        }
        // The container is cleared first so a rebind does not append a second set of cells.
        view.removeAllViews();

        String gamename = model.gamename;
        switch (gamename) {
            case "竞彩篮球":
            case "竞彩足球":
                // fromIterable runs synchronously on the calling thread, so all cells are added
                // before the height below is set. The laterecord list of model.master must be
                // non-null.
                Observable.fromIterable(model.master.laterecord).subscribe(recordModel -> {
                    LateRecordBinding recordTextBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.layout_tv_game_record, null, false);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
                    lp.weight = 1;
                    // Every cell after the first shows its divider, so dividers appear between
                    // cells and not before the first one.
                    if (view.getChildCount() > 0) {
                        recordTextBinding.divider.setVisibility(View.VISIBLE);
                    }
                    view.addView(recordTextBinding.getRoot(), lp);
                    recordTextBinding.setLateRecord(recordModel);
                }, error -> error.printStackTrace());
                // This writes into the container's existing layout params, so the view must
                // already have been given params by its parent.
                view.getLayoutParams().height = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_78dp);
                break;
            default:
                LateRecordBinding recordTextBinding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.layout_tv_game_record, null, false);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_height_40dp)
                        , LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_height_40dp));
                lp.rightMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp);
                lp.gravity = Gravity.CENTER_VERTICAL;

                recordTextBinding.contentText.setText("近期战绩");
                view.addView(recordTextBinding.getRoot(), lp);
                // All badges share one LayoutParams instance, giving each the same 40dp square
                // size with a 5dp right margin and vertical centring.
                Observable.fromIterable(model.master.laterecord)
                        .subscribe(recordModel2 -> {
                            // The badge view is added before the null check, so a null record
                            // still occupies an empty slot.
                            TitleTextBinding ivGameResult = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.layout_iv_game_result, null, false);
                            view.addView(ivGameResult.getRoot(), lp);
                            if (recordModel2 == null) {
                                return;
                            }
                            String text = recordModel2.Item1;
                            // Maps Item1 to a badge drawable. "0" and "1" get their own drawables.
                            // The three prize names get prize drawables, except that "一等奖" for
                            // PaiLieSan and 3d keeps the default. "直选" also keeps the default. Any
                            // other text switches to a text badge.
                            int resultResId = R.drawable.forecase_zzx;
                            if ("0".equals(text)) {
                                resultResId = R.drawable.forecase_hl;
                            } else if ("1".equals(recordModel2.Item1)) {
                                resultResId = R.drawable.forecase_xl;
                            } else if ("一等奖".equals(recordModel2.Item1)) {
                                if (!"PaiLieSan".equals(model.getForecastgame()) && !"3d".equals(model.getForecastgame())) {
                                    resultResId = R.drawable.forecase_ydj;
                                }
                            } else if ("二等奖".equals(recordModel2.Item1)) {
                                resultResId = R.drawable.forecase_edj;
                            } else if ("三等奖".equals(recordModel2.Item1)) {
                                resultResId = R.drawable.forecase_sdj;
                            } else if (!"直选".equals(recordModel2.Item1)) {
                                // Example: for ZuCai14, Item1 "12" becomes "12场", while "任九" is
                                // shown as is; other games show Item1 unchanged.
                                if ("ZuCai14".equals(model.getForecastgame())) {
                                    if ("任九".equals(recordModel2.Item1)) {
                                        text = "任九";
                                    } else {
                                        text = recordModel2.Item1 + "场";
                                    }
                                }
                                resultResId = -1;
                            }
                            // -1 means the result is shown as text on a plain badge
                            if (resultResId == -1) {
                                ivGameResult.tvResult.setText(text);
                                resultResId = R.drawable.forecase_xl_notext;
                                ivGameResult.tvResult.setGravity(Gravity.CENTER);
                                ivGameResult.tvResult.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_red_fc3a31));
                                ivGameResult.tvResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            }

                            ivGameResult.tvResult.setBackgroundResource(resultResId);
                        }, error -> error.printStackTrace());
                // Set after all badges are added, for the same reason as the 78dp height in the
                // other branch.
                view.getLayoutParams().height = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_48dp);
                break;
        }
    }

    /**
     * Colours characters 12 to 22 blue, which in the purchase agreement text that
     * bindArticleDetails passes in covers the bracketed agreement title. A shorter string makes
     * setSpan throw IndexOutOfBoundsException. The whole view, not just the span, opens
     * BrowserNav.openArticle1092 with the application context.
     */
    @BindingAdapter("agreement2")
    public static void setAgreementText2(TextView view, String originText) {

        SpannableString spannableString = new SpannableString(originText);
        spannableString.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.color_blue_007BFF)), 12, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AppUtil.debounceClick(view, v -> BrowserNav.openArticle1092(view.getContext().getApplicationContext()));
        view.setText(spannableString);
    }

    /**
     * Fills the three parallel arrays in place and returns the play-type label. Text slots come
     * from originalsp and concedetext. Enabled flags mark the options found in Number (the pick),
     * and checked flags mark WinningNumber (the result). With isTel true the texts are still
     * written but every flag stays false. An unknown GameName leaves the arrays untouched and
     * returns "".
     */
    private static String fillOddsTexts(String[] ioddsText, boolean[] ivsLeagues, boolean[] ichecked, ForecastInfoModel vsModel, boolean isTel) {
        String playType = "";
        // Two-way plays fill slots 0 and 2 from originalsp[0] and originalsp[1] and put the
        // concede text in the middle slot. Here "3" marks the home side and "0" the away side.
        if ("FootballAsian".equals(vsModel.GameName)) {

            ioddsText[0] = "主胜 " + vsModel.originalsp[0];
            ioddsText[1] = vsModel.concedetext;
            ioddsText[2] = "客胜 " + vsModel.originalsp[1];

            // Flags use exact equality, so a two-way pick can enable at most one side.
            if (!isTel) {
                ivsLeagues[0] = "3".equals(vsModel.Number);
                ivsLeagues[2] = "0".equals(vsModel.Number);
                ichecked[0] = "3".equals(vsModel.WinningNumber);
                ichecked[2] = "0".equals(vsModel.WinningNumber);
            }
            playType = "亚盘";

        } else if ("FootballOverdown".equals(vsModel.GameName)) {

            ioddsText[0] = "大球 " + vsModel.originalsp[0];
            ioddsText[1] = vsModel.concedetext;
            ioddsText[2] = "小球 " + vsModel.originalsp[1];

            if (!isTel) {
                ivsLeagues[0] = "1".equals(vsModel.Number);
                ivsLeagues[2] = "2".equals(vsModel.Number);
                ichecked[0] = "1".equals(vsModel.WinningNumber);
                ichecked[2] = "2".equals(vsModel.WinningNumber);
            }
            playType = "大小球";

        } else if ("Sporttrey320".equals(vsModel.GameName)) {

            // Three-way plays need three originalsp entries. They use contains, so a multi-pick
            // Number such as "3,1" enables slots 0 and 1, and a WinningNumber of "1" then checks
            // slot 1.
            ioddsText[0] = "胜" + '\n' + vsModel.originalsp[0];
            ioddsText[1] = "平" + '\n' + vsModel.originalsp[1];
            ioddsText[2] = "负" + '\n' + vsModel.originalsp[2];

            if (!isTel) {
                ivsLeagues[0] = vsModel.Number.contains("3");
                ivsLeagues[1] = vsModel.Number.contains("1");
                ivsLeagues[2] = vsModel.Number.contains("0");
                ichecked[0] = "3".equals(vsModel.WinningNumber);
                ichecked[1] = "1".equals(vsModel.WinningNumber);
                ichecked[2] = "0".equals(vsModel.WinningNumber);
            }
            playType = "胜平负";

        } else if ("Sporttrey301".equals(vsModel.GameName)) {

            ioddsText[0] = "让球胜" + '\n' + vsModel.originalsp[0];
            ioddsText[1] = "让球平" + '\n' + vsModel.originalsp[1];
            ioddsText[2] = "让球负" + '\n' + vsModel.originalsp[2];

            if (!isTel) {
                ivsLeagues[0] = vsModel.Number.contains("3");
                ivsLeagues[1] = vsModel.Number.contains("1");
                ivsLeagues[2] = vsModel.Number.contains("0");
                ichecked[0] = "3".equals(vsModel.WinningNumber);
                ichecked[1] = "1".equals(vsModel.WinningNumber);
                ichecked[2] = "0".equals(vsModel.WinningNumber);
            }
            playType = "让球胜平负";

        } else if ("Sporttrey307".equals(vsModel.GameName)) {

            // Unlike the other two-way plays, this one leaves the middle slot blank. The away side
            // comes first and is keyed by "0", and the home side is keyed by "3".
            ioddsText[0] = "客胜 " + vsModel.originalsp[0];
            ioddsText[2] = "主胜 " + vsModel.originalsp[1];

            if (!isTel) {
                ivsLeagues[0] = "0".equals(vsModel.Number);
                ivsLeagues[2] = "3".equals(vsModel.Number);
                ichecked[0] = "0".equals(vsModel.WinningNumber);
                ichecked[2] = "3".equals(vsModel.WinningNumber);
            }
            playType = "胜负";

        } else if ("Sporttrey303".equals(vsModel.GameName)) {

            // Number and Sp are comma lists zipped by position into "number,sp", with "--" when Sp
            // is shorter. Example: Number "2,3" and Sp "3.10,3.45" give ["2,3.10", "3,3.45", ""],
            // enabled [true, true, false], and with WinningNumber "3" checked [false, true,
            // false]. Number must hold at most three entries to fit the arrays.
            String[] numbers = StringUtils.isNotBlank(vsModel.Number) ? vsModel.Number.split(",") : new String[0];
            String[] sps = StringUtils.isNotBlank(vsModel.Sp) ? vsModel.Sp.split(",") : new String[0];

            if (isTel) {
                ioddsText[0] = "?,--";
                ioddsText[1] = "?,--";
                ioddsText[2] = "?,--";
            } else {
                for (int i = 0; i < numbers.length; i++) {
                    ioddsText[i] = numbers[i] + "," + (sps.length > i ? sps[i] : "--");
                }
                ivsLeagues[0] = StringUtils.isNotBlank(ioddsText[0]);
                ivsLeagues[1] = StringUtils.isNotBlank(ioddsText[1]);
                ivsLeagues[2] = StringUtils.isNotBlank(ioddsText[2]);

                if (StringUtils.isNotBlank(vsModel.WinningNumber)) {
                    ichecked[0] = numbers.length > 0 && numbers[0].equals(vsModel.WinningNumber);
                    ichecked[1] = numbers.length > 1 && numbers[1].equals(vsModel.WinningNumber);
                    ichecked[2] = numbers.length > 2 && numbers[2].equals(vsModel.WinningNumber);
                }
            }
            playType = "总进球";

        } else if ("Sporttrey306".equals(vsModel.GameName)) {

            // The away side is again slot 0, keyed by "0". The middle slot shows the concede text
            // prefixed with "主".
            ioddsText[0] = "让分客胜 " + vsModel.originalsp[0];
            ioddsText[1] = "主" + vsModel.concedetext;
            ioddsText[2] = "让分主胜 " + vsModel.originalsp[1];

            if (!isTel) {
                ivsLeagues[0] = "0".equals(vsModel.Number);
                ivsLeagues[2] = "3".equals(vsModel.Number);
                ichecked[0] = "0".equals(vsModel.WinningNumber);
                ichecked[2] = "3".equals(vsModel.WinningNumber);
            }
            playType = "让分胜负";

        } else if ("Sporttrey309".equals(vsModel.GameName)) {

            ioddsText[0] = "大分 " + vsModel.originalsp[0];
            ioddsText[1] = vsModel.concedetext;
            ioddsText[2] = "小分 " + vsModel.originalsp[1];

            if (!isTel) {
                ivsLeagues[0] = "1".equals(vsModel.Number);
                ivsLeagues[2] = "2".equals(vsModel.Number);
                ichecked[0] = "1".equals(vsModel.WinningNumber);
                ichecked[2] = "2".equals(vsModel.WinningNumber);
            }
            playType = "大小分";

        } else if ("RQSPFu".equals(vsModel.GameName)) {

            // The concede is compared through BigDecimal, so a zero value of either sign picks the
            // plain labels; any other value picks the 让球 labels. Flags follow the same contains
            // and equality rules as the other three-way plays.
            BigDecimal decimal1 = BigDecimal.valueOf(vsModel.Concede);
            BigDecimal decimal2 = BigDecimal.ZERO;
            if (decimal1.compareTo(decimal2) == 0) {
                ioddsText[0] = "胜" + '\n' + vsModel.originalsp[0];
                ioddsText[1] = "平" + '\n' + vsModel.originalsp[1];
                ioddsText[2] = "负" + '\n' + vsModel.originalsp[2];
            } else {
                ioddsText[0] = "让球胜" + '\n' + vsModel.originalsp[0];
                ioddsText[1] = "让球平" + '\n' + vsModel.originalsp[1];
                ioddsText[2] = "让球负" + '\n' + vsModel.originalsp[2];
            }

            if (!isTel) {
                ivsLeagues[0] = vsModel.Number.contains("3");
                ivsLeagues[1] = vsModel.Number.contains("1");
                ivsLeagues[2] = vsModel.Number.contains("0");
                ichecked[0] = "3".equals(vsModel.WinningNumber);
                ichecked[1] = "1".equals(vsModel.WinningNumber);
                ichecked[2] = "0".equals(vsModel.WinningNumber);
            }
            playType = "北单";

        }
        return playType;
    }

    /**
     * Binds the first entry of a match block into its three built-in checkboxes, or hands
     * total-goals entries to bindZjqOdds. It also sets the play type and match time, and the
     * result once the article is finished. isSimple arrives as the mixed-issue flag from
     * bindGameVsList.
     */
    private static void bindGameVsRow(ForecastMatchBindingBase vsBinding, ForecastInfoModel vsModel, boolean isTel, ArticleInfoModel model, boolean isSimple) {
        boolean[] ivsLeagues = new boolean[]{false, false, false};
        boolean[] ichecked = new boolean[]{false, false, false};
        String[] oddStrings = new String[]{"", "", ""};

        String playType = fillOddsTexts(oddStrings,  ivsLeagues, ichecked, vsModel, isTel);

        if ("Sporttrey303".equals(vsModel.GameName)) {
            bindZjqOdds(vsBinding, vsModel, isTel, isSimple);
        } else {
            // Blank slots become INVISIBLE rather than GONE, so the remaining boxes keep their
            // column positions.
            boolean isVisibility0 = !StringUtils.isBlank(oddStrings[0]);
            boolean isVisibility1 = !StringUtils.isBlank(oddStrings[1]);
            boolean isVisibility2 = !StringUtils.isBlank(oddStrings[2]);

            vsBinding.cbOdds1.setVisibility(isVisibility0 ? View.VISIBLE : View.INVISIBLE);
            vsBinding.cbOdds2.setVisibility(isVisibility1 ? View.VISIBLE : View.INVISIBLE);
            vsBinding.cbOdds3.setVisibility(isVisibility2 ? View.VISIBLE : View.INVISIBLE);
            vsBinding.cbOdds1.setText(oddStrings[0]);
            vsBinding.cbOdds2.setText(oddStrings[1]);
            vsBinding.cbOdds3.setText(oddStrings[2]);
            vsBinding.cbOdds1.setEnabled(ivsLeagues[0]);
            vsBinding.cbOdds2.setEnabled(ivsLeagues[1]);
            vsBinding.cbOdds3.setEnabled(ivsLeagues[2]);
            vsBinding.cbOdds1.setChecked(ichecked[0]);
            vsBinding.cbOdds2.setChecked(ichecked[1]);
            vsBinding.cbOdds3.setChecked(ichecked[2]);
        }
        vsBinding.tvPlayType.setText(playType);
        vsBinding.tvMatchTime.setText(vsModel.matchtimetext);

        // For finished articles the vs marker is replaced by the match result text.
        if (model.isfinish) {
            vsBinding.tvVs.setVisibility(View.GONE);
            vsBinding.tvResult.setVisibility(View.VISIBLE);
            vsBinding.tvResult.setText(vsModel.Result);
        }

        // two-way plays show the middle cell as plain text
        switch (playType) {
            case "亚盘":
            case "胜负":
            case "大小球":
            case "让分胜负":
                vsBinding.cbOdds2.setBackgroundDrawable(null);
                break;
        }

        // The main-recommendation tag appears only when Number holds at least two picks; it marks
        // the slot of the first pick. Example: Number "1,0" shows tvMainRec2. A single pick "3"
        // hides all three tags. The tags are skipped for mixed-issue lists.
        if (!isSimple && ("让球胜平负".equals(playType) || "胜平负".equals(playType) || "北单".equals(playType))) {
            String[] red = vsModel.Number.split(",");
            if (red != null && red.length > 0) {
                vsBinding.tvMainRec1.setVisibility(red.length >= 2 && "3".equals(red[0]) ? View.VISIBLE : View.GONE);
                vsBinding.tvMainRec2.setVisibility(red.length >= 2 && "1".equals(red[0]) ? View.VISIBLE : View.GONE);
                vsBinding.tvMainRec3.setVisibility(red.length >= 2 && "0".equals(red[0]) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Binds a later entry of the same match. It inflates three fresh odds cells and appends one to
     * each of layoutOdds1 to layoutOdds3, so each call adds a new row of cells under the first
     * row. The visibility, enabling, checking, middle-cell and main-recommendation rules are the
     * same as in bindGameVsRow.
     */
    private static void bindOddsBoxes(ForecastMatchBindingBase begMatchBinding, ForecastInfoModel vsModel, boolean isTel, boolean isSimple) {
        String[] oddStrings = new String[]{"", "", ""};
        boolean[] Enables = new boolean[]{false, false, false};
        boolean[] Checks = new boolean[]{false, false, false};

        String playType = fillOddsTexts(oddStrings, Enables, Checks, vsModel, isTel);

        CheckFrameBinding binding0 = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_post_details_odds, null, false);
        CheckFrameBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_post_details_odds, null, false);
        CheckFrameBinding binding2 = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_post_details_odds, null, false);

        begMatchBinding.layoutOdds1.addView(binding0.getRoot());
        begMatchBinding.layoutOdds2.addView(binding1.getRoot());
        begMatchBinding.layoutOdds3.addView(binding2.getRoot());

        boolean isVisibility0 = !StringUtils.isBlank(oddStrings[0]);
        boolean isVisibility1 = !StringUtils.isBlank(oddStrings[1]);
        boolean isVisibility2 = !StringUtils.isBlank(oddStrings[2]);

        binding0.cbOdds.setVisibility(isVisibility0 ? View.VISIBLE : View.INVISIBLE);
        binding1.cbOdds.setVisibility(isVisibility1 ? View.VISIBLE : View.INVISIBLE);
        binding2.cbOdds.setVisibility(isVisibility2 ? View.VISIBLE : View.INVISIBLE);
        binding0.cbOdds.setText(oddStrings[0]);
        binding1.cbOdds.setText(oddStrings[1]);
        binding2.cbOdds.setText(oddStrings[2]);
        binding0.cbOdds.setEnabled(Enables[0]);
        binding1.cbOdds.setEnabled(Enables[1]);
        binding2.cbOdds.setEnabled(Enables[2]);
        binding0.cbOdds.setChecked(Checks[0]);
        binding1.cbOdds.setChecked(Checks[1]);
        binding2.cbOdds.setChecked(Checks[2]);

        switch (playType) {
            case "亚盘":
            case "胜负":
            case "大小球":
            case "让分胜负":
                binding1.cbOdds.setBackgroundDrawable(null);
                break;
        }

        if (!isSimple && ("让球胜平负".equals(playType) || "胜平负".equals(playType) || "北单".equals(playType))) {
            String[] red = vsModel.Number.split(",");
            if (red != null && red.length > 0) {
                binding0.tvMainRec.setVisibility(red.length >= 2 && "3".equals(red[0]) ? View.VISIBLE : View.GONE);
                binding1.tvMainRec.setVisibility(red.length >= 2 && "1".equals(red[0]) ? View.VISIBLE : View.GONE);
                binding2.tvMainRec.setVisibility(red.length >= 2 && "0".equals(red[0]) ? View.VISIBLE : View.GONE);
            }
        }
    }

    // true when the list holds forecasts of more than one issue
    public static boolean hasMultipleIssues(List<ForecastInfoModel> forecastModelList) {
        // Null lists and lists of zero or one entry give false without scanning.
        if (forecastModelList == null || forecastModelList.size() <= 1) {
            return false;
        }
        // A one-element array lets the lambda record a hit. The subscription runs synchronously,
        // so the array is read after every item has been checked. The first item's Issue must be
        // non-null. Example: Issues "A", "A", "B" store the third item and return true.
        ForecastInfoModel[] viewModel = {null};
        ForecastInfoModel model = forecastModelList.get(0);
        boolean containTag = false;

        Observable.fromIterable(forecastModelList)
                .filter(leagueItem -> !model.Issue.equals(leagueItem.Issue))
                .subscribe(leagueItem -> viewModel[0] = leagueItem, e -> e.printStackTrace());
        if (viewModel[0] != null) {
            containTag = true;
        }

        return containTag;
    }

    /**
     * Returns a fixed refund-rule text chosen by the trimmed game name. Unmatched names get the
     * rule of isGaopin games when the forecast game is one, and an empty string otherwise.
     */
    public static String getRefundRule(ArticleInfoModel model) {
        String refundRule = "";
        switch (model.gamename.trim()) {
            case "竞彩篮球":
            case "竞彩足球":
                refundRule = "带有退款标志的方案，在预测不中或比赛取消的情况下，用户购买该方案的钻石将全额退还";
                break;
            case "排列三":
            case "福彩3D":
                refundRule = "1、每期预测未达到3分则全额退还\n2、分数对照：五码定位（3分）、六码组选（3分）、 杀二码（2分）、金胆（1分）、银胆（1分)";
                break;
            case "双色球":
                refundRule = "1、每期预测未达到3分则全额退还\n2、双色球分数对照：定红码（中四码和中五码2分、中六码3分）、精选12码(中3码得1分，中4码得2分，中5码得3分，中6码得4分)、红金胆（2分）、红银胆（2分）、 红杀3（1分）、 蓝4码（2分)";
                break;
            case "大乐透":
                refundRule = "1、每期预测未达到3分则全额退还\n2、大乐透分数对照：定红码（中三码和中四码2分、中五码3分）、精选12码(中2码得1分，中3码得2分，中4码得3分，中5码得4分)、红金胆（2分）、红银胆（2分）、 红杀3（1分）、 蓝4码（中一码1分、中二码2分";
                break;
            default:
                if (GameListUtil.isGaopin(model.getForecastgame())) {
                    return "两小时内预测低于3次或总命中率低于50%全额退还";
                }
                break;
        }
        return refundRule;
    }

    /**
     * Builds the whole article-detail page inside one LinearLayout. The title section goes first.
     * The game-specific section is chosen by the trimmed gamename, which also decides
     * isNumberStyle. Then come the lock or content section, an optional picture, the content card,
     * and the "more forecasts" list. Flag clicks are wired last. Several child bindings are stored
     * as tags on the layout and its children for code outside this method to read.
     */
    @BindingAdapter(value = {"vsModel", "activity"})
    public static void bindArticleDetails(LinearLayout layout, ArticleInfoModel model, Activity activity) {
        if (model == null) {
            return;
        }
        // Clearing first lets the adapter run again on the same layout without duplicating
        // sections.
        layout.removeAllViews();
        boolean needPaid = model.needPaid();
        // The content binding inflated below is configured along the way but added to the layout
        // only after the game section and picture, so its position follows them.
        ForecastItemBindingBase titleBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_post_details_title, null, false);
        layout.addView(titleBinding.getRoot());
        // The title falls back from salepointtext to title to an empty string; later branches may
        // overwrite it.
        String title = StringUtils.isNotBlank(model.salepointtext) ? model.salepointtext : StringUtils.isNotBlank(model.title) ? model.title : "";
        titleBinding.setTitle(new SpannableString(title));
        ArticleInfoBindingBase contentBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_post_details_content, null, false);
        boolean isSsqOrDlt = "双色球".equals(model.gamename.trim()) || "大乐透".equals(model.gamename.trim());
        // the result and reasons stay hidden until paid or logged in
        boolean isLocked = needPaid || !(model.ispay || AppUtil.isLoggedIn() || model.isfinish);
        ForecastInfoModel firstForecastInfoModel = model.getFirstForecastInfoModel();
        boolean isNumberStyle;
        // isNumberStyle, set in every branch, later decides the title format, the lock padding,
        // the content binding's unlocked flag and which refund flag gets the dialog.
        switch (model.gamename.trim()) {
            case "竞彩篮球":
            case "竞彩足球": {
                List<ForecastInfoModel> addedList = new ArrayList<>();
                ForecastInfoModel[] resultModel = {null};
                // Groups orderrecommendforecastlist by Issue. The filter passes only the first
                // item of each Issue, checking addedList, which the subscriber fills
                // synchronously. Each passing item then gathers every item of its Issue into one
                // match block. Example: Issues A, A, B give two blocks, the first holding two
                // entries.
                Observable.fromIterable(model.orderrecommendforecastlist).filter(forecastModel -> {
                    boolean[] containTag = {false};
                    Observable.fromIterable(addedList).subscribe(addedModel -> {
                        if (addedModel.Issue.equals(forecastModel.Issue)) {
                            containTag[0] = true;
                        }
                    });
                    return !containTag[0];
                }).subscribe(forecastModel -> {
                    if (forecastModel != null && !StringUtils.isBlank(forecastModel.Issue)) {
                        addedList.add(forecastModel);
                        List<ForecastInfoModel> sameIssueList = new ArrayList<>();
                        // The mixed-issue flag depends only on the whole list, so every block gets
                        // the same value; bindGameVsList passes it on as isSimple.
                        boolean isMixed = hasMultipleIssues(model.orderrecommendforecastlist);
                        Observable.fromIterable(model.orderrecommendforecastlist).filter(item -> forecastModel.Issue.equals(item.Issue))
                                .subscribe(item -> {
                                    sameIssueList.add(item);
                                }, e -> e.printStackTrace());
                        ForecastInfoModel firstOfIssue = null;
                        if (sameIssueList.size() > 0) {
                            bindGameVsList(layout, model, isLocked,
                                    (ForecastMatchBindingBase) DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                                            R.layout.layout_post_details_game_vs, null, false), sameIssueList, isMixed);
                        }
                        if (sameIssueList.size() > 0) {
                            firstOfIssue = sameIssueList.get(0);
                        }
                        // The badge source starts as the first block's lead entry. A later lead
                        // entry replaces it when the held one's WinningNumber is "走盘" or "取消" and
                        // the new one's is not "取消". Example: leads with "取消" then "3" give the
                        // second.
                        if (resultModel[0] == null || ("走盘".equals(resultModel[0].WinningNumber)
                                || "取消".equals(resultModel[0].WinningNumber))
                                && !"取消".equals(firstOfIssue.WinningNumber)) {
                            resultModel[0] = firstOfIssue;
                        }
                    }
                });
                if (model.isfinish && resultModel[0] != null) {
                    setResultBadge(titleBinding.tvResult, resultModel[0].GameName, resultModel[0].IsWin, resultModel[0].award, resultModel[0].numbercount,
                            resultModel[0].numberwincount, resultModel[0].WinningNumber);
                }
                isNumberStyle = false;
                break;
            }
            // The four number games share this branch. The badge and drawn result come from the
            // first forecast, and the pick grid appears only for unlocked articles whose Number
            // has at least five "|"-separated parts.
            case "双色球":
            case "大乐透":
            case "排列三":
            case "福彩3D":
                if (firstForecastInfoModel != null && !StringUtils.isBlank(firstForecastInfoModel.Issue)) {
                    if (model.isfinish) {
                        setResultBadge(titleBinding.tvResult, firstForecastInfoModel.GameName, firstForecastInfoModel.IsWin,
                                firstForecastInfoModel.award, firstForecastInfoModel.numbercount,
                                firstForecastInfoModel.numberwincount, firstForecastInfoModel.WinningNumber);
                        if (StringUtils.isNotBlank(firstForecastInfoModel.Result)) {
                            // "+" is normalised to "#" before splitting, so a Result such as
                            // "01,02+03" gives red ["01", "02"] and blue ["03"] on the model.
                            firstForecastInfoModel.Result = firstForecastInfoModel.Result.replace("+", "#");
                            String[] results = StringUtils.splitString(firstForecastInfoModel.Result, "#");
                            if (results.length > 0) {
                                firstForecastInfoModel.red = results[0].split(",");
                            }
                            if (results.length > 1) {
                                firstForecastInfoModel.blue = results[1].split(",");
                            }
                            titleBinding.setForecast(firstForecastInfoModel);
                            // The visibility change is posted to the main thread instead of being
                            // set directly, so it runs after the current binding pass.
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> titleBinding.layoutLotteryResult.setVisibility(View.VISIBLE));
                        }
                    }
                    String[] numberParts = StringUtils.splitString(firstForecastInfoModel.Number, "\\|");
                    if (numberParts != null && numberParts.length >= 5 && !isLocked) {
                        LotteryPlayTypeBaseBinding resultBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                                R.layout.layout_post_details_ssq_dlt_result, null, false);
                        layout.addView(resultBinding.getRoot());
                        String[] numbers = StringUtils.splitString(firstForecastInfoModel.Number, "\\|");
                        String[] winningNumbers = StringUtils.splitString(firstForecastInfoModel.WinningNumber, "\\|");
                        String number1 = numbers != null && numbers.length >= 1 ? numbers[0] : "";
                        String number2 = numbers != null && numbers.length >= 2 ? numbers[1] : "";
                        String number3 = numbers != null && numbers.length >= 3 ? numbers[2] : "";
                        String number4 = numbers != null && numbers.length >= 4 ? numbers[3] : "";
                        String number5 = numbers != null && numbers.length >= 5 ? numbers[4] : "";
                        String number6 = numbers != null && numbers.length >= 6 ? numbers[5] : "";
                        String win1 = winningNumbers != null && winningNumbers.length >= 1 ? winningNumbers[0] : "";
                        String win2 = winningNumbers != null && winningNumbers.length >= 2 ? winningNumbers[1] : "";
                        String win3 = winningNumbers != null && winningNumbers.length >= 3 ? winningNumbers[2] : "";
                        String win4 = winningNumbers != null && winningNumbers.length >= 4 ? winningNumbers[3] : "";
                        String win5 = winningNumbers != null && winningNumbers.length >= 5 ? winningNumbers[4] : "";
                        String win6 = winningNumbers != null && winningNumbers.length >= 6 ? winningNumbers[5] : "";
                        if (isSsqOrDlt) {
                            // When getSplitOffset returns an index, the character just before that
                            // index is dropped and "<br/>" is inserted there, breaking the first
                            // number group onto two lines.
                            int breakIndex = StringUtils.getSplitOffset(number1, ",", 10);
                            if (breakIndex != -1) {
                                number1 = number1.substring(0, breakIndex - 1) + "<br/>" + number1.substring(breakIndex);
                            }
                        } else {
                            // Digit games split the first part on spaces into three positional
                            // lines. Example: "1,2 3,4 5" gives "百位 1,2<br/>十位 3,4<br/>个位 5". The
                            // box gets a 110dp minimum height so the three lines fit.
                            String[] digits = StringUtils.splitString(number1, " ");
                            number1 = (digits.length > 0 ? "百位 " + digits[0] + "<br/>" : "")
                                    + (digits.length > 1 ? "十位 " + digits[1] + "<br/>" : "")
                                    + (digits.length > 2 ? "个位 " + digits[2] : "");
                            resultBinding.cbNumber1.setMinHeight(LotteryManApplication.appInstance.getResources()
                                    .getDimensionPixelOffset(R.dimen.view_height_110dp));
                            resultBinding.cbNumber1.setGravity(Gravity.CENTER_VERTICAL);
                        }
                        resultBinding.setIsSsqDlt(isSsqOrDlt);
                        // Number parts go to the boxes in layout order, which differs by game. For
                        // the two draws, parts 3 and 4 go to cbNumber4 and cbNumber3, and parts 5
                        // and 6 to cbNumber6 and cbNumber5. Every box's checked state needs win1
                        // to be non-blank, and then its own winning part to differ from "0".
                        resultBinding.cbNumber1.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number1, "#e03e3f", "#007BFF")));
                        resultBinding.cbNumber1.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win1));
                        if (isSsqOrDlt) {
                            resultBinding.cbNumber2.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number2, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber2.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win2));
                            resultBinding.cbNumber4.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number3, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber4.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win3));
                            resultBinding.cbNumber3.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number4, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber3.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win4));
                            resultBinding.cbNumber6.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number5, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber6.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win5));
                            resultBinding.cbNumber5.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number6, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber5.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win6));
                        } else {
                            resultBinding.cbNumber5.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number2, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber5.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win2));
                            resultBinding.cbNumber2.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number3, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber2.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win3));
                            resultBinding.cbNumber4.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number4, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber4.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win4));
                            resultBinding.cbNumber3.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(number5, "#e03e3f", "#007BFF")));
                            resultBinding.cbNumber3.setChecked(!StringUtils.isBlank(win1) && !"0".equals(win5));
                        }
                    }
                }
                isNumberStyle = true;
                break;
            case "胜负彩": {
                // A forecasttime of the form yyyy-MM-dd HH:mm:ss yields its characters 5 to 15,
                // MM-dd HH:mm, followed by "截止". Shorter values and finished articles show
                // nothing.
                titleBinding.tvDeadline.setText(!model.isfinish && !StringUtils.isBlank(model.forecasttime) && model.forecasttime.length() >= 16
                        ? model.forecasttime.substring(5, 16) + "截止" : "");
                titleBinding.tvDeadline.setVisibility(model.isfinish ? View.GONE : View.VISIBLE);
                // The issue title needs a non-null first forecast, and falls back to BackupTitle
                // when title is blank.
                String issueTitle = "第" + firstForecastInfoModel.issue + "期 "
                        + (StringUtils.isNotBlank(model.title) ? model.title : model.BackupTitle);
                titleBinding.setTitle(new SpannableString(issueTitle));
                if (model.isfinish) {
                    setResultBadge(titleBinding.tvResult, firstForecastInfoModel.GameName, firstForecastInfoModel.iswin,
                            firstForecastInfoModel.award, firstForecastInfoModel.numbercount,
                            firstForecastInfoModel.numberwincount, firstForecastInfoModel.WinningNumber);
                }
                // The table has a fixed 240dp height, and each row gets weight 1, so the rows
                // share that height equally.
                Soccer310TableBinding tableBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.layout_soccer_bet_310_table, null, false);
                int tableHeight = activity.getResources().getDimensionPixelOffset(R.dimen.view_height_240dp);
                LinearLayout.LayoutParams tableParams = new LinearLayout.LayoutParams(-1, tableHeight);
                tableBinding.matchBase.tvHomeTeam.setGravity(Gravity.CENTER);
                tableBinding.matchBase.tvHomeTeam.setPadding(0, 0, 0, 0);
                tableBinding.matchBase.tvGuestTeam.setGravity(Gravity.CENTER);
                tableBinding.matchBase.tvGuestTeam.setPadding(0, 0, 0, 0);
                int rowsPadding = LotteryManApplication.appInstance.getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp);
                tableBinding.layoutRows.setPadding(rowsPadding, 0, rowsPadding, rowsPadding);
                layout.addView(tableBinding.getRoot(), tableParams);
                Observable.fromIterable(model.orderrecommendforecastlist).subscribe(forecastModel -> {
                    MatchBaseBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                            R.layout.layout_soccer_bet_vertical_vs, null, false);
                    rowBinding.tvIndex.setText(forecastModel.i);
                    rowBinding.tvHomeTeam.setText(forecastModel.hometeam);
                    // Locked articles show "-" in place of the 任九 and 足彩 picks, while the results
                    // column still shows the winning number or "-".
                    rowBinding.tvRenjiu.setText(!isLocked ? forecastModel.renjiunumber : "-");
                    rowBinding.tvZucai.setText(!isLocked ? forecastModel.zucainumber : "-");
                    rowBinding.tvRenjiu.setTextColor(activity.getResources().getColor(R.color.color_yellow_ffd700));
                    rowBinding.tvZucai.setTextColor(activity.getResources().getColor(R.color.color_yellow_ffd700));
                    rowBinding.tvResult.setTextColor(activity.getResources().getColor(R.color.color_yellow_ffd700));
                    rowBinding.tvRenjiu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    rowBinding.tvZucai.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    rowBinding.tvResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    rowBinding.tvResult.setText(!StringUtils.isBlank(forecastModel.winningnumber) ? forecastModel.winningnumber : "-");
                    rowBinding.tvGuestTeam.setText(forecastModel.guestteam);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -1);
                    rowParams.weight = 1;
                    tableBinding.layoutRows.addView(rowBinding.getRoot(), rowParams);
                });
                isNumberStyle = false;
                break;
            }
            default:
                // isGaopin games add a remaining-time bar and store its binding under
                // R.id.remainBinding, then break before the title and flag changes of the other
                // games.
                if (GameListUtil.isGaopin(firstForecastInfoModel.GameName)) {
                    LayoutTextBinding remainBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                            R.layout.layout_post_details_gaopin_remain_time, null, false);
                    int remainHeight = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_42dp);
                    LinearLayout.LayoutParams remainParams = new LinearLayout.LayoutParams(-1, remainHeight);
                    remainParams.gravity = Gravity.CENTER;
                    layout.addView(remainBinding.getRoot(), remainParams);
                    layout.setTag(R.id.remainBinding, remainBinding);
                    isNumberStyle = true;
                    break;
                }
                // Other games use title with BackupTitle as fallback and hide the flags row of the
                // content card.
                String defaultTitle = StringUtils.isNotBlank(model.title) ? model.title : model.BackupTitle;
                titleBinding.setTitle(new SpannableString(defaultTitle));
                contentBinding.layoutFlags.setVisibility(View.GONE);
                isNumberStyle = false;
                break;
        }
        // The locked card replaces the content. Number-style pages drop its padding.
        if (isLocked) {
            contentBinding.layoutLocked.setVisibility(View.VISIBLE);
            if (isNumberStyle) {
                contentBinding.layoutLocked.setPadding(0, 0, 0, 0);
            }
            // Pay-locked pages get a sale-time bar whose binding is kept as the tag of
            // layoutRemainTime, plus a pay hint and the agreement text.
            if (needPaid) {
                ThreeTextBinding saleBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                        R.layout.layout_post_details_remain_time_4_sale, null, false);
                int saleHeight = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_32dp);
                LinearLayout.LayoutParams saleParams = new LinearLayout.LayoutParams(-1, saleHeight);
                saleParams.gravity = Gravity.CENTER;
                contentBinding.layoutRemainTime.addView(saleBinding.getRoot(), saleParams);
                contentBinding.layoutRemainTime.setTag(saleBinding);
                contentBinding.tvLockedHint.setText("请支付后查看推荐结果和理由");
                setAgreementText2(contentBinding.tvAgreement, "购买即代表您已阅读并同意 《星运助手服务协议》 。预测谨代表发布者个人意见，仅供参考。");
                // A tap on the locked card posts IntPair(2004, id) only when forecastseconds is
                // positive.
                if (model.forecastseconds > 0L) {
                    AppUtil.debounceClick(contentBinding.layoutLocked, v -> EventBus.getDefault().post(new IntPair(2004, model.id)));
                }
            } else {
                // The ClickableSpan covers characters 2 and 3, the word "登录" between the spaces.
                // LinkMovementMethod is what makes taps on that span reach onClick.
                SpannableStringBuilder loginBuilder = new SpannableStringBuilder("请 登录 后查看推荐结果和理由");
                loginBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AppUtil.openActivity(LotteryManApplication.appInstance, LoginActivity.class, null);
                    }

                    // Overriding updateDrawState without calling the parent sets only the colour,
                    // so the span is drawn without the default underline.
                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_blue_1385FF));
                    }
                }, 2, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                contentBinding.tvLockedHint.setText(loginBuilder);
                contentBinding.tvLockedHint.setMovementMethod(LinkMovementMethod.getInstance());
                contentBinding.tvAgreement.setText("预测谨代表发布者个人意见，仅供参考。");
            }
        } else {
            contentBinding.layoutLocked.setVisibility(View.GONE);
            contentBinding.layoutContent.setVisibility(View.VISIBLE);
            // Newlines are turned into "<br/>" before Html.fromHtml, which would otherwise
            // collapse them into spaces.
            contentBinding.tvContent.setText(Html.fromHtml((StringUtils.isBlank(model.content) ? "" : model.content).replace("\n", "<br/>")));
            // The isGaopin panel and its button are inserted at positions 2 and 3 of
            // layoutContent, so that layout must already hold at least two children. Both bindings
            // are kept as keyed tags on the outer layout.
            if (GameListUtil.isGaopin(firstForecastInfoModel.GameName)) {
                ForecastExpandBase gaopinBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                        R.layout.layout_post_details_gaopin, null, false);
                contentBinding.layoutContent.addView(gaopinBinding.getRoot(), 2);
                layout.setTag(R.id.gaoPinBinding, gaopinBinding);
                ForecastMaxBinding btnBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                        R.layout.layout_post_details_gaopin_btn, null, false);
                int btnWidth = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_220dp);
                int btnHeight = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_42dp);
                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
                btnParams.topMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_margin_10dp);
                btnParams.bottomMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_margin_10dp);
                btnParams.gravity = Gravity.CENTER;
                contentBinding.layoutContent.addView(btnBinding.getRoot(), 3, btnParams);
                layout.setTag(R.id.btnBinding, btnBinding);
            }
            ArrayList<TipInfoModel> tiplist = model.tiplist;
            int tipCount = tiplist != null ? tiplist.size() : 0;
            if (tipCount > 0) {
                contentBinding.gridTips.setVisibility(View.VISIBLE);
                // Posted to the main thread, so the grid's column count and width are read after
                // the current pass. getColumnWidth needs API 16, hence the SDK check. Example: 3
                // tips, 6 columns and a 40px column width narrow the grid to 200px.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    if (tipCount < contentBinding.gridTips.getNumColumns() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        contentBinding.gridTips.getLayoutParams().width = (tipCount + 2) * contentBinding.gridTips.getColumnWidth();
                    }
                    TipAdapter tipAdapter = new TipAdapter(layout.getContext(), contentBinding.gridTips.getNumColumns(), contentBinding.tvTipInfo);
                    contentBinding.gridTips.setAdapter(tipAdapter);
                    tipAdapter.addTips(model.tiplist);
                });
                // Example: tips of 10 (discount) and 20 store "2人打赏", "包周10钻石" and "总30钻石" as tags
                // on tvTipInfo. The view first shows the count text, and TipAdapter receives the
                // same view. The discount tag is written only when some discount exists.
                long discountMoney = 0L;
                long totalMoney = 0L;
                for (TipInfoModel tip : model.tiplist) {
                    long money = tip.money;
                    totalMoney += money;
                    if (tip.isdiscount) {
                        discountMoney += money;
                    }
                }
                contentBinding.tvTipInfo.setTag(R.id.tipCount, tipCount + "人打赏");
                if (discountMoney > 0L) {
                    contentBinding.tvTipInfo.setTag(R.id.tipDisCountMoney, "包周" + discountMoney + "钻石");
                }
                contentBinding.tvTipInfo.setTag(R.id.tipMoney, "总" + totalMoney + "钻石");
                TextView tipText = contentBinding.tvTipInfo;
                tipText.setText((String) tipText.getTag(R.id.tipCount));
            }
            contentBinding.tvGood.setText("赞 " + model.Good);
            if (model.isgood) {
                contentBinding.tvGood.setBackgroundDrawable(LotteryManApplication.appInstance.getResources()
                        .getDrawable(R.drawable.shape_square_box_radius_red_180));
                contentBinding.tvGood.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color));
            }
            // The tip, share and like buttons post IntPair events with codes 2001, 2003 and 2002
            // and the article id, for a subscriber elsewhere to act on.
            AppUtil.debounceClick(contentBinding.btnTip, v -> EventBus.getDefault().post(new IntPair(2001, model.id)));
            AppUtil.debounceClick(contentBinding.btnShare, v -> EventBus.getDefault().post(new IntPair(2003, model.id)));
            AppUtil.debounceClick(contentBinding.tvGood, v -> EventBus.getDefault().post(new IntPair(2002, model.id)));
        }
        // Number-style titles prefix the game name and also bind the article into the title
        // section, whose number-info block is revealed on a later main-thread pass.
        if (isNumberStyle) {
            String numberTitle = model.gamename + " " + (StringUtils.isNotBlank(model.title) ? model.title : model.BackupTitle);
            titleBinding.setTitle(new SpannableString(numberTitle));
            titleBinding.setArticle(model);
            AndroidSchedulers.mainThread().createWorker().schedule(() -> titleBinding.layoutNumberInfo.setVisibility(View.VISIBLE));
        }
        // The first entry of piclist wins over BackupPic.
        if (StringUtils.isNotEmptyArray(model.piclist) || StringUtils.isNotBlank(model.BackupPic)) {
            TextValueBinding2 picBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                    R.layout.layout_post_details_yuegao, null, false);
            LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(-2, -2);
            picParams.leftMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_margin_12dp);
            picParams.rightMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_margin_12dp);
            picParams.gravity = Gravity.CENTER;
            layout.addView(picBinding.getRoot(), picParams);
            picBinding.setImageUrl(StringUtils.isNotEmptyArray(model.piclist) ? model.piclist[0] : model.BackupPic);
        }
        // The untagged default tag of the layout holds the content binding, separate from the
        // keyed tags set above.
        layout.addView(contentBinding.getRoot());
        layout.setTag(contentBinding);
        contentBinding.setUnlocked(isNumberStyle);
        contentBinding.setArticle(model);
        // The interaction row is hidden on the user's own articles.
        if (model.ismy) {
            contentBinding.layoutInteraction.setVisibility(View.GONE);
        }
        ArrayList<NewsBriefModel> morelist = model.morelist;
        // The "more forecasts" header and items are appended after the content card. Each item
        // opens the expert page from its info area and the article from its badge area.
        if (morelist != null && morelist.size() > 0) {
            MainTitleBinding5 headerBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                    R.layout.layout_main_title_header, null, false);
            MainTitleModel titleModel = new MainTitleModel("/ 更多预测 /", false,
                    R.drawable.main_header_bg_hot_game);
            headerBinding.setTitleModel(titleModel);
            headerBinding.mContainer.setBackgroundResource(titleModel.getBackground());
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
            headerParams.topMargin = LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_margin_12dp);
            layout.addView(headerBinding.getRoot(), headerParams);
            Observable.fromIterable(model.morelist).subscribe(newsModel -> {
                NewsItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                        R.layout.layout_top_predictions, null, false);
                itemBinding.setBrief(newsModel);
                RelativeLayout expertLayout = itemBinding.infoLayout;
                RelativeLayout articleLayout = itemBinding.badgeBinding.briefLayout;
                AppUtil.debounceClick(expertLayout, v -> AppUtil.openDaRenDetail(layout.getContext(), newsModel.memberid, newsModel.gamecode));
                AppUtil.debounceClick(articleLayout, v -> AppUtil.openNewsBrief(layout.getContext(), newsModel));
                layout.addView(itemBinding.getRoot());
            }, e -> e.printStackTrace());
        }
        // The refund rule is computed when the flag is tapped. Number-style pages attach it to the
        // title's flag and the others to the content card's flag; the dialog's button callback
        // does nothing and the dialog can be cancelled.
        if (isNumberStyle) {
            AppUtil.debounceClick(titleBinding.tvRefundFlag, v -> {
                Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(layout.getContext(), "不达标退", getRefundRule(model),
                        (dialogInterface, which) -> {
                        }, false);
                dialog.setCancelable(true);
                dialog.show();
            });
        } else {
            AppUtil.debounceClick(contentBinding.tvRefundFlag, v -> {
                Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(layout.getContext(), "不中退款", getRefundRule(model),
                        (dialogInterface, which) -> {
                        }, false);
                dialog.setCancelable(true);
                dialog.show();
            });
        }
        // The high-return and quality flags exist in both the content card and the title section,
        // so each pair gets the same dialog on both views.
        AppUtil.debounceClick(contentBinding.tvHighReturnFlag, v -> {
            Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(layout.getContext(), "高回报",
                    "带有高回报标志的方案，表示该方案较高的回报预期，红单状态能带来较高的盈利",
                    (dialogInterface, which) -> {
                    }, false);
            dialog.setCancelable(true);
            dialog.show();
        });
        AppUtil.debounceClick(contentBinding.tvQualityFlag, v -> {
            Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(layout.getContext(), "优质推荐",
                    "带有优质标志的方案，表示该方案的分析内容质量达到优秀品质，对购帖用户能带来更多帮助和引导",
                    (dialogInterface, which) -> {
                    }, false);
            dialog.setCancelable(true);
            dialog.show();
        });
        AppUtil.debounceClick(titleBinding.tvHighReturnFlag, v -> {
            Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(layout.getContext(), "高回报",
                    "带有高回报标志的方案，表示该方案较高的回报预期，红单状态能带来较高的盈利",
                    (dialogInterface, which) -> {
                    }, false);
            dialog.setCancelable(true);
            dialog.show();
        });
        AppUtil.debounceClick(titleBinding.tvQualityFlag, v -> {
            Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(layout.getContext(), "优质推荐",
                    "带有优质标志的方案，表示该方案的分析内容质量达到优秀品质，对购帖用户能带来更多帮助和引导",
                    (dialogInterface, which) -> {
                    }, false);
            dialog.setCancelable(true);
            dialog.show();
        });
    }

    /**
     * Colours from character 8 to the end of the text. A string shorter than 8 characters makes
     * setSpan throw. The whole view opens BrowserNav.openArticle1092.
     */
    @BindingAdapter("agreement")
    public static void setAgreementText(TextView view, String originText) {
        SpannableString spannableString = new SpannableString(originText);
        spannableString.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.color_blue_007BFF)), 8, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AppUtil.debounceClick(view, v -> BrowserNav.openArticle1092(view.getContext().getApplicationContext()));
        view.setText(spannableString);
    }

    /**
     * Chooses a result badge in order: prize award, then digit game, then the match-count cases,
     * each possibly with text. The default is mz_270 with empty text. Example: numberCount 3 and
     * numberWinCount 2 give a text badge "3中2". 1 of 1 keeps mz_270. 2 picks with 0 wins give
     * bz_270.
     */
    @BindingAdapter(value = {"gameCode", "isWin", "award", "numbercount", "numberwincount", "winingNumber"})
    public static void setResultBadge(TextView view, String gameCode, boolean isWin, String award, int numberCount, int numberWinCount, String winningNumber) {
        int resId = R.drawable.mz_270;
        String text = "";
        // A first prize for 3d and PaiLieSan uses zzx_270 rather than ydj_270.
        if ("一等奖".equals(award)) {
            resId = !"3d".equals(gameCode) && !"PaiLieSan".equals(gameCode) ? R.drawable.ydj_270 : R.drawable.zzx_270;
        } else if ("二等奖".equals(award)) {
            resId = R.drawable.edj_270;
        } else if ("三等奖".equals(award)) {
            resId = R.drawable.sdj_270;
        } else if (GameListUtil.isDigitGame(gameCode)) {
            // Digit games without a prize award show bz_270 when not won and keep mz_270 when won.
            if (!isWin) {
                resId = R.drawable.bz_270;
            }
        } else if (numberCount <= 0 || numberWinCount != 0) {
            // A cancelled match clears both background and text and returns before the final
            // setters. "走盘" is tested only inside this branch, so it matters only when numberCount
            // is at most 0 or some picks won.
            if ("取消".equals(winningNumber)) {
                view.setBackgroundDrawable(null);
                view.setText(null);
                return;
            }
            if ("走盘".equals(winningNumber)) {
                resId = R.drawable.zp_270;
            } else if (numberCount != 1 || numberWinCount != 1) {
                // Text badges use red centred text, 20sp on the large result view and 12sp
                // elsewhere. "任九" shows the award name instead of the count.
                if (numberWinCount != 0) {
                    resId = R.drawable.mz_270_bg;
                    text = !"任九".equals(award) ? numberCount + "中" + numberWinCount : award;
                    view.setGravity(Gravity.CENTER);
                    view.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_red_fc3a31));
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, view.getId() == R.id.iv_result_big ? 20 : 12);
                } else if (!isWin) {
                    resId = R.drawable.bz_270;
                }
            }
        } else {
            // Positive counts with zero wins always give the bz_270 badge, whatever isWin says.
            resId = R.drawable.bz_270;
        }
        view.setText(text);
        view.setBackgroundResource(resId);
    }

    /**
     * Shown only when the first bound returned by AppUtil.getLevelRange for the level is positive.
     * The page opens with the activity when one is given, otherwise with the view's context.
     */
    public static void setLevelLinkText(TextView view, String text, String pageTitle, String pageUrl, int level, Activity activity) {
        if (AppUtil.getLevelRange(level)[0] > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
            view.setOnClickListener(v -> BrowserNav.openWebPage(activity == null ? view.getContext() : activity, pageTitle, pageUrl));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one match block from every entry of one issue and adds it to the page when index 0 is
     * reached. Later entries add odds rows into the same block. The list must be non-empty, since
     * the team swap reads its first entry.
     */
    private static void bindGameVsList(LinearLayout layout, ArticleInfoModel model, boolean isTel, ForecastMatchBindingBase matchBinding, List<ForecastInfoModel> list, boolean isSimple) {
        // Clearing the total-goals strips first lets a reused block start without strips from an
        // earlier bind.
        matchBinding.layoutZjqOdds.removeAllViews();
        matchBinding.setTipText(model.master.league);

        // range emits synchronously, so the block is complete and already added before the
        // play-type and team adjustments below.
        Observable.range(0, list.size()).subscribe(index -> {
            ForecastInfoModel vsLeagueItem = list.get(index);
            // Any handicap entry in the list sets the concede label, with later ones overwriting
            // earlier ones; a blank concede hides it but keeps its space.
            if ("Sporttrey301".equals(vsLeagueItem.GameName) || "RQSPFu".equals(vsLeagueItem.GameName)) {
                matchBinding.tvConcede.setText(vsLeagueItem.concedetext);
                matchBinding.tvConcede.setVisibility(StringUtils.isNotBlank(vsLeagueItem.concedetext) ? View.VISIBLE : View.INVISIBLE);
            }
            if (index != 0) {
                // later entries of the same match only add their odds
                if ("Sporttrey303".equals(vsLeagueItem.GameName)) {
                    bindZjqOdds(matchBinding, vsLeagueItem, isTel, isSimple);
                } else {
                    bindOddsBoxes(matchBinding, vsLeagueItem, isTel, isSimple);
                }
                return;
            }

            matchBinding.setForecast(vsLeagueItem);
            matchBinding.tvHomeTeam.setText(vsLeagueItem.hometeam);
            matchBinding.tvGuestTeam.setText(vsLeagueItem.guestteam);

            // Total-goals matches hide the three column headers, since their odds sit in strips
            // instead.
            if ("Sporttrey303".equals(vsLeagueItem.GameName)) {
                matchBinding.tvHeader1.setVisibility(View.GONE);
                matchBinding.tvHeader2.setVisibility(View.GONE);
                matchBinding.tvHeader3.setVisibility(View.GONE);
            }
            bindGameVsRow(matchBinding, vsLeagueItem, isTel, model, isSimple);
            layout.addView(matchBinding.getRoot());
        }, error -> error.printStackTrace());

        // This overwrites the play type that bindGameVsRow wrote for the first entry.
        if (list.size() > 1) {
            matchBinding.tvPlayType.setText("混合过关");
        }
        String gameName = list.get(0).GameName;
        switch (gameName) {
            case "Sporttrey306":
            case "Sporttrey307":
            case "Sporttrey308":
            case "Sporttrey309":
            case "Sporttrey310":
            case "Sporttrey310_dg":
                // basketball lists the guest team first
                matchBinding.setHighlight(true);
                // The " [主]" suffix is four characters, and the span covers its last three, so the
                // bracketed tag becomes grey 13sp while the space keeps the team-name style.
                SpannableString spannableString = new SpannableString(list.get(0).hometeam + " [主]");
                spannableString.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.color_gray_969fa9)),
                        spannableString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(
                                LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.textsize_13sp))
                        , spannableString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                SpannableString spannableString2 = new SpannableString(list.get(0).guestteam + " [客]");
                spannableString2.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.color_gray_969fa9)),
                        spannableString2.length() - 3, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString2.setSpan(new AbsoluteSizeSpan(
                                LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.textsize_13sp))
                        , spannableString2.length() - 3, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // This replaces the plain names set from the first entry: tvHomeTeam shows the
                // guest team and tvGuestTeam the home team.
                matchBinding.tvHomeTeam.setText(spannableString2);
                matchBinding.tvGuestTeam.setText(spannableString);
                break;

            default:
                break;
        }
    }

    /**
     * Binds one up or down checkbox of a JcDataSpItem. The checked state is restored from the
     * item, and the listener keeps the two flags exclusive and keeps the adapter's single selected
     * item in step.
     */
    @BindingAdapter({"odds", "oddsName", "jcDataSpItem", "adapter", "jcDataItem"})
    public static void bindOddsCheckBoxWithItem(CheckBox checkBox, String odds, String oddsName, JcDataSpItem jcDataSpItem, ReleasePlanFragment.ReleasePlanAdapter adapter, JcDataItem jcDataItem) {
        if (null == jcDataItem || null == jcDataSpItem) {
            return;
        }

        if (odds == null) odds = "";
        if (oddsName == null) oddsName = "";
        // Unchecked boxes show the odds in a coloured span. Checked boxes show the same characters
        // as plain text.
        SpannableString spannableString = new SpannableString(oddsName + "      " + odds);
        spannableString.setSpan(new ForegroundColorSpan(checkBox.getResources().getColor(R.color.color_yellow_bc8b6b)), spannableString.length() - odds.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The old listener is removed before restoring the state, so setChecked on a reused view
        // does not fire it and change the model.
        checkBox.setOnCheckedChangeListener(null);

        switch (checkBox.getId()) {
            case R.id.cb_up:
                checkBox.setChecked(jcDataSpItem.upChecked);
                break;

            case R.id.cb_down:
                checkBox.setChecked(jcDataSpItem.downChecked);
                break;
        }
        if (checkBox.isChecked()) {
            checkBox.setText(oddsName + "      " + odds);
        } else {
            checkBox.setText(spannableString);
        }
        String finalOddsName = oddsName;
        String finalOdds = odds;
        checkBox.setOnCheckedChangeListener((buttonView, checked) -> {

            switch (checkBox.getId()) {
                case R.id.cb_up:
                    jcDataSpItem.upChecked = checked;
                    break;

                case R.id.cb_down:
                    jcDataSpItem.downChecked = checked;
                    break;
            }
            // Up and down exclude each other. Checking one while the other is set clears the other
            // and redraws the row at the index stored in the parent's tag, which must be an
            // Integer.
            if (checked) {
                checkBox.setText(finalOddsName + "      " + finalOdds);
                int index = (Integer) ((ViewGroup) checkBox.getParent()).getTag();

                switch (checkBox.getId()) {
                    case R.id.cb_up:
                        if (jcDataSpItem.downChecked) {
                            jcDataSpItem.downChecked = !checked;
                            adapter.notifyItemChanged(index);
                        }
                        break;

                    case R.id.cb_down:
                        if (jcDataSpItem.upChecked) {
                            jcDataSpItem.upChecked = !checked;
                            adapter.notifyItemChanged(index);
                        }
                        break;
                }

                // When another item is already selected, that item at position 0 has its letgoal
                // or totalscore flags cleared, chosen by whether the lottery type equals
                // specialTitles[2]; then this item takes position 0 and all rows collapse.
                // Re-checking within the item already at position 0 returns early, skipping the
                // event and button update.
                if (adapter.getCheckedCount() != 0) {
                    if (jcDataItem == adapter.getItem(0)) return;

                    if (adapter.getLotteryType().equals(ReleaseLotteryPlanActivity.specialTitles[2])) {
                        adapter.getItem(0).letgoal.downChecked = false;
                        adapter.getItem(0).letgoal.upChecked = false;
                    } else {
                        adapter.getItem(0).totalscore.downChecked = false;
                        adapter.getItem(0).totalscore.upChecked = false;
                    }

                    adapter.setItem(0, jcDataItem);
                    adapter.setAllExpanded(false);
                } else {
                    adapter.addItem(jcDataItem);
                }
                EventBus.getDefault().post(new ExpandState(true));
                adapter.showConfirmButton(LotteryManApplication.appInstance.getString(R.string.go_release_plan), R.color.color_white_ffffff, R.color.second_theme_color);
            } else {
                // Unchecking removes the item only when neither flag remains and it is the one
                // checked item. The confirm button then returns to the adapter's hint.
                checkBox.setText(spannableString);

                if (jcDataSpItem.upChecked || jcDataSpItem.downChecked) return;
                if (adapter.getCheckedCount() == 1 && adapter.removeItem(jcDataItem)) {
                    adapter.showConfirmButton(adapter.getHintText(), R.color.color_gray_666666, R.color.color_gray_dddddd);
                }
            }
        });
    }

    /**
     * Binds one pick box of a 胜平负, 让球胜平负 or 总进球 row, keeping its pick in the matching list of the
     * JcDataItem. The lottery type equal to specialTitles[1] caps the picks and lets one play be
     * active per item. Other types append freely and let the adapter handle counts.
     */
    @BindingAdapter(value = {"odds", "oddsName", "jcDataItem", "concede", "adapter"})
    public static void bindSpfCheckBox(LinearLayout gameNumberLayout, String odds, String oddsName, JcDataItem jcDataItem, float concede, ReleasePlanFragment.ReleasePlanAdapter adapter) {
        if (null == jcDataItem) {
            return;
        }
        // -99 marks the total-goals play
        boolean isZJQ = concede == -99;

        CompoundButton checkBox = gameNumberLayout.findViewById(R.id.check_box_spf);
        if (odds == null) odds = "";
        if (oddsName == null) oddsName = "";
        // Total-goals labels use two spaces when the odds have five characters and three
        // otherwise; other plays use six. Example: "A" with odds "12.50" gives "A  12.50". The
        // odds span always covers the last odds.length() characters.
        String checkButtonText = oddsName + (isZJQ ? (odds.length() == 5 ? "  " : "   ") : "      ") + odds;
        SpannableString spannableString = new SpannableString(checkButtonText);
        spannableString.setSpan(new ForegroundColorSpan(checkBox.getResources().getColor(R.color.color_yellow_bc8b6b)), spannableString.length() - odds.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The lists are created on first use, and setItem at the caller may null them again, so
        // the listener can call isEmpty on all three without null checks.
        if (jcDataItem.spfCheckedList == null) jcDataItem.spfCheckedList = new LinkedList<>();
        if (jcDataItem.rqspfCheckedList == null) jcDataItem.rqspfCheckedList = new LinkedList<>();
        if (jcDataItem.zjqCheckedList == null) jcDataItem.zjqCheckedList = new LinkedList<>();

        int playTypeIndex = 0;
        // Total goals use zjqCheckedList, a concede of 0 uses spfCheckedList and any other concede
        // uses rqspfCheckedList.
        LinkedList<CheckedDataModel> checkedList = isZJQ ? jcDataItem.zjqCheckedList :
                concede == 0 ? jcDataItem.spfCheckedList : jcDataItem.rqspfCheckedList;

        boolean[] isChecked = new boolean[]{false};
        int[] isMainVisibility = new int[]{View.GONE};
        // Win, draw and lose map to 0 to 2 and the goal boxes to 1 to 7; an unknown layout id
        // keeps 0.
        switch (gameNumberLayout.getId()) {
            case R.id.cb_win:
                playTypeIndex = 0;
                break;
            case R.id.cb_draw:
                playTypeIndex = 1;
                break;
            case R.id.cb_lose:
                playTypeIndex = 2;
                break;

            case R.id.cb_jin1:
                playTypeIndex = 1;
                break;
            case R.id.cb_jin2:
                playTypeIndex = 2;
                break;
            case R.id.cb_jin3:
                playTypeIndex = 3;
                break;
            case R.id.cb_jin4:
                playTypeIndex = 4;
                break;
            case R.id.cb_jin5:
                playTypeIndex = 5;
                break;
            case R.id.cb_jin6:
                playTypeIndex = 6;
                break;
            case R.id.cb_jin7:
                playTypeIndex = 7;
                break;
        }

        int finalPlayTypeIndex = playTypeIndex;
        // A pick in the list with this index restores the checked state, and its isMainRec flag
        // shows the main-recommendation tag.
        Observable.fromIterable(checkedList).filter(checkedDataModel -> checkedDataModel.index == finalPlayTypeIndex)
                .subscribe(checkedDataModel -> {
                    isChecked[0] = true;
                    if (checkedDataModel.isMainRec)
                        isMainVisibility[0] = View.VISIBLE;
                }, e -> e.printStackTrace());
        gameNumberLayout.findViewById(R.id.tv_main_rec).setVisibility(isMainVisibility[0]);

        // Removed before setChecked for the same recycling reason as in bindOddsCheckBoxWithItem.
        checkBox.setOnCheckedChangeListener(null);

        checkBox.setChecked(isChecked[0]);
        checkBox.setText(isChecked[0] ? checkButtonText : spannableString);
        boolean finalIsZJQ = isZJQ;
        LinkedList<CheckedDataModel> finalCheckedList = checkedList;
        String finalOdds = odds;
        checkBox.setOnCheckedChangeListener((buttonView, checked) -> {
            CheckedDataModel checkedDataModel;
            if (checked) {
                checkBox.setText(checkButtonText);
                checkedDataModel = new CheckedDataModel(finalPlayTypeIndex, false);

                // Capped mode allows two picks, or three for total goals. When full, the oldest
                // pick is dropped. Example: picks [0, 2] plus 1 become [2, 1], and pick 2, now
                // first, is marked isMainRec.
                if (adapter.getLotteryType().equals(ReleaseLotteryPlanActivity.specialTitles[1])) {
                    int maxOddNumber = 2;
                    if (finalIsZJQ) {
                        maxOddNumber = 3;
                    }

                    boolean stateChanged = false;
                    if (finalCheckedList.size() >= maxOddNumber) {
                        finalCheckedList.removeFirst();
                        stateChanged = true;
                    }

                    finalCheckedList.add(checkedDataModel);

                    if (!finalIsZJQ && finalCheckedList.size() >= maxOddNumber) {
                        finalCheckedList.get(0).isMainRec = true;
                        stateChanged = true;
                    }

                    // A pick clears the other plays' lists. 胜平负 clears 让球 and total goals, 让球
                    // clears 胜平负 and total goals, and total goals (concede -99, never 0) clears
                    // both others. Any change collapses all rows through setAllExpanded(false).
                    LinkedList<CheckedDataModel> counterList;
                    if (concede == 0) {
                        counterList = jcDataItem.rqspfCheckedList;
                    } else {
                        counterList = jcDataItem.spfCheckedList;
                    }
                    LinkedList<CheckedDataModel> selfCounterList = finalIsZJQ ?
                            jcDataItem.rqspfCheckedList : jcDataItem.zjqCheckedList;

                    if (counterList != null && !counterList.isEmpty()) {
                        counterList.clear();
                        stateChanged = true;
                    }

                    if (selfCounterList != null && !selfCounterList.isEmpty()) {
                        selfCounterList.clear();
                        stateChanged = true;
                    }

                    if (stateChanged) {
                        adapter.setAllExpanded(false);
                    }

                    // A new item replaces the one at position 0 after that item's three lists are
                    // set to null; they are recreated when it is bound again.
                    if (adapter.getCheckedCount() != 0) {
                        if (jcDataItem != adapter.getItem(0)) {
                            adapter.getItem(0).spfCheckedList = null;
                            adapter.getItem(0).rqspfCheckedList = null;
                            adapter.getItem(0).zjqCheckedList = null;

                            adapter.setItem(0, jcDataItem);
                            adapter.setAllExpanded(false);
                        }
                    } else {
                        adapter.addItem(jcDataItem);
                    }
                    EventBus.getDefault().post(new ExpandState(true));

                    if (finalIsZJQ) {
                        if (finalCheckedList.size() > 0) {
                            adapter.showConfirmButton(LotteryManApplication.appInstance.getString(R.string.go_release_plan)
                                    , R.color.color_white_ffffff
                                    , R.color.second_theme_color);
                        }
                    } else {
                        // One pick sends its odds to updateConfirmButton. Two picks enable release
                        // only when both odds, read from Odds2 for a concede of 0 and Odds1
                        // otherwise and indexed by pick, parse above 2.39. Example: 2.50 and 3.10
                        // enable release, while 2.10 and 3.10 show the warning.
                        switch (finalCheckedList.size()) {
                            case 1:
                                adapter.updateConfirmButton(finalOdds);
                                break;

                            case 2:
                                if (!finalIsZJQ) {
                                    ArrayList<String> oddsList = concede == 0 ? jcDataItem.Odds2 : jcDataItem.Odds1;

                                    // both picks must have odds above 2.39
                                    Observable.fromIterable(finalCheckedList).all((Predicate<CheckedDataModel>) checkedModel ->
                                            Float.valueOf(oddsList.get(checkedModel.index)) > 2.39)
                                            .subscribe(checkFilter -> {
                                                if (!checkFilter) {
                                                    adapter.showConfirmButton("双选赔率必须均大于2.4"
                                                            , R.color.color_gray_666666
                                                            , R.color.color_gray_dddddd);
                                                } else {
                                                    adapter.showConfirmButton(LotteryManApplication.appInstance.getString(R.string.go_release_plan)
                                                            , R.color.color_white_ffffff
                                                            , R.color.second_theme_color);
                                                }
                                            }, e -> e.printStackTrace());
                                }
                                break;
                        }
                    }
                } else {
                    // Uncapped mode always appends. With 0 items selected the item is added; with
                    // 1 it is added and, when that succeeds, the adapter locks to a single item;
                    // with 2 the odds are shown.
                    finalCheckedList.add(checkedDataModel);
                    switch (adapter.getCheckedCount()) {
                        case 0:
                            adapter.addItem(jcDataItem);
                            break;

                        case 1:
                            if (adapter.addItem(jcDataItem)) {
                                adapter.lockSingleItem();
                            }
                            break;

                        case 2:
                            adapter.showOdds();
                            break;
                    }

                    EventBus.getDefault().post(new ExpandState(true));
                }
            } else {
                checkBox.setText(spannableString);

                // Finds the list position of the pick with this index, keeping the last match, and
                // removes it when found.
                int[] removeIndex = {-1};
                Observable.fromIterable(finalCheckedList).filter(checkedModel -> checkedModel.index == finalPlayTypeIndex)
                        .subscribe(checkedModel -> {
                            removeIndex[0] = finalCheckedList.indexOf(checkedModel);
                        });
                if (removeIndex[0] >= 0 && removeIndex[0] < finalCheckedList.size()) {
                    finalCheckedList.remove(removeIndex[0]);
                }

                boolean isTmpLock = adapter.getLotteryType().equals(ReleaseLotteryPlanActivity.specialTitles[1]);

                if (finalCheckedList != null) {
                    // In capped mode a single remaining pick loses its main-recommendation mark
                    // and all rows collapse.
                    if (finalCheckedList.size() == 1 && isTmpLock) {
                        finalCheckedList.get(0).isMainRec = false;
                        adapter.setAllExpanded(false);
                    }
                }

                // Reads all three lists, which the bind step created before this listener was set.
                boolean allCheckDismiss = jcDataItem.spfCheckedList.isEmpty()
                        && jcDataItem.rqspfCheckedList.isEmpty()
                        && jcDataItem.zjqCheckedList.isEmpty();


                // In capped mode, with nothing left and this the one selected item, it is removed
                // and the button returns to the hint.
                if (isTmpLock && allCheckDismiss) {
                    if (adapter.getCheckedCount() == 1 && adapter.removeItem(jcDataItem)) {
                        adapter.showConfirmButton(adapter.getHintText()
                                , R.color.color_gray_666666
                                , R.color.color_gray_dddddd);
                    }
                } else if (allCheckDismiss) {
                    // In uncapped mode with nothing left, the item is removed when one or two
                    // items are selected, and every item is enabled again.
                    switch (adapter.getCheckedCount()) {
                        case 1:
                        case 2:
                            if (adapter.removeItem(jcDataItem)) {
                                adapter.enableAllItems();
                            }
                            break;
                    }
                } else if (adapter.getCheckedCount() >= 2) {
                    adapter.showOdds();
                } else if (isTmpLock && adapter.getCheckedCount() == 1) {
                    // With one capped item still holding picks, each remaining pick's odds go to
                    // updateConfirmButton, so the last one processed sets the button.
                    ArrayList<String> oddsList = concede == 0 ? jcDataItem.Odds2 : jcDataItem.Odds1;

                    Observable.fromIterable(finalCheckedList).subscribe(checkedModel -> {
                        adapter.updateConfirmButton(oddsList.get(checkedModel.index));
                    }, e -> e.printStackTrace());
                }
            }
        });
    }

    /**
     * Binds one up or down box of a basketball play. The three plays of a JcDataItem share
     * jlCheckedList, whose entries 0 to 2 belong to the 胜负, 让分 and 大小分 parent layouts. Boxes under
     * any other parent are left unbound.
     */
    @BindingAdapter(value = {"odds", "oddsName", "jcDataItem", "adapter"})
    public static void bindJlCheckBox(CheckBox checkBox, String odds, String oddsName, JcDataItem jcDataItem, ReleasePlanFragment.ReleasePlanAdapter adapter) {
        if (null == jcDataItem) {
            return;
        }

        if (odds == null) odds = "";
        if (oddsName == null) oddsName = "";
        SpannableString spannableString = new SpannableString(oddsName + "      " + odds);
        spannableString.setSpan(new ForegroundColorSpan(checkBox.getResources().getColor(R.color.color_yellow_bc8b6b)), spannableString.length() - odds.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The parent must be a ViewGroup, since its id selects the play.
        ViewGroup parent = ((ViewGroup) checkBox.getParent());
        // The three-entry list is created on first bind and recreated only after setItem elsewhere
        // nulls it.
        if (jcDataItem.jlCheckedList == null) {
            jcDataItem.jlCheckedList = new ArrayList<>();
            Observable.range(0, 3).subscribe(index -> {
                jcDataItem.jlCheckedList.add(new CheckedDataModel2(false, false));
            });
        }

        CheckedDataModel2 checkedDataModel2;
        switch (parent.getId()) {
            case R.id.layout_sf_content:
                checkedDataModel2 = jcDataItem.jlCheckedList.get(0);
                break;

            case R.id.layout_rf_content:
                checkedDataModel2 = jcDataItem.jlCheckedList.get(1);
                break;

            case R.id.layout_dxf_content:
                checkedDataModel2 = jcDataItem.jlCheckedList.get(2);
                break;

            default:
                return;
        }

        // Removed before the restore so the listener does not fire for a recycled view.
        checkBox.setOnCheckedChangeListener(null);

        switch (checkBox.getId()) {
            case R.id.cb_up:
                checkBox.setChecked(checkedDataModel2.upChecked);
                break;

            case R.id.cb_down:
                checkBox.setChecked(checkedDataModel2.downChecked);
                break;
        }

        if (checkBox.isChecked()) {
            checkBox.setText(oddsName + "      " + odds);
        } else {
            checkBox.setText(spannableString);
        }
        String finalOddsName = oddsName;
        String finalOdds = odds;
        checkBox.setOnCheckedChangeListener((buttonView, checked) -> {
            // Checking one direction clears the other in the same play, and the filter below
            // clears both directions of the other two plays. The checked odds are copied into
            // checkedOdds on the item.
            if (checked) {
                checkBox.setText(finalOddsName + "      " + finalOdds);
                jcDataItem.checkedOdds = finalOdds;
                switch (checkBox.getId()) {
                    case R.id.cb_up:
                        checkedDataModel2.upChecked = true;
                        checkedDataModel2.downChecked = false;
                        break;

                    case R.id.cb_down:
                        checkedDataModel2.upChecked = false;
                        checkedDataModel2.downChecked = true;
                        break;
                }

                // only one play of the match may stay selected
                Observable.fromIterable(jcDataItem.jlCheckedList)
                        .filter(checkedDataModel1 ->
                                checkedDataModel1 != checkedDataModel2)
                        .subscribe(checkedDataModel1 -> {
                            checkedDataModel1.upChecked = false;
                            checkedDataModel1.downChecked = false;
                        }, e -> e.printStackTrace());

                adapter.setAllExpanded(false);
                // sporttrey310SpecialTitles[0] lets the adapter collect up to two items as in the
                // uncapped football mode. Any other type keeps one item at position 0, clearing
                // the previous item's plays and sending these odds to the confirm button.
                if (adapter.getLotteryType().equals(ReleaseLotteryPlanActivity.sporttrey310SpecialTitles[0])) {
                    switch (adapter.getCheckedCount()) {
                        case 0:
                            adapter.addItem(jcDataItem);
                            break;

                        case 1:
                            if (adapter.addItem(jcDataItem)) {
                                adapter.lockSingleItem();
                            }
                            break;

                        case 2:
                            adapter.showOdds();
                            break;
                    }
                } else {
                    if (adapter.getCheckedCount() != 0) {
                        if (jcDataItem != adapter.getItem(0)) {
                            adapter.getItem(0).jlCheckedList = null;

                            adapter.setItem(0, jcDataItem);
                            adapter.setAllExpanded(false);
                        }
                    } else {
                        adapter.addItem(jcDataItem);
                    }
                    adapter.updateConfirmButton(finalOdds);
                }
                EventBus.getDefault().post(new ExpandState(true));
            } else {
                // Unchecking clears only this direction. The item is removed according to the same
                // per-type count rules as checking, then the items are enabled again or the button
                // returns to the hint.
                checkBox.setText(spannableString);
                switch (checkBox.getId()) {
                    case R.id.cb_up:
                        checkedDataModel2.upChecked = false;
                        break;

                    case R.id.cb_down:
                        checkedDataModel2.downChecked = false;
                        break;
                }

                if (adapter.getLotteryType().equals(ReleaseLotteryPlanActivity.sporttrey310SpecialTitles[0])) {
                    switch (adapter.getCheckedCount()) {
                        case 1:
                        case 2:
                            if (adapter.removeItem(jcDataItem)) {
                                adapter.enableAllItems();
                            }
                            break;
                    }
                } else {
                    if (adapter.getCheckedCount() == 1 && adapter.removeItem(jcDataItem)) {
                        adapter.showConfirmButton(adapter.getHintText()
                                , R.color.color_gray_666666
                                , R.color.color_gray_dddddd);
                    }
                }
            }
        });
    }

    /**
     * Football shows plain names: tv_game_away shows the guest team and tv_game_home the home
     * team. Basketball swaps them and appends " [主]" or " [客]", with the last three characters
     * grey and at 13sp.
     */
    @BindingAdapter(value = {"isSoccer", "jcDataItem"})
    public static void setTeamName(TextView teamName, boolean isSoccer, JcDataItem jcDataItem) {
        if (null == jcDataItem) {
            return;
        }

        String teamNameString = "";
        switch (teamName.getId()) {
            case R.id.tv_game_away:
                teamNameString = isSoccer ? jcDataItem.GuestTeamName :
                        jcDataItem.HomeTeamName + " [主]";
                break;

            case R.id.tv_game_home:
                teamNameString = isSoccer ? jcDataItem.HomeTeamName :
                        jcDataItem.GuestTeamName + " [客]";
                break;
        }

        if (isSoccer) {
            teamName.setText(teamNameString);
        } else {
            SpannableString spannableString = new SpannableString(teamNameString);

            // For basketball, an id that matches neither case leaves an empty string, so setText
            // is skipped and the view keeps its old text.
            if (spannableString.length() >= 3) {
                spannableString.setSpan(new AbsoluteSizeSpan(
                                LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.textsize_13sp))
                        , spannableString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.color_black_777777)),
                        spannableString.length() - 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                teamName.setText(spannableString);
            }

        }
    }

    /**
     * Fills a list item's central area in one of three forms: a digit-game title line, a plain
     * caption for blank gamecode or ZuCai14, or one vs row per distinct issue. The container is
     * cleared first.
     */
    @BindingAdapter(value = {"newsBriefModel", "isWhiteTextColor"})
    public static void bindNewsBrief(LinearLayout layout, NewsBriefModel model, boolean isWhiteTextColor) {
        // Any exception in the body is printed and swallowed, which can leave the layout partly
        // filled.
        try {
            layout.removeAllViews();
            if (GameListUtil.isDigitGame(model.gamecode)) {

                LeftDigitRightBinding leftDigitRightBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance),
                        R.layout.layout_left_digit_right_part, null, false);

                String title = model.title;
                // isGaopin titles keep only their second space-separated word, so "A B C" becomes
                // "B"; the title must contain a space.
                if (GameListUtil.isGaopin(model.gamecode)) {
                    title = model.title.split(" ")[1];
                }
                String time = model.forecasttimetext == null ? "" : model.forecasttimetext;
                // The title is coloured dark. Two spaces separate it from the time unless the
                // first coupon applies.
                SpannableString spannableString = new SpannableString(title + (canUseFirstCoupon(model) ? "" : "  ") + time);
                spannableString.setSpan(new ForegroundColorSpan(
                                LotteryManApplication.appInstance.getResources().getColor(R.color.color_balck_404141))
                        , 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                leftDigitRightBinding.tvTitle.setText(spannableString);
                leftDigitRightBinding.setModel(model);

                // With the coupon the title takes a 0.5 weight at full width, otherwise it wraps
                // its content. The outer layout must have RelativeLayout params, since it is cast
                // to centre vertically.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftDigitRightBinding.tvTitle.getLayoutParams();
                layoutParams.width = canUseFirstCoupon(model) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.weight = canUseFirstCoupon(model) ? 0.5f : 0.0f;
                ((RelativeLayout.LayoutParams) layout.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, -1);

                layout.addView(leftDigitRightBinding.getRoot());
            } else {
                if (StringUtils.isBlank(model.gamecode) || "ZuCai14".equals(model.gamecode)) {
                    PostTextContentBinding postTextContentBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_post_text_content, null, false);
                    // ZuCai14 captions are prefixed with the first forecast's issue, so that
                    // forecast list must be non-empty.
                    postTextContentBinding.setCaption("ZuCai14".equals(model.gamecode) ? "第" + model.forecasts.get(0).issue + "期  " + model.title : model.title);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    layout.addView(postTextContentBinding.getRoot(), lp);
                    return;
                }

                ArrayList<ForecastModel> viewModel = new ArrayList<>();

                // one row per distinct issue
                Observable.fromIterable(model.forecasts)
                        .filter(leagueItem -> {
                            boolean[] containTag = {false};

                            Observable.fromIterable(viewModel)
                                    .subscribe(leagueItem1 -> {
                                        if (leagueItem1.issue.equals(leagueItem.issue)) {
                                            containTag[0] = true;
                                        }
                                    });

                            return !containTag[0];
                        }).subscribe(forecastModel2 -> {
                    // The filter reads viewModel, which the subscriber fills synchronously, so
                    // later items with an issue already shown are dropped. Items with a blank
                    // issue pass the filter but add no row.
                    if (forecastModel2 != null && !StringUtils.isBlank(forecastModel2.issue)) {
                        viewModel.add(forecastModel2);
                        ForecastBinding recordTextBinding = DataBindingUtil.inflate(LayoutInflater.from(LotteryManApplication.appInstance), R.layout.layout_left_vs_right_part, null, false);
                        // White text is applied to all four text views of the row when requested,
                        // for dark backgrounds.
                        if (isWhiteTextColor) {
                            recordTextBinding.tvHomeTeam.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_white_ffffff));
                            recordTextBinding.tvVs.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_white_ffffff));
                            recordTextBinding.tvMatchInfo.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_white_ffffff));
                            recordTextBinding.tvGuestTeam.setTextColor(LotteryManApplication.appInstance.getResources().getColor(R.color.color_white_ffffff));
                        }
                        recordTextBinding.setForecast(forecastModel2);
                        recordTextBinding.setTimeText(model.league);

                        layout.addView(recordTextBinding.getRoot());
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats an expert's ranking as "第N位" with the number enlarged, or "暂无名次" when there is no
     * rank.
     */
    @BindingAdapter(value = "expertMyRankModel")
    public static void setExpertRank(TextView view, ExpertMyRankModel model) {

        String rankingText;
        // Rankings of 100 or more are capped at "99+". Example: 150 gives "第99+位" with the span
        // over characters 1 to 3, and 7 gives "第7位" with the span over character 1.
        if (model.getRaking() >= 100) {
            rankingText = "99+";
        } else {
            rankingText = "" + model.getRaking();
        }
        // Zero or negative rankings show "暂无名次" in grey at the 14dp dimension over the whole text.
        boolean none = model.getRaking() <= 0;

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(none ? "暂无名次" : "第" + rankingText + "位");
        if (none) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            LotteryManApplication.appInstance.getResources().getColor(R.color.color_black_777777))
                    , 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(
                            LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_14dp))
                    , 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // highlight the number between "第" and "位"
            spannableStringBuilder.setSpan(new ForegroundColorSpan(
                            LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color))
                    , 1, 1 + rankingText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(
                            LotteryManApplication.appInstance.getResources().getDimensionPixelSize(R.dimen.view_height_40dp))
                    , 1, 1 + rankingText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannableStringBuilder);
    }

}
