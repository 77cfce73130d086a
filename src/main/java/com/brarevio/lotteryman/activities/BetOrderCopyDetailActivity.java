/*
 * Shows one copy-bet order, loaded by the id and game code in the launching intent, and lets the
 * user pick a number of shares to buy. onCreate picks one of three request chains by game type:
 * digit games, ZuCai14/ZuCai9, and all others. Each chain passes the response through
 * bindOrderDetail, which fills the header, starts the deadline countdown and wires the buy
 * controls. It returns false for a plan that isn't fully public, so plan rows are only added to
 * planContainer when it returns true. The quantity field, plus/minus buttons and preset radio
 * group all edit one value, and buildAmountText recomputes the price from it.
 */
package com.brarevio.lotteryman.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BetOrderCopyDetailGameModel;
import com.brarevio.lottery.model.BetOrderCopyDetailPlanModel;
import com.brarevio.lottery.model.BetOrderCopyModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.ActivityBetOrderCopyDetailBinding;
import com.brarevio.lotteryman.binding.BaseTitleBinding;
import com.brarevio.lotteryman.binding.BetOrderDetailLockBinding;
import com.brarevio.lotteryman.binding.BetOrderDetailSportteryPlaycodeBinding;
import com.brarevio.lotteryman.binding.DanTagTextBinding;
import com.brarevio.lotteryman.binding.PlanTitleBinding;
import com.brarevio.lotteryman.binding.TextBaseBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;
import java.util.List;

public class BetOrderCopyDetailActivity extends BaseActivity {

