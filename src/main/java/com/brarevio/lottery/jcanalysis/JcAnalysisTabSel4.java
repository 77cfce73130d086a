/*
 * Shows a league points table for one match under three tabs, each of which fetches the table
 * again with its tab index as the request type. loadData stores the returned rows in teamRankings,
 * and refreshTeamList then draws them into contentLayout. If the first row's season contains a
 * '|', the rows are drawn as season groups; otherwise they are drawn as one table followed by a
 * colour legend. The filter checkbox and setTeamIds redraw from teamRankings without a new
 * request, and the tabSel header shows or hides the competition text. setScheduleId must come
 * before lazyLoad, because the id is read when the request is built; setTeamIds may come at any
 * time, since it redraws rows that are already loaded.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.SclassTeamRakinglModel;
import com.brarevio.lottery.model.SclassTeamRakinglModel.TeamRakinglModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * 积分
 *
 */
public class JcAnalysisTabSel4 extends LinearLayout implements View.OnClickListener {
    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * scrollIntoView scrolls this when the opened competition text lies near the bottom of the
     * screen.
     */
    protected ScrollView scrollView;
    /**
     * Receives every drawn table, divider and legend; each redraw path clears it before adding
     * views.
     */
    private LinearLayout contentLayout = null;
    private TextView noDataView = null, competitionView = null,sclassView=null;
    private CheckBox filterCheckBox = null;
    private View tabSelView = null;
    private ImageView tabSelImg = null;
    /**
     * This is replaced by each response with status 0, and cleared when its list is empty. The
     * checkbox, setTeamIds and refreshTeamList all redraw from it.
     */
    public ArrayList<TeamRakinglModel> teamRankings;
    /**
     * The team whose group is shown in grouped mode; together with otherTeamId it is kept by the
     * filter. A value of 0 turns the filter off.
     */
    public int selectedTeamId;
    public int otherTeamId;
    private OnRetryListener refreshFinishListener;
    private TextView[] tabViews = new TextView[3];
    private String scheduleId = "";
    /**
     * Index of the highlighted tab, from 0 to 2; loadData sends it as the request's type
     * parameter.
     */
    private int tabIndex = 0;
    /**
     * Only lazyLoad checks this; tab clicks call loadData directly and reload no matter what the
     * flag holds.
     */
    boolean loaded = false;
    private BaseDataModel<SclassTeamRakinglModel> data;
    /**
     * Hidden in grouped mode and shown for the single table.
     */
    protected View pangView,changView;
    public JcAnalysisTabSel4(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public JcAnalysisTabSel4(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_analysis_tab4, this);

        contentLayout = (LinearLayout) view.findViewById(R.id.contentListView);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);

        pangView = view.findViewById(R.id.pangLv);
        changView = view.findViewById(R.id.changLv);

        // These lookups run on this view, which already holds the inflated children because
        // inflate attached them here.
        tabViews[0] = (TextView) findViewById(R.id.tab1);
        tabViews[1] = (TextView) findViewById(R.id.tab2);
        tabViews[2] = (TextView) findViewById(R.id.tab3);
        noDataView = (TextView) view.findViewById(R.id.noDataTv);

        tabSelView = view.findViewById(R.id.tabSel);
        tabSelImg = (ImageView) view.findViewById(R.id.tabSelImg);
        competitionView = (TextView) view.findViewById(R.id.competitionsystemTv);
        sclassView =(TextView) view.findViewById(R.id.sclassTV);
        filterCheckBox = (CheckBox) view.findViewById(R.id.checkBox);

