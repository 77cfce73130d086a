package com.brarevio.lotteryman.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.TextView;

import app.event.ReleasePlanState;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.model.SoccerBet310DataModel;
import com.brarevio.lottery.model.SoccerBet310Model;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.ActivityReleaseEditBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The last step of releasing a plan: shows the picks, takes a price and a reason, and submits.
 * The picks come either as extra "data_model" (SoccerBet310Model, 足彩 任九, with its postIssue)
 * or, from ReleasePlanFragment, as the ReleasePlanState posted just after this screen starts. A reason holding a
 * shield word (loaded by ReleaseLotteryPlanActivity) is refused before any request.
 */
public class ReleasePlanEditActivity extends BaseActivity {

    private ActivityReleaseEditBinding binding;
    private String gameName = "";
    private String issues = "";
    private String plan = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_edit);
        binding.toolbar.setNavigationIcon(R.drawable.top_back_left_icon);
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.etPrice.setHint("价格(元)");
        binding.etRemark.setHint("推荐理由");
        binding.tvSubmit.setText(R.string.go_release_plan);
        AppUtil.debounceClick(binding.tvSubmit, v -> submit());

        SoccerBet310Model model = getIntent().getParcelableExtra("data_model");
        if (model != null) {
            showSoccerBet310(model);
        } else {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleasePlanState(ReleasePlanState state) {
        EventBus.getDefault().unregister(this);
        gameName = state.getGameName();
        binding.tvTitle.setText(gameName);

        ArrayList<JcDataItem> items = new ArrayList<>(state.getItems());
        int size = items.size();
        int[] pickCounts = new int[size];
        boolean[] spf = new boolean[size], rqspf = new boolean[size], zjq = new boolean[size], jl = new boolean[size];
        Observable.range(0, size).subscribe(new ReleasePlanEditConsumer(items, pickCounts, spf, rqspf, zjq, jl));

        StringBuilder issueText = new StringBuilder();
        StringBuilder planText = new StringBuilder();
        for (int i = 0; i < size; i++) {
            JcDataItem item = items.get(i);
            StringBuilder plays = new StringBuilder();
            if (spf[i]) plays.append(" 胜平负");
            if (rqspf[i]) plays.append(" 让球胜平负");
            if (zjq[i]) plays.append(" 总进球");
            if (jl[i]) plays.append(" 篮球");
            if (StringUtils.isNotBlank(item.checkedOdds)) plays.append(" 赔率").append(item.checkedOdds);
            addRow(item.LeagueName + " " + item.IssueShort + "\n" + item.HomeTeamName + " VS " + item.GuestTeamName
                    + "  选" + pickCounts[i] + "项" + plays);
            issueText.append(i > 0 ? "," : "").append(item.IssueShort);
            planText.append(i > 0 ? ";" : "").append(item.IssueShort).append(":").append(plays.toString().trim());
        }
        issues = issueText.toString();
        plan = planText.toString();
    }

    /**
     * Fills the flags of the pick at index: the number of options chosen and whether it has win/draw/
     * loss, handicap, total-goals or basketball options. Run by ReleasePlanEditConsumer.
     */
    static void countPicks(ArrayList list, int[] pickCounts, boolean[] spfFlags, boolean[] rqspfFlags,
                           boolean[] zjqFlags, boolean[] jlFlags, Integer index) {
        JcDataItem item = (JcDataItem) list.get(index);
        int count = 0;
        spfFlags[index] = item.spfCheckedList != null && !item.spfCheckedList.isEmpty();
        rqspfFlags[index] = item.rqspfCheckedList != null && !item.rqspfCheckedList.isEmpty();
        zjqFlags[index] = item.zjqCheckedList != null && !item.zjqCheckedList.isEmpty();
        count += spfFlags[index] ? item.spfCheckedList.size() : 0;
        count += rqspfFlags[index] ? item.rqspfCheckedList.size() : 0;
        count += zjqFlags[index] ? item.zjqCheckedList.size() : 0;
        if (item.jlCheckedList != null) {
            for (int i = 0; i < item.jlCheckedList.size(); i++) {
                if (item.jlCheckedList.get(i).upChecked || item.jlCheckedList.get(i).downChecked) {
                    jlFlags[index] = true;
                    count++;
                }
            }
        }
        // A single-match pick of the handicap or over/under tabs carries only its odds.
        pickCounts[index] = count == 0 && StringUtils.isNotBlank(item.checkedOdds) ? 1 : count;
    }

    /** The first word of the shield-word tree (StartupUtil.loadSensitiveWords) that text holds, or null. */
    static String shieldWord(String text) {
        Map tree = LotteryManApplication.valueMap;
        for (int i = 0; tree != null && i < text.length(); i++) {
            Map node = tree;
            for (int j = i; j < text.length() && (node = (Map) node.get(text.charAt(j))) != null; j++) {
                if ("1".equals(node.get("isEnd"))) {
                    return text.substring(i, j + 1);
                }
            }
        }
        return null;
    }

    private void showSoccerBet310(SoccerBet310Model model) {
        gameName = "ZuCai14";
        issues = model.getPostIssue();
        binding.tvTitle.setText("任九 " + model.getPostIssue());
        StringBuilder planText = new StringBuilder();
        for (SoccerBet310DataModel row : model.getDataList()) {
            String picks = (row.getWin9() ? "3" : "") + (row.getDraw9() ? "1" : "") + (row.getLose9() ? "0" : "");
            if (picks.isEmpty()) {
                continue;
            }
            addRow(row.getSeq() + " " + row.getLeaguename() + "\n" + row.getHometeam() + " VS " + row.getGuestteam() + "  " + picks);
            planText.append(planText.length() > 0 ? ";" : "").append(row.getSeq()).append(":").append(picks);
        }
        plan = planText.toString();
    }

    private void addRow(String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(0, 8, 0, 8);
        binding.llContent.addView(row);
    }

    private void submit() {
        if (StringUtils.isBlank(plan)) {
            ToastUtil.showToast(this, "请先选择比赛");
            return;
        }
        String price = binding.etPrice.getText().toString().trim();
        String content = binding.etRemark.getText().toString().trim();
        if (!price.matches("\\d{1,4}")) {
            ToastUtil.showToast(this, "请输入正确的价格");
            return;
        }
        if (StringUtils.isBlank(content)) {
            ToastUtil.showToast(this, "请填写推荐理由");
            return;
        }
        String word = shieldWord(content);
        if (word != null) {
            ToastUtil.showToast(this, "推荐理由含有屏蔽词：" + word);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameName", gameName);
        params.put("issue", issues);
        params.put("plan", plan);
        params.put("price", price);
        params.put("content", content);
        binding.tvSubmit.setEnabled(false);
        mWorker.execute(() -> {
            String result = HttpHelper.getInstance(this).post(ApiUrls.getAddOrderRecommendUrl(), params);
            mMainWorker.post(() -> {
                binding.tvSubmit.setEnabled(true);
                BaseDataModel<Object> model = null;
                try {
                    model = new Gson().fromJson(result, new TypeToken<BaseDataModel<Object>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (model == null) {
                    ToastUtil.showToast(this, "发布失败");
                } else if (model.status == 0) {
                    ToastUtil.showToast(this, "发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(this, model.msg);
                }
            });
        });
    }
}