    /**
     * Set in onCreate before anything else; every helper below reads views and the bound model
     * through it.
     */
    private ActivityBetOrderCopyDetailBinding binding;
    private ProgressDialog progressDialog;
    /**
     * Created in bindOrderDetail once data arrives and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bet_order_copy_detail);
        setupStepperButtons(binding);

        String gameCode = getIntent().getStringExtra("game_code");
        // -1 marks a missing id, and the screen closes with an error toast before any dialog is
        // shown or request is made.
        int id = getIntent().getIntExtra("id", -1);
        if (id == -1) {
            finish();
            ToastUtil.showGetDataError(this);
            return;
        }

        // Dismissed either by bindOrderDetail on success or by handleLoadError on failure.
        progressDialog = DialogUtil.showProgress(this);
        setupToolbar();

        // Digit games get one row per bet entry: the title is the bet number and the subtitle is
        // the playcode/bets/multiple summary.
        if (GameListUtil.isDigitGame(gameCode)) {
            // The filter passes the response on only when bindOrderDetail returns true, so a
            // locked plan shows just the lock placeholder and no rows.
            ApiServices.INSTANCE.getNetworkServiceInterface()
                    .getCoopOrderCopy(id + "", "1", gameCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(e -> bindOrderDetail(e.model))
                    .flatMap(new Function<BaseDataModel<BetOrderCopyModel<String>>, ObservableSource<BetOrderCopyDetailPlanModel<String>>>() {
                        @Override
                        public ObservableSource<BetOrderCopyDetailPlanModel<String>> apply(BaseDataModel<BetOrderCopyModel<String>> model) throws Exception {
                            return Observable.fromIterable(model.model.getO().getData().getBet());
                        }
                    })
                    .subscribe(model -> {
                        BaseTitleBinding planItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                                R.layout.layout_bet_order_detail_digit_item, null, false);
                        planItemBinding.setTitle(model.getNumber());
                        planItemBinding.setSubtitle(formatPlanSummary(model));
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the 1dp bottom margin
                        // leaves a thin gap that separates stacked rows.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.view_height_1dp);
                        binding.planContainer.addView(planItemBinding.getRoot(), layoutParams);
                    }, e -> handleLoadError(e));
        } else if ("ZuCai14".equalsIgnoreCase(gameCode) || "ZuCai9".equalsIgnoreCase(gameCode)) {
            // For ZuCai14/ZuCai9 the first bet's number is a comma list with one result per match,
            // paired by index with takingonList.
            ApiServices.INSTANCE.getNetworkServiceInterface()
                    .getCoopOrderCopy(id + "", "1", gameCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(e -> bindOrderDetail(e.model))
                    .flatMap(new Function<BaseDataModel<BetOrderCopyModel<String>>, ObservableSource<BetOrderCopyDetailGameModel>>() {
                        @Override
                        public ObservableSource<BetOrderCopyDetailGameModel> apply(BaseDataModel<BetOrderCopyModel<String>> model) throws Exception {
                            // Added inside flatMap, before any match row is emitted, so the
                            // summary header always sits above the matches.
                            BetOrderDetailSportteryPlaycodeBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(BetOrderCopyDetailActivity.this), R.layout.layout_bet_order_detail_sporttery_playcode, null, false);
                            viewBinding.setPlanSummary(formatPlanSummary(model.model.getO().getData().getBet().get(0)));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            binding.planContainer.addView(viewBinding.getRoot(), layoutParams);
                            // E.g. "3,1,0" gives match 0 the result "3" and match 1 the result
                            // "1"; takingonList needs at least as many entries, or get throws and
                            // handleLoadError closes the screen.
                            String[] numbers = ((String) model.model.getO().getData().getBet().get(0).getNumber()).split(",");

                            // This range has no scheduler, so it runs synchronously and every
                            // result is set before fromIterable below emits the matches.
                            Observable.range(0, numbers.length)
                                    .subscribe(e -> {
                                        model.model.getO().getData().getTakingonList().get(e).setResultNumber(numbers[e]);
                                    }, e -> handleLoadError(e));

                            return Observable.fromIterable(model.model.getO().getData().getTakingonList());
                        }
                    })
                    .subscribe(model -> {
                        // Each match row shows its seq in the tag, is checked per getIsDan, shows
                        // "home VS guest" as title and the paired result as subtitle, at a fixed
                        // 40dp height.
                        PlanTitleBinding planItemBinding = DataBindingUtil.inflate(LayoutInflater.from(BetOrderCopyDetailActivity.this), R.layout.layout_bet_order_detail_sfc_item, null, false);
                        planItemBinding.danTagLayout.text.setText(model.getSeq());
                        planItemBinding.danTagLayout.setChecked(model.getIsDan());
                        planItemBinding.setTitle(model.getHomeTeamName() + " VS " + model.getGuestTeamName());
                        planItemBinding.setSubtitle(model.getResultNumber());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset(R.dimen.view_height_40dp));
                        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.view_height_1dp);
                        binding.planContainer.addView(planItemBinding.getRoot(), layoutParams);
                    }, e -> handleLoadError(e));
        } else {    //竞彩体育
            // One-element arrays let the lambdas below share values: flatMap writes them once and
            // the per-match subscriber reads them afterwards.
            final boolean[] needFlipTeamName = {false};
            final String[] fallbackKey = {""};
            ApiServices.INSTANCE.getNetworkServiceInterface()
                    .getCoopOrderCopyDetail(id + "", "1", gameCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(e -> bindOrderDetail(e.model))
                    .flatMap(new Function<BaseDataModel<BetOrderCopyModel<List<BetOrderCopyDetailGameModel>>>,
                            ObservableSource<BetOrderCopyDetailGameModel>>() {
                        @Override
                        public ObservableSource<BetOrderCopyDetailGameModel> apply(BaseDataModel<BetOrderCopyModel<List<BetOrderCopyDetailGameModel>>> model) throws Exception {
                            // Header row with the first bet's summary, added before any match row.
                            TextBaseBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(BetOrderCopyDetailActivity.this), R.layout.layout_bet_order_detail_sporttery_playcode2, null, false);
                            headerBinding.setText(formatPlanSummary(model.model.getO().getData().getBet().get(0)));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            binding.planContainer.addView(headerBinding.getRoot(), layoutParams);
                            // When the lottery name contains either basketball literal, team names
                            // are shown guest first in the titles below.
                            needFlipTeamName[0] = model.model.getO().getCn().contains("竞篮") || model.model.getO().getCn().contains("竞彩篮球");
                            // Order-level play type, used for a match whose own key is blank.
                            fallbackKey[0] = model.model.getO().getN();
                            // Emits each match object from the first bet's number list, one row
                            // per match.
                            return Observable.fromIterable(model.model.getO().getData().getBet().get(0).getNumber());
                        }
                    })
                    .subscribe(model -> {
                        DanTagTextBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(BetOrderCopyDetailActivity.this),
                                R.layout.layout_bet_order_detail_sporttery_item, null, false);
                        // Week and seq are joined with blank parts handled: week blank and seq
                        // "001" gives "001", and both blank gives "-".
                        itemBinding.danTagLayout.text.setText((StringUtils.isBlank(model.getWeek()) ? "" : model.getWeek())
                                + (StringUtils.isBlank(model.getSeq()) ? "-" : model.getSeq()));
                        itemBinding.danTagLayout.setChecked(model.getIsDan());
                        itemBinding.setTitle((needFlipTeamName[0] ? model.getGuestTeamName() : model.getHomeTeamName())
                                + "\nVS\n"
                                +
                                (needFlipTeamName[0] ? model.getHomeTeamName() : model.getGuestTeamName()));
                        // A key such as "SPF|RQSPF" becomes "SPF,RQSPF" and then "SPF", so only
                        // the first play type is labelled.
                        String key = StringUtils.isNotBlank(model.getKey()) ? model.getKey().replace("|", ",").split(",")[0] : fallbackKey[0];
                        // A handicap is appended in parentheses on a new line unless it is blank
                        // or "0", e.g. "-1" adds "\n( -1 )".
                        itemBinding.setSubtitle(getPlayTypeName(key)
                                + (StringUtils.isNotBlank(model.getConcede()) && !"0".equals(model.getConcede()) ? "\n( " + model.getConcede() + " )" : "")
                        );
                        //投注项
                        String[] bets = model.getBetNumber().split(",");
                        // Bets and SP values are parallel lists; split drops trailing empty
                        // entries, so sps can be shorter than bets.
                        String[] sps = model.getSp().split(",");
                        Observable.range(0, bets.length)
                                .subscribe(e -> {
                                    TextView betTextView = new TextView(this);
                                    betTextView.setBackgroundColor(getResources().getColor(R.color.color_white_ffffff));
                                    betTextView.setGravity(Gravity.CENTER);
                                    // E.g. bets "3,1" with sps "1.85,-" gives "3\nSP:1.85" and
                                    // then "1", because an SP left blank after removing "-" adds
                                    // no SP line; a bet beyond the SP list shows alone.
                                    betTextView.setText(bets[e]
                                            + (e > sps.length - 1 ? ""
                                            : ((StringUtils.isBlank(sps[e].replace("-", "")) ? "" : "\nSP:") + sps[e].replace("-", ""))));
                                    betTextView.setTextColor(getResources().getColor(R.color.color_black_333333));
                                    betTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                                    betTextView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp5), 0, getResources().getDimensionPixelOffset(R.dimen.dp5));
                                    LinearLayout.LayoutParams betItemLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                                    // The margin goes between cells only, so the last cell sits
                                    // flush with the bottom of its row.
                                    if (e < bets.length - 1) {
                                        betItemLayoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.view_height_1dp);
                                    }
                                    betTextView.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.view_height_60dp));
                                    itemBinding.contentLayout.addView(betTextView, betItemLayoutParams);
                                }, e -> handleLoadError(e));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.view_height_1dp);
                        binding.planContainer.addView(itemBinding.getRoot(), layoutParams);
                    }, e -> handleLoadError(e));
        }

    }

    /**
     * Shared failure path for every request and inner range: dismiss progress, toast, and close
     * the screen.
     */
    private void handleLoadError(Throwable e) {
        e.printStackTrace();
        DialogUtil.dismissProgress(progressDialog);
        ToastUtil.showGetDataError(BetOrderCopyDetailActivity.this);
        finish();
    }

