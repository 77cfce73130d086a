/*
 * Lets the user build a 14-match win/draw/lose lottery plan, narrow it to a pick-9 plan and then
 * release it. onCreateView requests the ZuCai14 game, and bindPlanData then runs on the main
 * thread to fill one three-checkbox row per match. Each row gets a listener that keeps the
 * selection counters, and bindPlanData also sets up a two-step next button. Every checkbox change
 * recomputes the amount through calculatePlanAmount and sumPlanProducts, which read the check
 * state of rowItems. The fields selectedCount, stage and isFirstStep are shared by these
 * listeners, and bindPlanData resets them before binding rows.
 */
package com.brarevio.lottery.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.api.ApiServices;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.SoccerBet310DataModel;
import com.brarevio.lottery.model.SoccerBet310Model;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.ReleasePlanEditActivity;
import com.brarevio.lotteryman.binding.SoccerBet310Binding2;
import com.brarevio.lotteryman.binding.SoccerBet310BindingBase;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SoccerBet310Fragment extends Fragment {

    SoccerBet310BindingBase binding;
    ProgressDialog loadingDialog;
    private Disposable gameRequest;
    /**
     * Second-step state: only the value 9 enables the pick-9 amount and the release;
     * bindPlanData's reset to 0 is the only assignment in this class.
     */
    int stage = 0;
    /**
     * Number of rows with at least one box checked; in step one both the amount and the next
     * button need exactly 14.
     */
    private int selectedCount = 0;
    int pendingCount = 0;
    /**
     * Total checked boxes across all rows, kept alongside selectedCount by the row listener.
     */
    private int checkedBoxCount = 0;
    /**
     * Stays true until the next button turns the 14 picks into the pick-9 step.
     */
    private boolean isFirstStep = true;

    /**
     * Row bindings in data list order; the amount calculation and both next-button steps walk this
     * list.
     */
    ArrayList<SoccerBet310Binding2> rowItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (SoccerBet310BindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_soccer_bet310, container, false);
        loadingDialog = DialogUtil.showProgress(getActivity());
        // The subscription is kept so onDestroyView can dispose it. Results are observed on the
        // main thread because bindPlanData touches views and the dialog.
        gameRequest = ApiServices.INSTANCE.getNetworkServiceInterface()
                .getGame("ZuCai14")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataModel<SoccerBet310Model>>() {
                    @Override
                    public void accept(final BaseDataModel<SoccerBet310Model> model) {
                        bindPlanData(model, inflater);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        DialogUtil.dismissProgress(loadingDialog);
                    }
                });
        // Returns the view before the response arrives; the rows appear when bindPlanData runs.
        return binding .getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a late response from binding rows into a destroyed view; the progress
        // dialog is dismissed in either case.
        if (gameRequest != null) {
            gameRequest.dispose();
        }
        DialogUtil.dismissProgress(loadingDialog);
        super.onDestroyView();
    }

    public static SoccerBet310Fragment newInstance() {
        SoccerBet310Fragment SoccerBet310Fragment = new SoccerBet310Fragment();
        return SoccerBet310Fragment;
    }

    /**
     * Binds a game response. It resets the step state, installs the issue picker, adds one row per
     * match with the counting listener, then sets up the two-step next button. Each call appends
     * to rowItems and matchList rather than replacing them.
     */
    void bindPlanData(final BaseDataModel<SoccerBet310Model> model, final LayoutInflater inflater) {
        DialogUtil.dismissProgress(loadingDialog);
        binding.header.setModel(model.model.getEntity());
        // The root tag holds the SoccerBet310Model; the row listener stores the price on it and
        // the release step sends it to ReleasePlanEditActivity.
        binding.getRoot().setTag(model.model);
        stage = 0;
        selectedCount = 0;
        pendingCount = 0;
        checkedBoxCount = 0;
        isFirstStep = true;
        binding.nextButton.setText("下一步");
        binding.header.titleText.setText("选择14场方案");
        binding.summaryText.setText("已经选择0场\n金额0元");

        // Opens a single-choice dialog listing the issue of every entity in the entity list.
        AppUtil.debounceClick(binding.header.issueText, new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                List<String> issues = new ArrayList<>();
                builder.setTitle("选择期次");

                Observable.fromIterable(model.model.getEntityList()).subscribe(new IssueCollector(SoccerBet310Fragment.this, issues));
                final CharSequence[] items = issues.toArray(new CharSequence[]{});
                // indexOf returns -1 when the current issue is not in the list, which leaves no
                // item preselected.
                builder.setSingleChoiceItems(items, issues.indexOf(model.model.getEntity().getIssue()), new ZuCai14DialogClickListener(SoccerBet310Fragment.this, items, inflater)).show();
            }
        });
        Observable.fromIterable(model.model.getDataList()).subscribe(new Consumer<SoccerBet310DataModel>() {
            @Override
            public void accept(final SoccerBet310DataModel item) {
                // Rows are inflated without a parent and added to matchList below, with a fixed
                // height and a bottom margin taken from dimens.
                final SoccerBet310Binding2 row = (SoccerBet310Binding2) DataBindingUtil.inflate(inflater, R.layout.layout_soccer_bet_310_item, null, false);
                item.setHomepic("");
                item.setGuestpic("");

                rowItems.add(row);

                row.setModel(item);

                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.view_height_110dp));
                layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.view_height_10dp);
                binding.matchList.addView(row.getRoot(), layoutParams);
                // One listener serves all three boxes of this row. It runs after the box has
                // changed, so only the two other boxes show whether the row as a whole changed its
                // selected state.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A row counts once however many boxes it has. Checking a box in an empty
                        // row raises selectedCount from 3 to 4, but checking a second box in that
                        // row leaves it at 4. Unchecking lowers it only when the last checked box
                        // of the row goes.
                        if (isChecked) {
                            checkedBoxCount++;
                            switch (buttonView.getId()) {
                                case R.id.cb_0:
                                    if (!row.second.isChecked() && !row.third.isChecked())
                                        selectedCount++;
                                    break;
                                case R.id.cb_1:
                                    if (!row.first.isChecked() && !row.third.isChecked())
                                        selectedCount++;
                                    break;
                                case R.id.cb_3:
                                    if (!row.second.isChecked() && !row.first.isChecked())
                                        selectedCount++;
                                    break;
                            }
                        } else {
                            checkedBoxCount--;
                            switch (buttonView.getId()) {
                                case R.id.cb_0:
                                    if (!row.second.isChecked() && !row.third.isChecked())
                                        selectedCount--;
                                    break;
                                case R.id.cb_1:
                                    if (!row.first.isChecked() && !row.third.isChecked())
                                        selectedCount--;
                                    break;
                                case R.id.cb_3:
                                    if (!row.second.isChecked() && !row.first.isChecked())
                                        selectedCount--;
                                    break;
                            }
                        }

                        // During step one this stays 0 until exactly 14 rows are selected.
                        int planAmount = calculatePlanAmount();
                        binding.summaryText.setText("已经选择:" + selectedCount + "场\n方案金额:" + planAmount + "元");
                        // Over 1024, unchecked boxes are disabled and checked ones stay enabled,
                        // so the user can only remove picks until the amount falls back within the
                        // limit.
                        if (planAmount > 1024) {
                            Observable.fromIterable(rowItems).subscribe(new Consumer<SoccerBet310Binding2>() {
                                @Override
                                public void accept(SoccerBet310Binding2 binding2) {
                                    binding2.first.setEnabled(binding2.first.isChecked());
                                    binding2.second.setEnabled(binding2.second.isChecked());
                                    binding2.third.setEnabled(binding2.third.isChecked());

                                    Consumer<View> listener = new Consumer<View>() {
                                        @Override
                                        public void accept(View view) {
                                            ToastUtil.showToast(getActivity(), "14场胜负彩方案金额最多1024元");
                                        }
                                    };

                                    AppUtil.debounceClick(binding2.third, listener);
                                    AppUtil.debounceClick(binding2.second, listener);
                                    AppUtil.debounceClick(binding2.first, listener);
                                }
                            });
                            binding.nextButton.setEnabled(false);
                        } else {
                            // The price is stored only for amounts from 1 to 1024, so the model
                            // keeps the last in-range value.
                            if (planAmount > 0)
                                ((SoccerBet310Model) binding.getRoot().getTag()).setPrice(planAmount);

                            // Moving on needs exactly 14 selected rows.
                            binding.nextButton.setEnabled(selectedCount == 14 ? true : false);

                            // Back within the limit, every box is enabled again and the
                            // limit-message listener is replaced by one that does nothing.
                            Observable.fromIterable(rowItems).subscribe(new Consumer<SoccerBet310Binding2>() {
                                @Override
                                public void accept(SoccerBet310Binding2 binding2) {
                                    binding2.first.setEnabled(true);
                                    binding2.second.setEnabled(true);
                                    binding2.third.setEnabled(true);

                                    Consumer<View> listener = new Consumer<View>() {
                                        @Override
                                        public void accept(View view) {
                                        }
                                    };

                                    AppUtil.debounceClick(binding2.third, listener);
                                    AppUtil.debounceClick(binding2.second, listener);
                                    AppUtil.debounceClick(binding2.first, listener);
                                }
                            });
                        }
                    }
                };
                row.third.setOnCheckedChangeListener(onCheckedChangeListener);
                row.second.setOnCheckedChangeListener(onCheckedChangeListener);
                row.first.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // Two-step button: the first press freezes the 14-match picks and switches the rows to
        // pick-9 mode, and later presses release the pick-9 plan.
        AppUtil.debounceClick(binding.nextButton, new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                if (isFirstStep) {
                    if (selectedCount < 14) {
                        ToastUtil.showToast(getActivity(), "请选择14场比赛");
                    } else {
                        // Step-one picks are copied to each row's model: third box to win, second
                        // to draw, first to lose.
                        Observable.fromIterable(rowItems).subscribe(new Consumer<SoccerBet310Binding2>() {
                            @Override
                            public void accept(SoccerBet310Binding2 binding2) {
                                binding2.getModel().setWin(binding2.third.isChecked());
                                binding2.getModel().setDraw(binding2.second.isChecked());
                                binding2.getModel().setLose(binding2.first.isChecked());
                            }
                        });

                        Observable.fromIterable(rowItems).subscribe(new Consumer<SoccerBet310Binding2>() {
                            @Override
                            public void accept(final SoccerBet310Binding2 binding2) {
                                final SoccerBet310CheckChangeListener listener = new SoccerBet310CheckChangeListener(SoccerBet310Fragment.this, binding2);
                                // Listeners are removed first so the setChecked(false) calls below
                                // don't reach the step-one listener and change selectedCount or
                                // the amount.
                                binding2.first.setOnCheckedChangeListener(null);
                                binding2.second.setOnCheckedChangeListener(null);
                                binding2.third.setOnCheckedChangeListener(null);

                                Consumer<View> listener1 = new Consumer<View>() {
                                    @Override
                                    public void accept(View view) {
                                    }
                                };
                                // A box left unchecked in step one is blocked with the disabled
                                // background and the "block" tag. A checked box is cleared so it
                                // can be picked again. This limits pick-9 choices to the step-one
                                // picks.
                                if (!binding2.first.isChecked()) {
                                    binding2.first.setBackgroundResource(R.drawable.selector_bg_checked_red_unchecked_white_radius_enable_bg);
                                    binding2.first.setEnabled(false);
                                    binding2.first.setTag("block");
                                } else {
                                    AppUtil.debounceClick(binding2.first, listener1);
                                    binding2.first.setChecked(false);
                                }
                                if (!binding2.second.isChecked()) {
                                    binding2.second.setBackgroundResource(R.drawable.selector_bg_checked_red_unchecked_white_radius_enable_bg);
                                    binding2.second.setEnabled(false);
                                    binding2.second.setTag("block");
                                } else {
                                    AppUtil.debounceClick(binding2.second, listener1);
                                    binding2.second.setChecked(false);
                                }
                                if (!binding2.third.isChecked()) {
                                    binding2.third.setBackgroundResource(R.drawable.selector_bg_checked_red_unchecked_white_radius_enable_bg);
                                    binding2.third.setEnabled(false);
                                    binding2.third.setTag("block");
                                } else {
                                    AppUtil.debounceClick(binding2.third, listener1);
                                    binding2.third.setChecked(false);
                                }
                                // The step-two listener is attached only after the boxes are
                                // cleared.
                                binding2.first.setOnCheckedChangeListener(listener);
                                binding2.second.setOnCheckedChangeListener(listener);
                                binding2.third.setOnCheckedChangeListener(listener);
                            }
                        });
                        binding.header.titleText.setText("选择任九方案");
                        ToastUtil.showToast(getActivity(), "请选择任九比赛");
                        binding.nextButton.setText("去发布");
                        // The button starts out disabled in step two.
                        binding.nextButton.setEnabled(false);
                        isFirstStep = false;
                    }
                } else {
                    // Release needs stage 9 and a positive amount; otherwise the pick-9 reminder
                    // is shown.
                    if (stage == 9) {
                        if (calculatePlanAmount() > 0) {
                            Observable.fromIterable(rowItems).subscribe(new Consumer<SoccerBet310Binding2>() {
                                @Override
                                public void accept(SoccerBet310Binding2 binding2) {
                                    // Pick-9 choices use the same box mapping as step one: third
                                    // is win, second is draw, first is lose.
                                    binding2.getModel().setWin9(binding2.third.isChecked());
                                    binding2.getModel().setDraw9(binding2.second.isChecked());
                                    binding2.getModel().setLose9(binding2.first.isChecked());
                                }
                            });
                            Intent intent = new Intent(getActivity(), ReleasePlanEditActivity.class);
                            final SoccerBet310Model model = ((SoccerBet310Model) binding.getRoot().getTag());
                            intent.putExtra("data_model", model);
                            String postIssue = binding.header.issueText.getText().toString();
                            // Drops the last character of the issue text, so "123期" becomes "123";
                            // an empty issue text makes substring throw.
                            model.setPostIssue(postIssue.substring(0, postIssue.length() - 1));
                            AppUtil.startActivitySafely(getActivity(), intent);
                        } else {
                            ToastUtil.showToast(getActivity(), "请选择9场比赛");
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "请选择9场比赛");
                    }
                }
            }
        });
    }

    /**
     * Returns every subset of size need from mother, or null when need exceeds the array length. A
     * flag array marks the chosen positions with ones. For mother {1,2,3} and need 2 the flags go
     * 110, 101, 011, giving {1,2}, {1,3}, {2,3}.
     */
    public List<int[]> combinations(int[] mother, int need) {
        int mn = mother.length;
        if (need > mn) {
            return null;
        }
        List<int[]> cList = new ArrayList<>();
        int flags[] = new int[mn];
        for (int i = 0; i < mn; i++) {
            flags[i] = 0;
        }
        for (int i = 0; i < need; i++) {//初始化使用首位need个数来初始化选择组合
            flags[i] = 1;
        }
        while (true) {
            cList.add(eachCombination(flags, mother, need));//此次组合方案存入

            // m stays 0 when no "10" pair is found.
            int m = 0;
            for (int i = 0; i < mn - 1; i++) {
                if (flags[i] == 1 && flags[i + 1] == 0) { //找到其中的“10”进行变幻获得下一种搭配方式
                    flags[i] = 0; //单个数字交换
                    flags[i + 1] = 1;
                    m = i; //记录交换的位置
                    break;
                }
            }

            //把交换点左侧的1全部移到最左边
            int n = 0;
            for (int i = 0; i < m; i++) {// calculate the number of 1s before the swapped location 计算交换点左侧为1的个数
                if (flags[i] == 1) {

                    n++;

                }

            }

            // Repacks those n ones at the left edge. For four flags, 0110 swaps at index 2 to
            // 0101, and the single one left of it moves to the front, giving 1001.
            for (int i = 0; i < m; i++) {
                if (i < n) {
                    flags[i] = 1;
                } else {
                    flags[i] = 0;
                }
            }

            //测试最低need位是否全部选中
            boolean flag = true;
            // The last need positions all being set marks the final combination.
            for (int i = mn - need; i < mn; i++) {
                if (flags[i] != 0) {
                    continue;
                }
                flag = false;
                break;
            }
            // if so, end loop.
            if (flag) {
                // When need equals the array length, no "10" pair exists, so the first pass
                // already stops here and the full array is added a second time.
                cList.add(eachCombination(flags, mother, need));
                break;

            }

        }
        return cList;

    }

    //根据flags的值输出mother相应的子组合
    private int[] eachCombination(int[] flags, int[] mother, int need) {
        // Takes the mother values at flagged positions in order. More than need ones would overrun
        // the array, and fewer would leave trailing zeros.
        int[] combination = new int[need];
        int j = 0;
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] == 1) {
                combination[j++] = mother[i];
            }
        }
        return combination;
    }

    /**
     * 计算方案金额，分为两种情况，前14之选玩法和9选1任玩法
     *
     * @return 返回方案的注数乘以两元得到方案金额
     */
    final int calculatePlanAmount() {
        // Step one yields an amount only at exactly 14 selected rows, with one slot per row.
        if (isFirstStep && selectedCount == 14) {
            return sumPlanProducts(new int[selectedCount]);
        }
        // Step two uses nine slots: picked rows after the ninth are ignored, and unfilled slots
        // stay 0.
        if (stage == 9) {
            return sumPlanProducts(new int[9]);
        }
        return 0;
    }

    /**
     * 按照14选9的方式来获取每行的数值存入数组中，然后叠加数组中所有可能的乘积乘以2，就是金额
     *
     * @param allPossibleNums 存放每行选中数目的数组
     */
    private int sumPlanProducts(final int[] allPossibleNums) {
        // Puts the pick count of each picked row into the slots, then sums the products over the
        // combinations of full length.
        final int[] iSelected = {0};
        Observable.fromIterable(rowItems).subscribe(new Consumer<SoccerBet310Binding2>() {
            @Override
            public void accept(SoccerBet310Binding2 binding2) {
                int count = 0;
                // count ends as the number of checked boxes in the row, from 0 to 3.
                if (binding2.first.isChecked()) {
                    count = 1;
                }
                if (binding2.second.isChecked()) {
                    count++;
                }
                if (binding2.third.isChecked()) {
                    count++;
                }
                // Rows without picks are skipped, and no more rows than slots are stored; an
                // unfilled slot stays 0 and makes the product 0.
                if (count > 0 && iSelected[0] < allPossibleNums.length) {
                    allPossibleNums[iSelected[0]++] = count;
                }
            }
        });
        // need equals the length, so the list holds the full array twice and the sum is twice the
        // product of the counts. For example, 14 rows with one pick each give 2, and ten rows with
        // two picks give 2 × 1024 = 2048, which is over the limit.
        List<int[]> list = combinations(allPossibleNums, allPossibleNums.length);
        final int[] sum = {0};
        Observable.fromIterable(list).subscribe(new Consumer<int[]>() {
            @Override
            public void accept(final int[] nums) {
                final int[] multi = {1};
                Observable.range(0, nums.length).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        int i = nums[integer];
                        multi[0] *= i;
                    }
                });
                sum[0] += multi[0];
            }
        });
        return sum[0];
    }
}
