/*
 * Keeps the fragment's selection counters in step with its row checkboxes and enforces a
 * plan-amount cap. Each change raises or lowers two shared counters on the fragment: pendingCount
 * for every check or uncheck, and stage for rows with at least one pick. It then asks the fragment
 * for the plan amount and redraws the summary. Above 128, unchecked non-blocked boxes are disabled
 * and the next button is turned off; otherwise boxes are re-enabled and next is enabled only when
 * stage is exactly 9.
 */
package com.brarevio.lottery.fragment;

import android.widget.CompoundButton;

import com.brarevio.lottery.model.SoccerBet310Model;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.SoccerBet310Binding2;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

class SoccerBet310CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SoccerBet310Fragment fragment;
    /**
     * Holds the three boxes of one row; each case reads the other two to tell whether the row's
     * pick count crosses zero.
     */
    final SoccerBet310Binding2 checkBoxGroup;

    SoccerBet310CheckChangeListener(SoccerBet310Fragment soccerbet310fragment, SoccerBet310Binding2 soccerbet310binding2) {
        this.fragment = soccerbet310fragment;
        this.checkBoxGroup = soccerbet310binding2;


    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Stage goes up only when this box is the row's first pick, with both siblings unchecked;
        // checking a second box in a row that already has one leaves stage unchanged.
        if (flag) {
            this.fragment.pendingCount = this.fragment.pendingCount + 1;
            switch (compoundbutton.getId()) {
                case R.id.cb_0:
                    if (!this.checkBoxGroup.second.isChecked() && !this.checkBoxGroup.third.isChecked()) {
                        this.fragment.stage = this.fragment.stage + 1;
                    }

                    break;

                case R.id.cb_1:
                    if (!this.checkBoxGroup.first.isChecked() && !this.checkBoxGroup.third.isChecked()) {
                        this.fragment.stage = this.fragment.stage + 1;
                    }
                    break;

                case R.id.cb_3:
                    if (!this.checkBoxGroup.second.isChecked() && !this.checkBoxGroup.first.isChecked()) {
                        this.fragment.stage = this.fragment.stage + 1;
                    }

                    break;
            }
        } else {
            // Stage drops only when the box just cleared was the row's last pick.
            this.fragment.pendingCount = this.fragment.pendingCount - 1;
            switch (compoundbutton.getId()) {
                case R.id.cb_0:
                    if (!this.checkBoxGroup.second.isChecked() && !this.checkBoxGroup.third.isChecked()) {
                        this.fragment.stage = this.fragment.stage - 1;
                    }

                    break;

                case R.id.cb_1:
                    if (!this.checkBoxGroup.first.isChecked() && !this.checkBoxGroup.third.isChecked()) {
                        this.fragment.stage = this.fragment.stage - 1;
                    }

                    break;

                case R.id.cb_3:
                    if (!this.checkBoxGroup.second.isChecked() && !this.checkBoxGroup.first.isChecked()) {
                        this.fragment.stage = this.fragment.stage - 1;
                    }

                    break;
            }
        }
        // The summary shows this amount before the cap check, so an over-limit amount is still
        // displayed.
        int i = this.fragment.calculatePlanAmount();
        this.fragment.binding.summaryText.setText((new StringBuilder()).append("已经选择:").append(this.fragment.stage).append("场\n方案金额:").append(i).append("元").toString());
        // Over the cap, each non-blocked box stays enabled only if it is checked, so picks can be
        // removed but not added. Every box also gets a debounced click handler that shows the 128
        // limit toast; boxes tagged "block" keep their enabled state.
        if (i > 128) {
            Observable.fromIterable(fragment.rowItems).subscribe(soccer310RowItem -> {
                if (!"block".equals(soccer310RowItem.first.getTag())) {
                    soccer310RowItem.first.setEnabled(soccer310RowItem.first.isChecked());
                }
                if (!"block".equals(soccer310RowItem.second.getTag())) {
                    soccer310RowItem.second.setEnabled(soccer310RowItem.second.isChecked());
                }
                if (!"block".equals(soccer310RowItem.third.getTag())) {
                    soccer310RowItem.third.setEnabled(soccer310RowItem.third.isChecked());
                }
                Consumer onclick = new Consumer<Object>() {


                    @Override
                    public void accept(Object view1) {
                        ToastUtil.showToast(fragment.getActivity(), "任九胜负彩方案金额最多128元");
                    }
                };

                AppUtil.debounceClick(soccer310RowItem.third, onclick);
                AppUtil.debounceClick(soccer310RowItem.second, onclick);
                AppUtil.debounceClick(soccer310RowItem.first, onclick);
            });
            // Returning here skips the price update and leaves next disabled whatever the stage.
            fragment.binding.nextButton.setEnabled(false);
            return;
        }
        // A zero amount leaves the root view's model untouched; any positive amount within the cap
        // is written through setPrice9.
        if (i > 0) {
            ((SoccerBet310Model) fragment.binding.getRoot().getTag()).setPrice9(i);
        }
        boolean flag1 = false;
        // Next is enabled only at exactly nine picked rows; eight or ten both disable it.
        if (fragment.stage == 9) {
            flag1 = true;
        }
        fragment.binding.nextButton.setEnabled(flag1);
        // Re-enables every non-blocked box, undoing any earlier freeze, and replaces the
        // limit-toast handler.
        Observable.fromIterable(fragment.rowItems).subscribe(soccer310RowItem -> {
            if (!"block".equals(soccer310RowItem.first.getTag())) {
                soccer310RowItem.first.setEnabled(true);
            }
            if (!"block".equals(soccer310RowItem.second.getTag())) {
                soccer310RowItem.second.setEnabled(true);
            }
            if (!"block".equals(soccer310RowItem.third.getTag())) {
                soccer310RowItem.third.setEnabled(true);
            }
            // under the limit a click needs no warning
            Consumer onclick = new Consumer<Object>() {


                @Override
                public void accept(Object view1) {
                }
            };

            AppUtil.debounceClick(soccer310RowItem.third, onclick);
            AppUtil.debounceClick(soccer310RowItem.second, onclick);
            AppUtil.debounceClick(soccer310RowItem.first, onclick);
        });
    }
}