    /**
     * Maps a single character "0" to "9" to its digit image; blank or any other text yields -1.
     */
    private static int getDigitDrawable(String digit) {
        if (StringUtils.isBlank(digit)) {
            return -1;
        }
        switch (digit) {
            case "0":
                return R.drawable.zhanji0;
            case "1":
                return R.drawable.zhanji1;
            case "2":
                return R.drawable.zhanji2;
            case "3":
                return R.drawable.zhanji3;
            case "4":
                return R.drawable.zhanji4;
            case "5":
                return R.drawable.zhanji5;
            case "6":
                return R.drawable.zhanji6;
            case "7":
                return R.drawable.zhanji7;
            case "8":
                return R.drawable.zhanji8;
            case "9":
                return R.drawable.zhanji9;
        }
        return -1;
    }

    /**
     * 1 to 99 uses the zhanjibg background plus that value's digits; 100 or more uses zhanjibg_1
     * and the digits of value/100 (250 shows "2"); zero or negative leaves both views unchanged.
     */
    public static void showMultiplierImages(int _multiplier, ImageView firstImageView, Context context, LinearLayout _digitsContainer) {
        if (_multiplier <= 0 || _multiplier > 99) {
            if (_multiplier >= 100) {
                firstImageView.setImageResource(R.drawable.zhanjibg_1);
                int remainder = _multiplier / 100;
                addDigitImages(remainder, context, _digitsContainer);
            }
        } else {
            firstImageView.setImageResource(R.drawable.zhanjibg);
            addDigitImages(_multiplier, context, _digitsContainer);
        }
    }

