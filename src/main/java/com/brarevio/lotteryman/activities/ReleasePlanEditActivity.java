package com.brarevio.lotteryman.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.TextView;

import app.event.ReleasePlanState;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.CheckedDataModel;
import com.brarevio.lottery.model.CheckedDataModel2;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.model.JcDataSpItem;
import com.brarevio.lottery.model.SoccerBet310DataModel;
import com.brarevio.lottery.model.SoccerBet310Model;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.GameListUtil;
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
import java.util.List;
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
        // the game's name from the app's catalogue; the handicap and over/under tabs' plays are not in it
        String name = GameListUtil.getGameModel(null, gameName).gameName;
        binding.tvTitle.setText(name != null ? name : "FootballAsian".equals(gameName) ? "亚盘" : "FootballOverdown".equals(gameName) ? "大小球" : gameName);

        ArrayList<JcDataItem> items = new ArrayList<>(state.getItems());
        int size = items.size();
        int[] pickCounts = new int[size];
        boolean[] spf = new boolean[size], rqspf = new boolean[size], zjq = new boolean[size], jl = new boolean[size];
        Observable.range(0, size).subscribe(new ReleasePlanEditConsumer(items, pickCounts, spf, rqspf, zjq, jl));

        StringBuilder issueText = new StringBuilder();
        StringBuilder planText = new StringBuilder();
        // the handicap and over/under tabs send their line's box only (the matches are shared with the other tabs, their ticks too)
        boolean line = gameName.startsWith("Football");
        // basketball names the guest first, as the release screen and the plan's page do
        boolean basketball = GameListUtil.isBasketballGame(gameName);
        for (int i = 0; i < size; i++) {
            JcDataItem item = items.get(i);
            // each play with its ticked options: shown as "胜平负 胜 1.45", sent as "周五005:Sporttrey320:3,1"
            ArrayList<String[]> picks = new ArrayList<>();
            if (spf[i] && !line) addPicks(picks, "Sporttrey320", "胜平负", item.spfCheckedList, SPF, SPF_WORDS, item.Odds2);
            if (rqspf[i] && !line) addPicks(picks, "Sporttrey301", "让球胜平负", item.rqspfCheckedList, SPF, new String[] {"让球胜", "让球平", "让球负"}, item.Odds1);
            if (zjq[i] && !line) addPicks(picks, "Sporttrey303", "总进球", item.zjqCheckedList, null, ZJQ, item.Odds4);
            for (int j = 0; jl[i] && j < 3; j++) {
                CheckedDataModel2 c = item.jlCheckedList.get(j);
                if (c.upChecked || c.downChecked) {
                    ArrayList<String> odds = j == 0 ? item.Odds2 : j == 1 ? item.Odds1 : item.Odds3;
                    picks.add(new String[] {JL_CODES[j], JL_NAMES[j], JL_PICKS[j][c.upChecked ? 1 : 0], JL_OPTIONS[j][c.upChecked ? 1 : 0] + " " + odds.get(c.upChecked ? 1 : 0)});
                }
            }
            // the line's boxes as the release screen pairs them: 主胜 / 大球 with its down odds, 客胜 / 小球 with its up odds
            if ("FootballAsian".equals(gameName)) addPick(picks, "FootballAsian", "亚盘", item.letgoal, "0", "3", "客胜", "主胜");
            if ("FootballOverdown".equals(gameName)) addPick(picks, "FootballOverdown", "大小球", item.totalscore, "2", "1", "小球", "大球");
            StringBuilder plays = new StringBuilder();
            for (String[] pick : picks) {
                plays.append("\n").append(pick[1]).append(" ").append(pick[3]);
                planText.append(planText.length() > 0 ? ";" : "").append(item.IssueShort).append(":").append(pick[0]).append(":").append(pick[2]);
            }
            addRow(item.LeagueName + " " + item.IssueShort + "\n" + (basketball ? item.GuestTeamName + " VS " + item.HomeTeamName : item.HomeTeamName + " VS " + item.GuestTeamName)
                    + "  选" + (line ? picks.size() : pickCounts[i]) + "项" + plays);
            issueText.append(i > 0 ? "," : "").append(item.IssueShort);
        }
        issues = issueText.toString();
        plan = planText.toString();
    }

    private static final String[] SPF = {"3", "1", "0"};
    private static final String[] SPF_WORDS = {"胜", "平", "负"};
    private static final String[] ZJQ = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
    /** Basketball plays by their place in jlCheckedList, with the results of their two boxes (down, up) as the post page reads them. */
    private static final String[] JL_CODES = {"Sporttrey307", "Sporttrey306", "Sporttrey309"}, JL_NAMES = {"胜负", "让分胜负", "大小分"};
    private static final String[][] JL_PICKS = {{"0", "3"}, {"0", "3"}, {"1", "2"}}, JL_OPTIONS = {{"客胜", "主胜"}, {"让分客胜", "让分主胜"}, {"大分", "小分"}};

    /** One play's ticked options (main pick first): its code, name, results ("3,1", or the goal counts) and their words with odds. */
    private static void addPicks(ArrayList<String[]> picks, String code, String name, List<CheckedDataModel> checked, String[] results,
                                 String[] options, ArrayList<String> odds) {
        StringBuilder sent = new StringBuilder(), shown = new StringBuilder();
        for (CheckedDataModel c : checked) {
            sent.append(sent.length() > 0 ? "," : "").append(results != null ? results[c.index] : String.valueOf(c.index));
            shown.append(shown.length() > 0 ? " / " : "").append(options[c.index]).append(c.isMainRec ? "(主推)" : "")
                    .append(" ").append(odds.get(c.index));
        }
        picks.add(new String[] {code, name, sent.toString(), shown.toString()});
    }

    /** The up or down box of a handicap or over/under line, when one is ticked. */
    private static void addPick(ArrayList<String[]> picks, String code, String name, JcDataSpItem sp, String up, String down,
                                String upWord, String downWord) {
        if (sp != null && (sp.upChecked || sp.downChecked)) {
            picks.add(new String[] {code, name, sp.upChecked ? up : down, (sp.upChecked ? upWord + " " + sp.up : downWord + " " + sp.down) + " (" + sp.concede + ")"});
        }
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
            // each ticked result, sent as "1:3,1" and shown in the helper's words, "胜 / 平"
            StringBuilder picks = new StringBuilder(), words = new StringBuilder();
            boolean[] ticked = {row.getWin9(), row.getDraw9(), row.getLose9()};
            for (int i = 0; i < 3; i++) {
                if (ticked[i]) {
                    picks.append(picks.length() > 0 ? "," : "").append(SPF[i]);
                    words.append(words.length() > 0 ? " / " : "").append(SPF_WORDS[i]);
                }
            }
            if (picks.length() == 0) {
                continue;
            }
            addRow(row.getSeq() + " " + row.getLeaguename() + "\n" + row.getHometeam() + " VS " + row.getGuestteam() + "  " + words);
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