        tabSelView.setOnClickListener(this);

        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(this);
        }
        // Toggling redraws only when rows exist; the checkbox affects the single table, because
        // showSeasonGroups never reads it.
        filterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (teamRankings != null && teamRankings.size() != 0) {
                    refreshTeamList();
                }
            }
        });

        // Styles tab 0 as selected, matching the initial tabIndex of 0.
        setTabSel(0);
    }

    ;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabSel:
                // The competition text's own visibility serves as the toggle state: if it is
                // visible, it is hidden and the down arrow shows; if not, it is shown, the up
                // arrow appears and the scroll may be adjusted.
                if (competitionView.getVisibility() == View.VISIBLE) {
                    tabSelImg.setImageResource(R.drawable.down);
                    competitionView.setVisibility(View.GONE);
                } else {
                    competitionView.setVisibility(View.VISIBLE);
                    tabSelImg.setImageResource(R.drawable.up);
                    scrollIntoView(v);
                }
                break;
            case R.id.tab1:
                // A tab click clears the old rows at once and reloads. setTabSel must run first,
                // because loadData reads tabIndex for the type parameter. Clicking the current tab
                // does nothing.
                if (tabIndex != 0) {
                    setTabSel(0);
                    contentLayout.removeAllViews();

                    loadData();
                }
                break;
            case R.id.tab2:
                if (tabIndex != 1) {
                    setTabSel(1);
                    contentLayout.removeAllViews();
                    loadData();
                }
                break;
            case R.id.tab3:
                if (tabIndex != 2) {
                    setTabSel(2);
                    contentLayout.removeAllViews();
                    loadData();
                }
                break;
        }
    }

    ;

    public void setOnRefreshFinishListener(OnRetryListener listener) {
        refreshFinishListener = listener;

    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;

    }

    public void setTabSel(int tab) {
        tabIndex = tab;
        for (int i = 0; i < tabViews.length; i++) {
            if (i == tabIndex) {
                tabViews[i].setBackgroundResource(R.drawable.square_hover);
                tabViews[i].setTextColor(Color.WHITE);
            } else {
                tabViews[i].setBackgroundResource(R.drawable.square);
                tabViews[i].setTextColor(0xff404141);
            }
        }
    }

    public void loadData() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("scheduleId", scheduleId);
        // The type is the tab index as a string, e.g. "2" for the third tab.
        params.put("type", tabIndex + "");
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getSclassTeamRakingTableUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // The listener fires before any check, so the caller is told about every reply,
                // including blank and failed ones.
                if (refreshFinishListener != null) {
                    refreshFinishListener.onRetry();
                }
                try {
                    if (StringUtils.isBlank(result)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    try {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        data = gson.fromJson(result, new TypeToken<BaseDataModel<SclassTeamRakinglModel>>() {
                        }.getType());
                    } catch (com.google.gson.JsonSyntaxException e) {
                        Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                        data = null;
                    }
                    if (data == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }
                    if (data.addition != null) {
                        AppUtil.saveAdditionInfo(data.addition);
                    }

                    // A non-zero status only shows the server's msg and leaves the current rows
                    // and teamRankings as they were.
                    if (data.status == 0) {
                        // With an empty list the no-data text shows, and teamRankings and
                        // contentLayout are cleared.
                        if (data.model.list != null && data.model.list.size() > 0) {
                            teamRankings = data.model.list;
                            noDataView.setVisibility(View.GONE);
                            refreshTeamList();
                        } else {
                            teamRankings = null;
                            contentLayout.removeAllViews();
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        // The competition text is replaced only when the new value is non-empty,
                        // so an empty value keeps the text from the previous load; the value is
                        // rendered as HTML.
                        if(data.model.competitionsystem != null && data.model.competitionsystem.length() > 0){
                            competitionView.setText(Html.fromHtml(data.model.competitionsystem));

                            competitionView.setGravity(Gravity.LEFT);
                        }
                    } else {
                        ToastUtil.showToast(context, data.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    public void refreshTeamList() {
        if (teamRankings != null && teamRankings.size() > 0) {
            // Only the first row decides the mode for all rows: a season of "X|A" selects grouped
            // mode even if later rows have no '|'.
            if ( teamRankings.get(0).season.contains("|")) {
                pangView.setVisibility(GONE);
                changView.setVisibility(GONE);
                showSeasonGroups();
            } else {
                pangView.setVisibility(VISIBLE);
                changView.setVisibility(VISIBLE);
                showTeamTable();
            }
        }
    }

    public void showSeasonGroups() {
        boolean isSelect = false;
        // TreeMap keeps the groups in ascending key order, so groups are checked in that order.
        TreeMap<String, ArrayList<TeamRakinglModel>> resultMap = new TreeMap<String, ArrayList<TeamRakinglModel>>();
        for (int i = 0;i< teamRankings.size();i++){
            TeamRakinglModel model = teamRankings.get(i);
            String heads = model.season;
            // The group key is the text after the last '|', e.g. "X|Y|B" gives "B"; a season
            // without '|' becomes its own key, because lastIndexOf returns -1 and substring then
            // starts at 0.
            String key = heads.substring(heads.lastIndexOf("|") + 1);
            if (resultMap.containsKey(key)) {
                resultMap.get(key).add(model);
            } else {
                ArrayList<TeamRakinglModel> list = new ArrayList<TeamRakinglModel>();
                list.add(model);
                resultMap.put(key, list);
            }
        }
        contentLayout.removeAllViews();
        Iterator iter = resultMap.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            ArrayList<TeamRakinglModel> record = resultMap.get(key);
            // Sorts each group list in place, highest matchPoint first.
            Collections.sort(record, new MatchPointComparator());
            for (TeamRakinglModel t : record) {
                if (t.teamid == this.selectedTeamId) {
                    isSelect = true;
                    break;
                }
            }
            // Only the first group that contains selectedTeamId is drawn, and the method then
            // returns. If no group holds that id, for instance while selectedTeamId is still 0 and
            // no row has teamid 0, contentLayout stays empty.
            if (isSelect) {
                TeamRankingView view = new TeamRankingView(context, record, selectedTeamId, otherTeamId, 1);

                contentLayout.addView(view);
                return;
            }
        }
    }

    public void showTeamTable() {
        // With the box unchecked, every row is shown. With it checked but either id still 0, every
        // row is also shown. Otherwise only rows whose teamid matches one of the two ids are kept,
        // in their original order.
        if (!filterCheckBox.isChecked()) {
            contentLayout.removeAllViews();
            TeamRankingView view = new TeamRankingView(context, teamRankings, selectedTeamId, otherTeamId, 0);

            contentLayout.addView(view);
        } else {

            if (selectedTeamId == 0 || otherTeamId == 0) {
                contentLayout.removeAllViews();
                TeamRankingView view = new TeamRankingView(context, teamRankings, selectedTeamId, otherTeamId, 0);

                contentLayout.addView(view);
            } else {
                ArrayList<TeamRakinglModel> filterList = new ArrayList<TeamRakinglModel>();
                for (int i = 0;i< teamRankings.size();i++){
                    TeamRakinglModel m = teamRankings.get(i);
                    if (m.teamid == selectedTeamId || m.teamid == otherTeamId) {
                        filterList.add(m);
                    }
                }
                contentLayout.removeAllViews();
                TeamRankingView view = new TeamRankingView(context, filterList, selectedTeamId, otherTeamId, 0);
                contentLayout.addView(view);
            }
        }

        //teamtags标签的处理
        HashMap<String, TagColor> map = new HashMap<String, TagColor>();
        // The legend is built from all rows, even when the filter shows only two teams.
        for (TeamRakinglModel team : teamRankings) {
            String tag = team.levelcolor;
            if (tag == null || tag.length() <= 0) {
                continue;
            }

            try {
                // levelcolor is split at its first comma: "#33aa33,Label" gives the colour
                // "#33aa33" and the name "Label". A value missing '#' or ',', or holding an
                // unparseable colour, throws inside the try, and only that row is skipped.
                String colorStr = tag.substring(tag.indexOf("#"),tag.indexOf(","));
                String teamTag = tag.substring(tag.indexOf(",") + 1);

                TagColor color = new TagColor();
                color.color = Color.parseColor(colorStr);
                color.name = teamTag;
                // Entries are keyed by name, so rows that share a label produce one entry and the
                // last colour read wins; because this is a HashMap, the legend order is not fixed.
                map.put(teamTag, color);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The legend appears only if at least one tag parsed, and it is preceded by a divider one
        // pixel high.
        if (map.size() > 0) {
            LinearLayout l = new LinearLayout(context);
            l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            l.setBackgroundColor(0xffdadada);
            contentLayout.addView(l);

            LinearLayout layout = new LinearLayout(context);
            // Converts 5 density-independent pixels to pixels, e.g. a density of 3 gives 15.
            int padding = (int) (5 * AppUtil.getScreenDensity(context));
            layout.setPadding(padding, padding, padding, padding);
            PredicateLayout p1 = new PredicateLayout(context);

            Iterator<String> ite = map.keySet().iterator();
            while (ite.hasNext()) {
                String k = ite.next();
                TagColor tag = map.get(k);

                View cView = View.inflate(context, R.layout.item_team_tag, null);
                ImageView imgView = (ImageView) cView.findViewById(R.id.img);
                TextView textView = (TextView) cView.findViewById(R.id.tv);
                imgView.setBackgroundColor(tag.color);
                textView.setText(tag.name);

                p1.addView(cView);
            }

            layout.addView(p1);

            contentLayout.addView(layout);
        }
    }

    /**
     * Stores both ids and, if rows are already loaded, redraws at once; before the first load, the
     * ids are used by the refreshTeamList that loadData calls.
     */
    public void setTeamIds(int homeid, int awayid) {
        selectedTeamId = homeid;
        otherTeamId = awayid;

        if (teamRankings != null) {
            refreshTeamList();
        }
    }

    public void setSclassTitle(String sclassTitle) {
        sclassView.setText(sclassTitle+"积分榜");
    }

    /**
     * Starts the first fetch at most once; the flag is set before the request, so a failed first
     * fetch is not retried through this method.
     */
    public void lazyLoad() {
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    class MatchPointComparator implements java.util.Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            TeamRakinglModel p1 = (TeamRakinglModel) o1;    // 先将介面型态转换为自定型态
            TeamRakinglModel p2 = (TeamRakinglModel) o2;
            // Returns p2 minus p1, so the higher matchPoint sorts first: 30 against 25 gives -5,
            // which places the 30-point row ahead.
            return p2.matchPoint - p1.matchPoint;
        }
    }

    /**
     * One legend entry: the label text and a colour int produced by Color.parseColor.
     */
    class TagColor {
        String name;
        int color;
    }

    public void scrollIntoView(final View view) {
        // The Handler is bound to the calling thread's looper, so when called from onClick on the
        // UI thread, handleMessage runs there after 100 ms.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int pos = (int)(80 * AppUtil.getScreenDensity(context));
                // Scrolls by 80 dp when the view's top lies within 80 dp of the screen bottom. For
                // example, with density 2 and a screen 1920 pixels high the threshold is 1760, so
                // a view at y 1800 triggers a 160-pixel scroll.
                if(AppUtil.getScreenHeight(context) - pos < location[1]) {
                    scrollView.scrollBy(0, pos);
                }
            }
        }.sendEmptyMessageDelayed(0, 100);
    }
}
