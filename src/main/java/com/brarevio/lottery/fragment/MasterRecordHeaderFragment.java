/*
 * Shows a two-cell summary of one order record: the first cell holds a hit rate as a percentage
 * with a caption, and the second holds either a streak figure or a count for the highest prize
 * tier won. Data comes in through the arguments Bundle that newInstance builds and onCreate reads,
 * or later through setData. Both paths end in refreshViews, which writes into the binding inflated
 * in onCreateView. refreshViews returns early when no model is set, but otherwise it needs that
 * binding, so setData must not run before the view exists.
 */
package com.brarevio.lottery.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lottery.model.HbbModel;
import com.brarevio.lottery.model.Order2DataModel;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.DualItemBaseBinding;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MasterRecordHeaderFragment extends Fragment {
    private DualItemBaseBinding binding;
    private Order2DataModel model;
    private String gameName;

    public static MasterRecordHeaderFragment newInstance(Order2DataModel dataModel, String gameName) {

        MasterRecordHeaderFragment fragment = new MasterRecordHeaderFragment();
        Bundle bundle = new Bundle();
        // A missing Hbb is replaced by a new HbbModel(0, 0, 0) before parceling, so fragments
        // built here never take the null-Hbb branch in refreshViews.
        if (dataModel.getHbb() == null)
            dataModel.setHbb(new HbbModel(0, 0, 0));

        bundle.putParcelable("game_model", dataModel);
        bundle.putString("game_name", gameName);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A null model is ignored, which keeps the previous data on screen; otherwise the views are
     * redrawn at once.
     */
    public void setData(Order2DataModel model, String gameName) {
        if (model == null) return;
        this.model = model;
        this.gameName = gameName;
        refreshViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        model = bundle.getParcelable("game_model");
        // The game name defaults to empty, which matches none of the name checks in refreshViews.
        gameName = bundle.getString("game_name", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_master_record_record, container, false);
        refreshViews();
        return binding.getRoot();
    }

    private void refreshViews() {
        if (model == null) return;
        // The first two game names only change the first-prize caption, while the name checked on
        // the next line switches the second cell to the prize-tier display.
        boolean isDirectSelect = "福彩3D".equals(gameName) || "排列三".equalsIgnoreCase(gameName);
        boolean isWinLose = "胜负彩".equals(gameName);

        // The hit rate is fwc out of fc, and an fc of zero gives a literal 0% so formatPercent
        // never divides by zero. For example, fwc 7 and fc 9 give 77.77…, which rounds half-up
        // with 0 decimals to 78%.
        SpannableString spannableString = new SpannableString(model.getFc() != 0 ? formatPercent(model.getFwc(), model.getFc(), 0) : "0%");
        // Shrinks only the final character, the percent sign, to 12dp.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.firstItem.tvValue.setText(spannableString);

        // Both captions start with a three-character heading plus its line break, and the two
        // spans below cover indices 0 to 4, exactly that heading. For example, fc 10 and fwc 6
        // give a second line of 近10中6.
        SpannableString spoList = isWinLose ? new SpannableString("命中率\n" + "平均中" + (int) model.getAvgfwc() + "场") : new SpannableString("命中率\n" + "近" + (int) model.getFc() + "中" + (int) model.getFwc());

        spoList.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spoList.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_black_333333)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.firstItem.tvLabel.setText(spoList);

        // Non-digit games other than win/lose show the highest streak hc, plus a second line with
        // lwc only when lwc is non-zero. Every other game falls through to the prize-tier display.
        if (!model.isDigit() && !isWinLose) {
            binding.secondItem.tvLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            binding.secondItem.tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.secondItem.tvValue.setText("" + model.getHc());
            // The heading is four characters, which matches the 0 to 4 span range used below.
            SpannableString spoList2 = new SpannableString("最高连红" + (model.getLwc() != 0 ? "\n最近" + model.getLwc() + "连红" : ""));
            spoList2.setSpan(new AbsoluteSizeSpan(13, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spoList2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_black_333333)), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.secondItem.tvLabel.setText(spoList2);
        } else {
            binding.secondItem.tvValue.setText("");
            binding.secondItem.tvLabel.setGravity(Gravity.START);
            SpannableString spoList2 = null;
            if (model.getHbb() == null) {
                binding.secondItem.tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_0, 0);
                spoList2 = new SpannableString("0次" + "\n" + "还没获奖");
            } else {
                // Tiers are checked from first to third, and only the highest non-zero one is
                // shown, each with its own icon. When all three are zero, the no-prize icon and
                // text are used.
                if (model.getHbb().get一等奖() > 0) {
                    binding.secondItem.tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_1, 0);
                    spoList2 = new SpannableString(model.getHbb().get一等奖() + "次" + "\n" + (isDirectSelect ? "中直选" : "中一等奖"));
                } else if (model.getHbb().get二等奖() > 0) {
                    binding.secondItem.tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_2, 0);
                    spoList2 = new SpannableString(model.getHbb().get二等奖() + "次" + "\n" + "中二等奖");
                } else if (model.getHbb().get三等奖() > 0) {
                    binding.secondItem.tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_3, 0);
                    spoList2 = new SpannableString(model.getHbb().get三等奖() + "次" + "\n" + "中三等奖");
                } else {
                    binding.secondItem.tvValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_price_0, 0);
                    spoList2 = new SpannableString("0次" + "\n" + "还没获奖");
                }
            }

            // The span covers the count and the 次 after it. For example, a label starting 3次
            // splits to "3" of length 1, so the range is 0 to 2 and enlarges 3次 to 17dp.
            spoList2.setSpan(new AbsoluteSizeSpan(17, true), 0, spoList2.toString().split("次")[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spoList2.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.second_theme_color)), 0, spoList2.toString().split("次")[0].length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.secondItem.tvLabel.setText(spoList2);
        }
    }

    /**
     * Computes a/b*100 with at most offset fraction digits, rounding half-up, and uses the default
     * locale's separators. The caller checks for a zero divisor before calling.
     */
    public static String formatPercent(double a, double b, int offset) {
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance();
        format.setMaximumFractionDigits(offset);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format((double) a / b * 100) + "%";
    }
}
