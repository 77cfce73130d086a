/*
 * Shows a grid of number balls as check boxes for one pick category chosen by the "ball_type"
 * extra, limits how many may be checked, and writes the picks back into the passed-in models on
 * confirm. onCreate derives the title and required count from the type and the "is_ssq_dlt" flag,
 * then hands the "ball_model" list to BallCheckAdapter. The adapter sets each box's checked and
 * enabled state from the model flags. Every check change recounts the attached boxes, which
 * repaints the count text and toggles the confirm button. Model flags are written only in the
 * confirm handler, so closing returns RESULT_CANCELED without touching them.
 */
package com.brarevio.lotteryman.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.brarevio.lottery.model.BallCheckedDataModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.BallNumItemBinding;
import com.brarevio.lotteryman.binding.BallSelectBaseBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class DigitLotteryNumberSelectActivity extends FragmentActivity {

    private BallSelectBaseBinding binding;
    /**
     * Category code from the "ball_type" extra. When the extra is absent it is -1, which matches
     * no case, so the title stays empty and ballCount keeps its default.
     */
    private int ballType;
    private boolean isSsqDlt;
    private String title = "";
    /**
     * Number of boxes that must be checked before confirm is enabled; 1000 remains for any type
     * the switch does not match.
     */
    private int ballCount = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digit_lottery_number_select);

        ballType = getIntent().getIntExtra("ball_type", -1);
        isSsqDlt = getIntent().getBooleanExtra("is_ssq_dlt", false);
        // Each case sets the title and the required count. With isSsqDlt true, type 1001 needs 20
        // boxes and type 1005 needs 3; otherwise they need 6 and 2. Only type 1006 also swaps the
        // header image.
        switch (ballType) {
            case 1001:
                title = isSsqDlt ? "定红码" : "六码组选";
                ballCount = isSsqDlt ? 20 : 6;
                break;
            case 1002:
                title = "精选12码";
                ballCount = 12;
                break;

            case 1003:
                title = isSsqDlt ? "红金胆" : "金胆";
                ballCount = 1;
                break;
            case 1004:
                title = isSsqDlt ? "红银胆" : "银胆";
                ballCount = 1;
                break;

            case 1005:
                title = isSsqDlt ? "红杀3" : "杀二码";
                ballCount = isSsqDlt ? 3 : 2;
                break;
            case 1006:
                title = "蓝4码";
                ballCount = 4;
                binding.ivHeader.setImageResource(R.drawable.lm_dialog_header_image);
                break;
        }
        binding.tvTitle.setText(title);

        // These model objects are shared with the adapter, which changes their flags in place on
        // confirm.
        ArrayList<BallCheckedDataModel> ballSelectedDatas = getIntent().getParcelableArrayListExtra("ball_model");
        BallCheckAdapter ballCheckAdapter = new BallCheckAdapter(ballSelectedDatas);
        binding.gvBallSelectA.setAdapter(ballCheckAdapter);

        // Cancelling skips every model write, since those happen only in the confirm handler.
        AppUtil.debounceClick(binding.ivClose, view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Holds the selection rules for every ball type. The four booleans below are computed once
     * from the incoming models, so they reflect the state at launch, not the user's current
     * checks.
     */
    class BallCheckAdapter extends CheckableListAdapter<BallCheckedDataModel> {
        private boolean dhmComplete, hjdSelected, hydSelected, jx12Selected;

        public BallCheckAdapter(ArrayList<BallCheckedDataModel> items) {
            super(items);

            // Single-element arrays act as mutable counters because a lambda can only capture
            // effectively final locals. fromIterable without a scheduler runs synchronously, so
            // the counts are complete by the next statement.
            int[] dhmCount = {0}, hjdCount = {0}, hydCount = {0}, jx12Count = {0};
            Observable.fromIterable(items).subscribe(
                    item -> {
                        if (item.dhm) {
                            dhmCount[0]++;
                        }
                        if (item.hjd) {
                            hjdCount[0]++;
                        }
                        if (item.hyd) {
                            hydCount[0]++;
                        }
                        if (item.jx12) {
                            jx12Count[0]++;
                        }
                    });
            // Uses the same threshold as type 1001's ballCount: 20 with isSsqDlt, else 6. For
            // example, six models flagged dhm in non-isSsqDlt mode gives true.
            dhmComplete = dhmCount[0] >= (isSsqDlt ? 20 : 6);
            hjdSelected = hjdCount[0] >= 1;
            hydSelected = hydCount[0] >= 1;
            jx12Selected = jx12Count[0] >= 1;
        }

        /**
         * Counts only the item views currently attached to the grid, not every item in the list.
         * The result drives both the count text and whether confirm is enabled.
         */
        private void refreshCount() {
            int[] selectedNum = {0};
            Observable.range(0, binding.gvBallSelectA.getChildCount()).subscribe(
                    index -> {
                        View ballView = binding.gvBallSelectA.getChildAt(index);
                        CheckBox cb = ballView.findViewById(R.id.cb_ball_num);
                        if (cb.isChecked()) selectedNum[0]++;
                    }
            );
            showCountText(selectedNum[0]);
            setConfirmEnabled(selectedNum[0] >= ballCount);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on each call, so every box's checked and enabled state
            // is rebuilt from the model flags.
            BallNumItemBinding ballNumItemBinding = DataBindingUtil.inflate(LayoutInflater.from(DigitLotteryNumberSelectActivity.this), R.layout.lottery_ball_check_box, null, false);
            ballNumItemBinding.cbBallNum.setText(items.get(position).num);
            // The plain tag holds the model so the confirm handler can reach it from the box. The
            // keyed tag_enable tag, set in the cases below, records the rule-derived enabled state
            // that setConfirmEnabled restores once the box count drops below the quota.
            ballNumItemBinding.cbBallNum.setTag(items.get(position));

            switch (ballType) {
                case 1001:
                    // A ball flagged hs3 is locked out even if it is also flagged dhm; because of
                    // the else, dhm pre-checks only balls not flagged hs3.
                    if (items.get(position).hs3) {
                        ballNumItemBinding.cbBallNum.setEnabled(false);
                        ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, false);
                    } else if (items.get(position).dhm) {
                        ballNumItemBinding.cbBallNum.setChecked(true);
                    }
                    break;

                case 1002:
                    // Only balls already flagged dhm can be toggled. For example, a ball with dhm
                    // false and jx12 true shows checked but disabled.
                    ballNumItemBinding.cbBallNum.setChecked(items.get(position).jx12);
                    ballNumItemBinding.cbBallNum.setEnabled(items.get(position).dhm);
                    ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, items.get(position).dhm);
                    break;
                case 1003:
                    ballNumItemBinding.cbBallNum.setChecked(items.get(position).hjd);

                    //红球码数必须选够才能选该项
                    if (dhmComplete) {
                        ballNumItemBinding.cbBallNum.setEnabled(items.get(position).dhm);
                        ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, items.get(position).dhm);
                    }

                    //红银胆与该项相悖，因此互斥
                    if (hydSelected
                            && items.get(position).hyd) {
                        // Reached only when some model was flagged hyd at launch and this ball is
                        // one of them, so the expression is false and the box is disabled. This
                        // runs after the dhm rule and overrides it.
                        ballNumItemBinding.cbBallNum.setEnabled(!items.get(position).hyd);
                        ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, !items.get(position).hyd);
                    }

                    break;
                case 1004:
                    ballNumItemBinding.cbBallNum.setChecked(items.get(position).hyd);

                    //红球码数必须选够才能选该项
                    if (dhmComplete) {
                        ballNumItemBinding.cbBallNum.setEnabled(items.get(position).dhm);
                        ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, items.get(position).dhm);
                    }

                    //红金胆与该项相悖，因此互斥
                    if (hjdSelected
                            && items.get(position).hjd) {
                        // Mirrors the 1003 case with hjd and hyd swapped: a ball already flagged
                        // hjd is disabled here, overriding the dhm rule above.
                        ballNumItemBinding.cbBallNum.setEnabled(!items.get(position).hjd);
                        ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, !items.get(position).hjd);
                    }
                    break;


                case 1005:
                    // Enabled only for balls not flagged dhm and, when isSsqDlt is false, also not
                    // flagged l4m; the expression reduces to !dhm && (isSsqDlt || !l4m). For
                    // example, isSsqDlt false, dhm false and l4m true gives a disabled box.
                    ballNumItemBinding.cbBallNum.setEnabled(!items.get(position).dhm
                            && (isSsqDlt || (!isSsqDlt && !items.get(position).l4m)));
                    ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, !items.get(position).dhm
                            && (isSsqDlt || (!isSsqDlt && !items.get(position).l4m)));
                    // The checked state is set after the enabled state, so a ball flagged both hs3
                    // and dhm shows checked but cannot be unchecked.
                    ballNumItemBinding.cbBallNum.setChecked(items.get(position).hs3);
                    break;
                case 1006:
                    ballNumItemBinding.cbBallNum.setChecked(items.get(position).l4m);
                    break;
            }

            // The listener is attached after setChecked so that pre-checking from the model does
            // not trigger a recount for each row.
            ballNumItemBinding.cbBallNum.setOnCheckedChangeListener(
                    (v, isChecked) -> {
                        refreshCount();
                    }
            );

            // After the last row is built, the recount is posted to the main-thread worker rather
            // than run now, because the rows are attached to the grid only after getView returns.
            // This sets the initial count text and confirm state from the pre-checked boxes.
            if (position == getCount() - 1) {
                AndroidSchedulers.mainThread().createWorker().schedule(
                        () -> {
                            refreshCount();
                        }
                );
            }
            return ballNumItemBinding.getRoot();
        }

        private void showCountText(int num) {
            // The fixed prefix before ballCount is four characters, so the first span colours just
            // the digits of ballCount and the second colours the trailing digits of num. For
            // example, ballCount 20 and num 3 colour positions 4 to 6 and the last character.
            SpannableString spannableString = new SpannableString("请选择 " + ballCount + " 码 已选 " + num);
            spannableString
                    .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.second_theme_color)), 4,
                            4 + String.valueOf(ballCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString
                    .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.second_theme_color)),
                            spannableString.length() - String.valueOf(num).length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvSelectedBallCount.setText(spannableString);
        }

        /**
         * Rebinds the confirm click on every recount. When enabled, the handler writes the checked
         * states into the models and returns RESULT_OK; otherwise an empty handler is installed.
         * The method then adjusts which boxes can still be toggled.
         */
        private void setConfirmEnabled(boolean enabled) {
            if (enabled) {
                binding.tvConfirm.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                binding.tvConfirm.setBackgroundResource(R.drawable.btn_red_bg_radius);

                AppUtil.debounceClick(binding.tvConfirm, view -> {
                    Observable.range(0, binding.gvBallSelectA.getChildCount()).subscribe(
                            index -> {
                                View ballView = binding.gvBallSelectA.getChildAt(index);
                                CheckBox cb = ballView.findViewById(R.id.cb_ball_num);
                                BallCheckedDataModel model = (BallCheckedDataModel) cb.getTag();
                                switch (ballType) {
                                    case 1001:
                                        // For type 1001 the check state becomes dhm. jx12 is
                                        // cleared if any ball had jx12 at launch, and hjd or hyd
                                        // survives only if the ball is still checked. For example,
                                        // a ball with hjd true that the user unchecked ends with
                                        // both dhm and hjd false.
                                        model.dhm = cb.isChecked();
                                        if (jx12Selected) {
                                            model.jx12 = false;
                                        }
                                        if (hjdSelected && model.hjd) {
                                            model.hjd = cb.isChecked();
                                        }

                                        if (hydSelected && model.hyd) {
                                            model.hyd = cb.isChecked();
                                        }
                                        break;
                                    case 1002:
                                        model.jx12 = cb.isChecked();
                                        break;
                                    case 1003:
                                        model.hjd = cb.isChecked();
                                        // Confirm is active only when the quota is met, and by
                                        // then the loop below has disabled every unchecked box. So
                                        // when dhmComplete is false, only checked, enabled boxes
                                        // take the first branch and get dhm set to true. The else
                                        // branch only ever sets dhm to true, when tag_enable is
                                        // true, and never clears it.
                                        if (!dhmComplete && cb.isEnabled()) {
                                            model.dhm = cb.isChecked();
                                        } else {
                                            if (cb.getTag(R.id.tag_enable) != null
                                                    && (boolean) cb.getTag(R.id.tag_enable)) {
                                                model.dhm = (boolean) cb.getTag(R.id.tag_enable);
                                            }
                                        }
                                        break;
                                    case 1004:
                                        model.hyd = cb.isChecked();
                                        // Mirrors the 1003 branch, with hyd as the flag taken from
                                        // the check state.
                                        if (!dhmComplete && cb.isEnabled()) {
                                            model.dhm = cb.isChecked();
                                        } else {
                                            if (cb.getTag(R.id.tag_enable) != null
                                                    && (boolean) cb.getTag(R.id.tag_enable)) {
                                                model.dhm = (boolean) cb.getTag(R.id.tag_enable);
                                            }
                                        }
                                        break;


                                    case 1005:
                                        model.hs3 = cb.isChecked();
                                        break;
                                    case 1006:
                                        model.l4m = cb.isChecked();
                                        break;
                                }
                            }
                    );

                    // The launch intent itself is returned as the result data, after the models
                    // were changed in place above.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                });
            } else {
                binding.tvConfirm.setTextColor(getResources().getColor(R.color.color_gray_a0a0a0));
                binding.tvConfirm.setBackgroundResource(R.drawable.btn_bg_radius);

                // An empty handler replaces the active one, so a tap below the quota does nothing.
                AppUtil.debounceClick(binding.tvConfirm, view -> {

                });
            }

            // At or above the quota, every unchecked box is disabled so no more can be picked,
            // while checked ones stay enabled so a pick can be undone. Below the quota, each box
            // returns to its tag_enable value, or to enabled when no such tag was set.
            Observable.range(0, binding.gvBallSelectA.getChildCount()).subscribe(
                    index -> {
                        View ballView = binding.gvBallSelectA.getChildAt(index);
                        CheckBox cb = ballView.findViewById(R.id.cb_ball_num);
                        if (enabled) {
                            if (!cb.isChecked()) {
                                cb.setEnabled(false);
                            }
                        } else {
                            if (cb.getTag(R.id.tag_enable) != null) {
                                cb.setEnabled((boolean) cb.getTag(R.id.tag_enable));
                            } else {
                                cb.setEnabled(true);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Base list adapter shared with the second selection screen. A null list becomes an empty one,
     * so getCount returns 0.
     */
    public static abstract class CheckableListAdapter<T> extends BaseAdapter {
        protected ArrayList<T> items;

        public CheckableListAdapter(ArrayList<T> items) {
            if (items != null) {
                this.items = items;
            } else {
                this.items = new ArrayList<>();
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).hashCode();
        }
    }
}