    /**
     * Clears the container first so repeated calls don't stack images, then adds one image per
     * decimal digit, e.g. 42 gives "4" then "2".
     */
    private static void addDigitImages(int value, Context context, LinearLayout container) {
        String s = String.valueOf(value);
        container.removeAllViews();
        Observable.range(0, s.length())
                .subscribe(e -> {
                    String iString = String.valueOf(s.charAt(e));
                    ImageView imageView = new ImageView(context);
                    int resId = getDigitDrawable(iString);
                    imageView.setImageResource(resId);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Spacing goes after each digit except the last.
                    if (e < s.length() - 1) {
                        layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dpN), 0);
                    }
                    container.addView(imageView, layoutParams);
                });
    }

    /**
     * Blank title, and the back icon simply closes this activity.
     */
    private void setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.top_back_left_icon);
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(e -> finish());
    }

    /**
     * Maps a play-type code to its display label; codes with no case, including an empty key,
     * yield "".
     */
    public String getPlayTypeName(String playType) {
        switch (playType) {
            case "SF":
                return "胜负";
            case "RFSF":
                return "让分胜负";
            case "SFC":
                return "胜分差";
            case "DXF":
                return "大小分";
            case "RQSPFu":
            case "SPF":
                return "胜平负";
            case "RQSPF":
                return "让球胜平负";
            case "JQS":
                return "总进球";
            case "CBF":
            case "RQBIFEN":
                return "比分";
            case "BQ":
                return "半全场";
            default:
                return "";
        }
    }

    /**
     * The back arrow is set up in setupToolbar instead.
     */
    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return false;
    }

    /**
     * Per-share price times the typed quantity, e.g. price 2 and "5" gives 10; empty or
     * non-numeric text, or no model yet, is caught and gives 0.
     */
    private int getTotalAmount() {
        int amount = 0;
        try {
            amount = binding.getModel().getO().getClonesingleprice() * Integer.valueOf(binding.quantityEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    /**
     * Returns empty text until a model is bound, e.g. when a stepper is tapped before data
     * arrives.
     */
    private SpannableString buildAmountText() {
        if (binding == null || binding.getModel() == null) {
            return new SpannableString("");
        }
        String amountNumberString = String.valueOf(getTotalAmount());
        String amountString = "金额: " + amountNumberString + "元";
        SpannableString spannableString = new SpannableString(amountString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(LotteryManApplication.appInstance.getResources().getColor(R.color.second_theme_color));
        // The colour covers the number and the one-character unit after it: in "金额: 10元" (7 chars)
        // the span runs from 7 - 3 = 4 to 7.
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - (amountNumberString.length() + 1), spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * E.g. playcode X, 2 bets, multiple 3 gives "X 2注 3倍".
     */
    private String formatPlanSummary(BetOrderCopyDetailPlanModel model) {
        return model.getPlaycode() + " " + model.getBets() + "注 " + model.getMul() + "倍";
    }


    /**
     * Runs on the main thread as the stream's filter; its return value decides whether plan rows
     * are built.
     */
    private boolean bindOrderDetail(BetOrderCopyModel model) {
        if (binding == null) {
            return false;
        }
        DialogUtil.dismissProgress(progressDialog);
        binding.setOrderCopy(model);
        int levelNumber = model.getO().getMember().getNewlevel();
        showMultiplierImages(levelNumber, binding.levelLayout.icon, this, binding.levelLayout.container);
        binding.amountText.setText(buildAmountText());
        // st is the deadline in "yyyyMMdd HH:mm"; the timer runs from now to it in one-second
        // ticks, and a past deadline gives a non-positive duration that goes straight to onFinish.
        Date expireDate = DateUtil.parseDate(model.getO().getSt(), "yyyyMMdd HH:mm");
        countDownTimer = new CountDownTimer(expireDate.getTime() - System.currentTimeMillis(), 1000L) {
            @Override
            public void onTick(long elapsed) {
                SpannableString spannableString = new SpannableString(DateUtil.formatElapsed(elapsed) + "\n距离截止");
                // Greys the four-character suffix appended above, leaving the remaining time in
                // the default colour.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray_969fa9)), spannableString.length() - 4,
                        spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.countdownText.setText(spannableString);
            }

            @Override
            public void onFinish() {
                binding.countdownText.setText("已截止");
            }
        };
        countDownTimer.start();
        // Tapping the bonus-ratio row opens a cancelable explanation dialog whose button does
        // nothing.
        AppUtil.debounceClick(binding.bonusRatioLayout.root, v -> {
            Dialog dialog = ConfirmDialog.showSimpleDialogFlagged(BetOrderCopyDetailActivity.this, "提成比例",
                    "如果方案中奖又有盈利，发起人将获得该比例的奖金提成。" +
                            "\n提成规则1：发起人设置N%提成，当奖金大于等于2倍本金时，提成为=奖金*N%。"
                            +
                            "\n提成规则2：发起人设置N%提成，当奖金小于2倍本金时，提成为=（奖金-本金）*N%",
                    (dialogInterface, i) -> {
                    }, false);
            dialog.setCancelable(true);
            dialog.show();
        });

        // An empty serverUrl is treated as logged out and sends the user to login. Otherwise a
        // zero amount asks for a share count, more than 99 is refused, and a valid count opens
        // payment with id, name, total and quantity.
        AppUtil.debounceClick(binding.buyButton, v -> {
            if (LotteryManApplication.serverUrl.equals("")) {
                AppUtil.openActivity(this, LoginActivity.class, null);
                ToastUtil.showNotLoggedInError(this);
            } else {
                if (getTotalAmount() <= 0) {
                    ToastUtil.showToast(this, "请输入投注份数");
                } else {
                    // Reached only when the amount is positive, so the text has already parsed as
                    // a number in getTotalAmount.
                    int val = Integer.valueOf(binding.quantityEdit.getText().toString());
                    if (val > 99) {
                        ToastUtil.showToast(this, "最大投注份数为99");
                    } else {
                        BrowserNav.openPayProject(LotteryManApplication.appInstance, binding.getModel().getO().getId(), binding.getModel().getO().getCn(), getTotalAmount(), binding.quantityEdit.getText().toString());
                    }
                }
            }
        });
        // Recomputes the amount and syncs the preset radios on every edit, whether typed or set by
        // the steppers and radios.
        binding.quantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.amountText.setText(buildAmountText());
                // Keeps the cursor at the end after a programmatic setText.
                binding.quantityEdit.setSelection(s.length());

                // The radio listener is detached while the radios are changed below, so it doesn't
                // rewrite the text mid-edit; setupQuantityRadios reattaches it afterwards.
                if (binding.quantityRadioGroup.getCheckedRadioButtonId() != -1) {
                    binding.quantityRadioGroup.setOnCheckedChangeListener(null);
                }

                // Only an exact match selects a preset, e.g. "10" checks rb_b, while "010" or "7"
                // clears the group.
                switch (s.toString()) {
                    case "5":
                        binding.quantityRadioGroup.check(R.id.rb_a);
                        break;
                    case "10":
                        binding.quantityRadioGroup.check(R.id.rb_b);
                        break;
                    case "15":
                        binding.quantityRadioGroup.check(R.id.rb_c);
                        break;
                    case "20":
                        binding.quantityRadioGroup.check(R.id.rb_d);
                        break;
                    default:
                        binding.quantityRadioGroup.clearCheck();
                        break;
                }

                setupQuantityRadios();
            }
        });

        // Any showtype other than the fully-public literal adds a 170dp lock placeholder showing
        // it and returns false, which stops the filter so no plan rows follow.
        boolean isFullPublic = isFullyPublic(model.getO().getShowtype());
        if (!isFullPublic) {
            BetOrderDetailLockBinding lockBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_bet_order_detail_lock, null, false);
            lockBinding.setText(model.getO().getShowtype());
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset(R.dimen.view_height_170dp));
            binding.planContainer.addView(lockBinding.getRoot(), layoutParams2);
        }
        return isFullPublic;
    }

    private boolean isFullyPublic(String showType) {
        return "完全公开".equalsIgnoreCase(showType);
    }

    /**
     * Stops ticks from touching the binding after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.second_theme_color;
    }


    /**
     * Called from onCreate before data loads; the text watcher that re-selects presets only exists
     * after bindOrderDetail.
     */
    private void setupStepperButtons(ActivityBetOrderCopyDetailBinding binding) {
        AppUtil.throttleClick(binding.minusButton, v -> {
            String currentValueString = binding.quantityEdit.getText().toString();
            // Blank text counts as 0, so minus gives "1" (floor) and plus gives "1".
            if (!StringUtils.isNotBlank(currentValueString)) {
                currentValueString = "0";
            }
            binding.quantityRadioGroup.clearCheck();
            // Floors at 1: "1" or blank both give "1", and "11" gives "10", which the watcher then
            // matches to rb_b.
            int val = Integer.valueOf(currentValueString) - 1;
            binding.quantityEdit.setText(val <= 0 ? "1" : val + "");
            binding.amountText.setText(buildAmountText());
        }, 100);
        AppUtil.throttleClick(binding.plusButton, v -> {
            String currentValueString = binding.quantityEdit.getText().toString();
            if (!StringUtils.isNotBlank(currentValueString)) {
                currentValueString = "0";
            }

            // Caps at 99, matching the buy button's maximum, so plus does nothing at "99".
            if (Integer.valueOf(currentValueString) >= 99) {
                return;
            }

            binding.quantityRadioGroup.clearCheck();
            int val = Integer.valueOf(currentValueString) + 1;
            binding.quantityEdit.setText(val + "");
            binding.amountText.setText(buildAmountText());
        }, 100);

        setupQuantityRadios();
    }

    /**
     * Maps each preset button to 5, 10, 15 or 20 and writes it to the quantity field; clearCheck
     * reports -1, which matches no case and leaves the text alone. Called at setup and after each
     * watcher run to reattach the listener.
     */
    private void setupQuantityRadios() {
        binding.quantityRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int count = -1;
            switch (checkedId) {
                case R.id.rb_a:
                    count = 5;
                    break;
                case R.id.rb_b:
                    count = 10;
                    break;
                case R.id.rb_c:
                    count = 15;
                    break;
                case R.id.rb_d:
                    count = 20;
                    break;
            }
            if (count != -1) {
                binding.quantityEdit.setText("" + count);
                binding.amountText.setText(buildAmountText());
            }
        });
    }
}
