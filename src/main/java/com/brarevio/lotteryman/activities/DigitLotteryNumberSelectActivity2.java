/*
 * Shows three separate ball grids, one per inner list of the "ball_model" extra; each grid must
 * reach five checked balls before confirm is enabled. onCreate hides the single grid and count
 * text of the shared layout, shows the multi-grid container and builds one GridBallAdapter per
 * list. Every check change runs updateGrid for that grid, which caps its own selection and then
 * reads all adapters through the shared adapters list to decide the confirm button. On confirm,
 * each model's l4m flag is set from its box across all grids, and RESULT_OK is returned.
 */
package com.brarevio.lotteryman.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import com.brarevio.lottery.model.BallCheckedDataModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.ExpandGridView;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.BallNumItemBinding;
import com.brarevio.lotteryman.binding.BallSelectBaseBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class DigitLotteryNumberSelectActivity2 extends FragmentActivity {

    private BallSelectBaseBinding binding;
    private ArrayList<GridBallAdapter> adapters;
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_digit_lottery_number_select);

        getIntent().getIntExtra("ball_type", -1);
        binding.tvTitle.setText(title);
        AppUtil.debounceClick(binding.ivClose, view -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        binding.gvBallSelectA.setVisibility(View.GONE);
        binding.llBallSelect.setVisibility(View.VISIBLE);
        binding.tvSelectedBallCount.setVisibility(View.GONE);
        binding.tvTitle.setText("五码定位");
        binding.ivHeader.setImageResource(R.drawable.wmdw_header);

        // The extra is read as a raw list whose elements are each cast to a list of models. Index
        // 0 feeds grid B, 1 feeds grid C and 2 feeds grid D, matching the setAdapter calls below.
        ArrayList ballSelectedDatas = getIntent().getParcelableArrayListExtra("ball_model");
        adapters = new ArrayList<>();
        Observable.range(0, ballSelectedDatas.size()).subscribe(
                index -> {
                    ExpandGridView sourceView = null;
                    switch (index) {
                        case 0:
                            sourceView = binding.gvBallSelectB;
                            break;
                        case 1:
                            sourceView = binding.gvBallSelectC;
                            break;
                        case 2:
                            sourceView = binding.gvBallSelectD;
                            break;
                    }
                    // range runs synchronously, so adapters is filled in index order before
                    // setAdapter reads positions 0 to 2.
                    adapters.add(new GridBallAdapter((ArrayList<BallCheckedDataModel>) ballSelectedDatas.get(index), sourceView));
                }
        );

        binding.gvBallSelectB.setAdapter(adapters.get(0));
        binding.gvBallSelectC.setAdapter(adapters.get(1));
        binding.gvBallSelectD.setAdapter(adapters.get(2));
    }

    public class GridBallAdapter extends DigitLotteryNumberSelectActivity.CheckableListAdapter<BallCheckedDataModel> {
        private GridView gridView;
        /**
         * True once this grid has five or more checked boxes. Other adapters read it when deciding
         * the confirm button, so it holds the value from this grid's most recent updateGrid.
         */
        private boolean allSelected;


        public void updateGrid() {
            int[] selectedNum = {0};
            Observable.range(0, gridView.getChildCount()).subscribe(
                    index -> {
                        View ballView = gridView.getChildAt(index);
                        CheckBox cb = ballView.findViewById(R.id.cb_ball_num);
                        if (cb.isChecked()) selectedNum[0]++;
                    }
            );
            // Five is the fixed quota per grid. For example, four checked leaves allSelected
            // false, and every box stays free to toggle subject to tag_enable.
            allSelected = selectedNum[0] >= 5;

            Observable.range(0, gridView.getChildCount()).subscribe(
                    index -> {
                        View ballView = gridView.getChildAt(index);
                        CheckBox cb = ballView.findViewById(R.id.cb_ball_num);
                        // When the grid is full, unchecked boxes are disabled to stop a sixth
                        // pick, while checked ones stay enabled so a pick can be undone. Otherwise
                        // boxes return to their tag_enable value, or to enabled without one.
                        if (allSelected) {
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

            // any emits true when at least one grid has fewer than five checked, which greys
            // confirm and gives it an empty handler. Only when every grid is full does the red
            // confirm get the write-back handler.
            Observable.fromIterable(adapters).any(adapter -> !adapter.allSelected).subscribe(
                    allUnSelected -> {
                        if (allUnSelected) {
                            binding.tvConfirm.setTextColor(getResources().getColor(R.color.color_gray_a0a0a0));
                            binding.tvConfirm.setBackgroundResource(R.drawable.btn_bg_radius);

                            AppUtil.debounceClick(binding.tvConfirm, view -> {

                            });
                        } else {
                            binding.tvConfirm.setTextColor(getResources().getColor(R.color.color_white_ffffff));
                            binding.tvConfirm.setBackgroundResource(R.drawable.btn_red_bg_radius);

                            AppUtil.debounceClick(binding.tvConfirm, view -> {
                                // Writes l4m from every attached box in all three grids, not just
                                // the grid whose change triggered this update.
                                Observable.fromIterable(adapters).subscribe(
                                        childAdapter -> Observable.range(0, childAdapter.gridView.getChildCount()).subscribe(
                                                index -> {
                                                    View ballView = childAdapter.gridView.getChildAt(index);
                                                    CheckBox cb = ballView.findViewById(R.id.cb_ball_num);
                                                    BallCheckedDataModel model = (BallCheckedDataModel) cb.getTag();
                                                    model.l4m = cb.isChecked();
                                                }
                                        )
                                );

                                setResult(RESULT_OK, getIntent());
                                finish();
                            });
                        }
                    }
            );
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BallNumItemBinding ballNumItemBinding = DataBindingUtil.inflate(LayoutInflater.from(DigitLotteryNumberSelectActivity2.this), R.layout.lottery_ball_check_box, null, false);
            ballNumItemBinding.cbBallNum.setText(items.get(position).num);
            ballNumItemBinding.cbBallNum.setTag(items.get(position));

            // A ball flagged hs3 is disabled and tagged false, so later updateGrid calls keep it
            // disabled; otherwise an l4m flag pre-checks it.
            if (items.get(position).hs3) {
                ballNumItemBinding.cbBallNum.setEnabled(false);
                ballNumItemBinding.cbBallNum.setTag(R.id.tag_enable, false);
            } else if (items.get(position).l4m) {
                ballNumItemBinding.cbBallNum.setChecked(true);
            }

            // Attached after the initial check state, so pre-checking does not run updateGrid for
            // each row.
            ballNumItemBinding.cbBallNum.setOnCheckedChangeListener(
                    (v, isChecked) -> {
                        updateGrid();
                    }
            );
            // Posting the update after the last row lets it see the attached rows, which sets the
            // initial disabled states and the confirm look.
            if (position == getCount() - 1) {
                AndroidSchedulers.mainThread().createWorker().schedule(
                        () -> {
                            updateGrid();
                        }
                );
            }
            return ballNumItemBinding.getRoot();
        }

        /**
         * gridView must be the grid this adapter is set on, since updateGrid and the confirm
         * handler read check boxes from its children.
         */
        private GridBallAdapter(ArrayList<BallCheckedDataModel> items, GridView gridView) {
            super(items);
            this.gridView = gridView;
        }
    }
}
