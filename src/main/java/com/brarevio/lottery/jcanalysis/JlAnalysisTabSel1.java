/*
 * Shows a collapsible analysis panel for one match built from a JcBetBriefingDataModel: a
 * head-to-head section, a recent-record section for each team, and an upcoming-fixtures section.
 * The caller hands over the data with setData and then calls bindData or bindDataOnce. Either call
 * fills each section with a win/loss summary from buildSummaryHtml and a BriefingChartView, or
 * shows a no-data view when the list is empty. Tapping a section header toggles its content and
 * arrow; expanding repeats the same fill for that section, then scrollToView nudges the
 * ScrollView. The confrontationLoaded and historyLoaded flags are shared by both paths, so those
 * sections are built at most once, while the fixtures section is rebuilt each time it is filled.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.JcBetBriefingDataModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class JlAnalysisTabSel1 extends LinearLayout implements View.OnClickListener {
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Set by setData; every bind path reads data.model and does nothing while this is null.
	 */
	private BaseDataModel<JcBetBriefingDataModel> data;
	
    protected ScrollView scrollView;
	/**
	 * Indexes 0, 1 and 2 map to the head-to-head, recent-record and fixtures sections, and the
	 * same index is used across tabLayouts, tabArrows, tabLines and tabContents.
	 */
	private RelativeLayout[] tabLayouts = new RelativeLayout[3];
	private ImageView[] tabArrows = new ImageView[3];
	private View[] tabLines = new View[4];
	private LinearLayout[] tabContents = new LinearLayout[3];
	
	
	private View confrontationFilterView;
	private TextView confrontationCountText;
	private TextView confrontationRateText;
	private View confrontationFilterBtn;
	private View confrontationNoData;
	private LinearLayout confrontationList;
	
	private View homeFilterView;
	private TextView homeTitleText;
	private TextView homeRateText;
	private View homeFilterBtn;
	private TextView homeNoDataText;
	private LinearLayout homeList;
	
	private View guestFilterView;
	private TextView guestTitleText;
	private TextView guestRateText;
	private View guestFilterBtn;
	private TextView guestNoDataText;
	private LinearLayout guestList;

	private TextView futureNoDataText;
	private LinearLayout futureList;
	/**
	 * Set the first time the head-to-head section is filled, by bindData or by expanding its
	 * header, so later calls skip rebuilding it.
	 */
	boolean confrontationLoaded = false;
	/**
	 * Same rule as confrontationLoaded, covering both teams' recent-record blocks together.
	 */
	boolean historyLoaded = false;
	/**
	 * Read only by bindDataOnce; bindData itself ignores it.
	 */
	boolean loaded = false;

	/**
	 * Binds nothing by itself, so bindData or bindDataOnce must run afterwards; replacing data
	 * after a section's flag is set does not rebuild that section.
	 */
	public void setData(BaseDataModel<JcBetBriefingDataModel> data) {
		this.data = data;
	}

	public JlAnalysisTabSel1(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public JlAnalysisTabSel1(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}
	
	/**
	 * Called from both constructors, so every instance has its child views looked up before any
	 * bind or click.
	 */
	private void initViews() {
		inflater = LayoutInflater.from(context);
		// Passing this as root attaches the inflated layout to this view, so the returned view is
		// this and the lookups below search its children.
		View view = inflater.inflate(R.layout.view_analysis_jl_tab1, this);
		scrollView = view.findViewById(R.id.scrollView);
		
		tabLayouts[0] = view.findViewById(R.id.tabSel2);
		tabLayouts[1] = view.findViewById(R.id.tabSel3);
		tabLayouts[2] = view.findViewById(R.id.tabSel5);
		tabArrows[0] = view.findViewById(R.id.tabSelImg2);
		tabArrows[1] = view.findViewById(R.id.tabSelImg3);
		tabArrows[2] = view.findViewById(R.id.tabSelImg5);
		tabLines[0] = view.findViewById(R.id.tabSelLine2);
		tabLines[1] = view.findViewById(R.id.tabSelLine3);
		tabLines[2] = view.findViewById(R.id.tabSelLine5);
		tabContents[0] = view.findViewById(R.id.tabSelContent2);
		tabContents[1] = view.findViewById(R.id.tabSelContent3);
		tabContents[2] = view.findViewById(R.id.tabSelContent5);
		
		confrontationFilterView = view.findViewById(R.id.tabSelContent2ShaixuanLv);
		confrontationCountText = view.findViewById(R.id.tabSelContent2Tv1);
		confrontationRateText = view.findViewById(R.id.tabSelContent2Tv2);
		confrontationFilterBtn = view.findViewById(R.id.tabSelContent2ShaixuanBtn);
		confrontationNoData = view.findViewById(R.id.tabSelContent2NoData);
		confrontationList = view.findViewById(R.id.tabSelContent2List);
		
		homeFilterView = view.findViewById(R.id.tabSelContent31ShaixuanLv);
		homeTitleText = view.findViewById(R.id.tabSelContent31Tv1);
		homeRateText = view.findViewById(R.id.tabSelContent31Tv2);
		homeFilterBtn = view.findViewById(R.id.tabSelContent31ShaixuanBtn);
		homeNoDataText  = view.findViewById(R.id.tabSelContent31NoData);
		homeList = view.findViewById(R.id.tabSelContent31List);
		
		guestFilterView = view.findViewById(R.id.tabSelContent32ShaixuanLv);
		guestTitleText = view.findViewById(R.id.tabSelContent32Tv1);
		guestRateText = view.findViewById(R.id.tabSelContent32Tv2);
		guestFilterBtn = view.findViewById(R.id.tabSelContent32ShaixuanBtn);
		guestNoDataText  = view.findViewById(R.id.tabSelContent32NoData);
		guestList = view.findViewById(R.id.tabSelContent32List);
		
		futureNoDataText = view.findViewById(R.id.tabSelContent5NoData);
		futureList = view.findViewById(R.id.tabSelContent5List);

		// Every section starts expanded with the up arrow, so the first tap on a header collapses
		// it.
		for (int i = 0; i < tabLayouts.length; i++) {
			tabLayouts[i].setOnClickListener(this);
        	tabContents[i].setVisibility(VISIBLE);
        	tabArrows[i].setImageResource(R.drawable.up);
		}
	}
	
	/**
	 * Head-to-head and recent records are filled only while their flag is false; the fixtures
	 * block has no flag and is redone on every call.
	 */
	public void bindData() {
		if (data == null) {
			return;
		}

		if (data != null && ! confrontationLoaded) {
			confrontationLoaded = true;
			// buildSummaryHtml divides by the list size, so it is only reached here with a
			// non-empty list.
			if(data.model.Confrontation.size() > 0) {
				confrontationFilterView.setVisibility(View.VISIBLE);
				confrontationFilterBtn.setVisibility(View.GONE);
				confrontationNoData.setVisibility(View.GONE);
				confrontationList.setVisibility(View.VISIBLE);
				confrontationCountText.setText("近" + data.model.Confrontation.size() + "场交战");
				// showStrength true selects the format that leads with a team name; HomeTeamId is
				// passed as teamId1, so wins are counted from the home team's side.
				confrontationRateText.setText(Html.fromHtml(buildSummaryHtml(context, true, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.Confrontation, 0)));
				
				// Clearing first keeps a single chart in the container if this block runs again.
				confrontationList.removeAllViews();
				confrontationList.addView(new BriefingChartView(context, true, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.Confrontation));
			} else {
				confrontationFilterView.setVisibility(View.GONE);
				confrontationFilterBtn.setVisibility(View.GONE);
				confrontationList.setVisibility(View.GONE);
				confrontationNoData.setVisibility(View.VISIBLE);
			}
		}
		
		if (data != null && ! historyLoaded) {
			historyLoaded = true;
			// Each team's block is decided on its own, so one team can show its record while the
			// other shows its no-data text.
			if(data.model.History.HomeTeam.size() > 0) {
				homeFilterView.setVisibility(View.VISIBLE);
				homeFilterBtn.setVisibility(View.GONE);
				homeNoDataText.setVisibility(View.GONE);
				homeTitleText.setText(data.model.HomeTeamName.trim());
				homeRateText.setText(Html.fromHtml(buildSummaryHtml(context, false, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.History.HomeTeam, 0)));
				
				homeList.removeAllViews();
				homeList.addView(new BriefingChartView(context, false, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.History.HomeTeam));											
			} else {
				homeFilterView.setVisibility(View.GONE);
				homeList.setVisibility(View.GONE);
				homeNoDataText.setVisibility(View.VISIBLE);
				homeNoDataText.setText(data.model.HomeTeamName.trim() + " 暂无最近战绩记录");
			}
			
			if(data.model.History.GuestTeam.size() > 0) {
				guestFilterView.setVisibility(View.VISIBLE);
				guestFilterBtn.setVisibility(View.GONE);
				guestNoDataText.setVisibility(View.GONE);
				guestTitleText.setText(data.model.GuestTeamName.trim());
				// Home and guest arguments are swapped so the guest team is teamId1 and its own
				// wins are counted.
				guestRateText.setText(Html.fromHtml(buildSummaryHtml(context, false, data.model.GuestTeamName.trim(), data.model.GuestTeamId, data.model.HomeTeamName.trim(), data.model.HomeTeamId, 0, data.model.MatchTime, data.model.History.GuestTeam, 0)));
				
				guestList.removeAllViews();
				guestList.addView(new BriefingChartView(context, false, data.model.GuestTeamName.trim(), data.model.GuestTeamId, data.model.HomeTeamName.trim(), data.model.HomeTeamId, 0, data.model.MatchTime, data.model.History.GuestTeam));
			} else {
				guestFilterView.setVisibility(View.GONE);
				guestList.setVisibility(View.GONE);
				guestNoDataText.setVisibility(View.VISIBLE);
				guestNoDataText.setText(data.model.GuestTeamName.trim() + " 暂无最近战绩记录");
			}
		}
		
		// Shown when either team has upcoming entries; both charts are then added, so one of them
		// may get an empty list.
		if(data != null &&  (data.model.Futrue.HomeTeam.size() > 0 || data.model.Futrue.GuestTeam.size() > 0)) {
			futureNoDataText.setVisibility(View.GONE);
			futureList.setVisibility(View.VISIBLE);
			futureList.removeAllViews();
			
			// Passes 1 where the other sections pass 0 in the same argument position.
			futureList.addView(new BriefingChartView(context, false, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 1, data.model.MatchTime, data.model.Futrue.HomeTeam));										
			futureList.addView(new BriefingChartView(context, false, data.model.GuestTeamName.trim(), data.model.GuestTeamId, data.model.HomeTeamName.trim(), data.model.HomeTeamId, 1, data.model.MatchTime, data.model.Futrue.GuestTeam));
		} else {
			futureNoDataText.setVisibility(View.VISIBLE);
			futureList.setVisibility(View.GONE);
		}
	}

	/**
	 * Each header toggles its section by the content's current visibility: visible collapses it
	 * and shows the down arrow; otherwise it expands, shows the line and up arrow, fills the
	 * section if not yet loaded, and schedules scrollToView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tabSel2: {
				if(tabContents[0].getVisibility() == VISIBLE) {
					tabContents[0].setVisibility(GONE);
					tabArrows[0].setImageResource(R.drawable.down);
				} else {
					tabContents[0].setVisibility(VISIBLE);
					tabLines[0].setVisibility(VISIBLE);
					tabArrows[0].setImageResource(R.drawable.up);

					// Same fill as in bindData; because the flag is shared, whichever path runs
					// first builds the section.
					if(data != null && ! confrontationLoaded) {
						confrontationLoaded = true;
						if(data.model.Confrontation.size() > 0) {
							confrontationFilterView.setVisibility(View.VISIBLE);
							confrontationFilterBtn.setVisibility(View.GONE);
							confrontationNoData.setVisibility(View.GONE);
							confrontationList.setVisibility(View.VISIBLE);
							confrontationCountText.setText("近" + data.model.Confrontation.size() + "场交战");
							confrontationRateText.setText(Html.fromHtml(buildSummaryHtml(context, true, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.Confrontation, 0)));
							
							confrontationList.removeAllViews();
							confrontationList.addView(new BriefingChartView(context, true, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.Confrontation));
						} else {
							confrontationFilterView.setVisibility(View.GONE);
							confrontationFilterBtn.setVisibility(View.GONE);
							confrontationList.setVisibility(View.GONE);
							confrontationNoData.setVisibility(View.VISIBLE);
						}
					}

					// The tapped header is the anchor whose window position decides whether to
					// scroll.
					scrollToView(v);
				}

			}
			break;
			
			case R.id.tabSel3: {
				if(tabContents[1].getVisibility() == VISIBLE) {
					tabContents[1].setVisibility(GONE);
					tabArrows[1].setImageResource(R.drawable.down);
				} else {
					tabContents[1].setVisibility(VISIBLE);
					tabLines[1].setVisibility(VISIBLE);
					tabArrows[1].setImageResource(R.drawable.up);

					if(data != null && ! historyLoaded) {
						historyLoaded = true;
						if(data.model.History.HomeTeam.size() > 0) {
							homeFilterView.setVisibility(View.VISIBLE);
							homeFilterBtn.setVisibility(View.GONE);
							homeNoDataText.setVisibility(View.GONE);
							homeTitleText.setText(data.model.HomeTeamName.trim());
							homeRateText.setText(Html.fromHtml(buildSummaryHtml(context, false, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.History.HomeTeam, 0)));
							
							homeList.removeAllViews();
							homeList.addView(new BriefingChartView(context, false, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 0, data.model.MatchTime, data.model.History.HomeTeam));
						} else {
							homeFilterView.setVisibility(View.GONE);
							homeList.setVisibility(View.GONE);
							homeNoDataText.setVisibility(View.VISIBLE);
							homeNoDataText.setText(data.model.HomeTeamName.trim() + " 暂无最近战绩记录");
						}
						
						if(data.model.History.GuestTeam.size() > 0) {
							guestFilterView.setVisibility(View.VISIBLE);
							guestFilterBtn.setVisibility(View.GONE);
							guestNoDataText.setVisibility(View.GONE);
							guestTitleText.setText(data.model.GuestTeamName.trim());
							guestRateText.setText(Html.fromHtml(buildSummaryHtml(context, false, data.model.GuestTeamName.trim(), data.model.GuestTeamId, data.model.HomeTeamName.trim(), data.model.HomeTeamId, 0, data.model.MatchTime, data.model.History.GuestTeam, 0)));
							
							guestList.removeAllViews();
							guestList.addView(new BriefingChartView(context, false, data.model.GuestTeamName.trim(), data.model.GuestTeamId, data.model.HomeTeamName.trim(), data.model.HomeTeamId, 0, data.model.MatchTime, data.model.History.GuestTeam));
						} else {
							guestFilterView.setVisibility(View.GONE);
							guestList.setVisibility(View.GONE);
							guestNoDataText.setVisibility(View.VISIBLE);
							guestNoDataText.setText(data.model.GuestTeamName.trim() + " 暂无最近战绩记录");
						}
					}

					scrollToView(v);
				}
			}
			break;
			
			case R.id.tabSel5: {
				if(tabContents[2].getVisibility() == VISIBLE) {
					tabContents[2].setVisibility(GONE);
					tabArrows[2].setImageResource(R.drawable.down);
				} else {
					tabContents[2].setVisibility(VISIBLE);
					tabArrows[2].setImageResource(R.drawable.up);
					
					// No flag here, so each expand rebuilds both fixture charts from data.
					if(data != null &&  (data.model.Futrue.HomeTeam.size() > 0 || data.model.Futrue.GuestTeam.size() > 0)) {
						futureNoDataText.setVisibility(View.GONE);
						futureList.setVisibility(View.VISIBLE);
						futureList.removeAllViews();
						
						futureList.addView(new BriefingChartView(context, false, data.model.HomeTeamName.trim(), data.model.HomeTeamId, data.model.GuestTeamName.trim(), data.model.GuestTeamId, 1, data.model.MatchTime, data.model.Futrue.HomeTeam));										
						futureList.addView(new BriefingChartView(context, false, data.model.GuestTeamName.trim(), data.model.GuestTeamId, data.model.HomeTeamName.trim(), data.model.HomeTeamId, 1, data.model.MatchTime, data.model.Futrue.GuestTeam));
					} else {
						futureNoDataText.setVisibility(View.VISIBLE);
						futureList.setVisibility(View.GONE);
					}
					scrollToView(v);
				}
			}
			break;
		default:
			break;
		}
	}

	// Binds the data only on the first call
	public void bindDataOnce() {
		// Once loaded is true, later calls return without binding, even if setData has supplied
		// new data.
		if (!loaded) {
			loaded = true;
			bindData();
		}
	}
	
	public void setScheduleId(String scheduleId) {
		
	}
	
	public void setGameModel(JcListItemNewModel gameModel) {
		
	}
	
	public void setOnRefreshFinishListener(OnRetryListener listener) {
		
	}
	
	//处理滚动条滚动
	public void scrollToView(final View v) {
		// The no-argument Handler uses the calling thread's Looper, and the 100 ms delay runs the
		// check after the visibility change has been handled. If the header's top lies within the
		// bottom 80 dp of the screen, the ScrollView moves down by 80 dp. Example: density 3.0
		// gives 240 px; on a 1920 px screen the threshold is 1680, so a header at y 1700 scrolls
		// by 240 px and one at 1500 does not.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int topHeightDp = 80;
				int[] location = new int[2];
				v.getLocationInWindow(location);
				int topHeightPx = (int)(AppUtil.getScreenDensity(context) * topHeightDp);
				if(AppUtil.getScreenHeight(context) - topHeightPx < location[1])
					scrollView.scrollBy(0, topHeightPx);
			}
		}.sendEmptyMessageDelayed(0, 100L);
	}
 
    /**
     * Counts results for teamId1 over matchList. In each record teamId1 is taken as the home side
     * when it equals HomeTeamId, otherwise as the guest side, and only a strictly higher score
     * counts as a win, so a tie adds to fail. The win rate is win / count * 100, formatted to one
     * decimal.
     */
    public String buildSummaryHtml(Context ctx, boolean showStrength, String name1, int teamId1, String name2, int teamId2, int total, String time, ArrayList<JcBetBriefingDataModel.Record> matchList, int type) {
        DecimalFormat fnum = new DecimalFormat("0.0");
        float percentage;
        float win = 0;
        float fail = 0;
        int count = matchList.size();
        for (JcBetBriefingDataModel.Record model : matchList) { 
            if(teamId1 == model.HomeTeamId) {
                if(model.HomeScore > model.GuestScore) {
                    win ++;
                } else {
                    fail ++;
                }
            } else {
                if(model.GuestScore > model.HomeScore) {
                    win ++;
                } else {
                    fail ++;
                }
            }
        }
        // Example: 3 records with 2 wins give 2 / 3 * 100 = 66.666..., shown as 66.7 by the 0.0
        // pattern; win is a float, so this is not integer division.
        percentage = (win / count) * 100; 
 
        if(showStrength)
           
        {
        	 // Colored font tags for Html.fromHtml: labels in #404141 and numbers in #d24c0a; win
        	 // and fail are cast to int so they print without a decimal.
        	 return "<font color=\"#404141\">" + name1 + "</font><font color=\"#d24c0a\">" + (int)win + "</font><font color=\"#404141\">胜</font>"
                     + "<font color=\"#d24c0a\">" + (int)fail + "</font><font color=\"#404141\">负 </font>"
                     + "<font color=\"#404141\"> 胜率</font><font color=\"#d24c0a\">" + fnum.format(percentage) + "</font><font color=\"#404141\">%</font>";
        }
        else
        {
            // Without showStrength the text starts with the match count instead of a name, for
            // example 5 matches with 3 wins read 近5场比赛 3胜2负 胜率60.0%.
            return "<font color=\"#404141\">近</font><font color=\"#d24c0a\">" + count + "</font><font color=\"#404141\">场比赛 </font>"
                    + "<font color=\"#d24c0a\">" + (int)win + "</font><font color=\"#404141\">胜</font>"
                    + "<font color=\"#d24c0a\">" + (int)fail + "</font><font color=\"#404141\">负 </font>"
                    + "<font color=\"#404141\"> 胜率</font><font color=\"#d24c0a\">" + fnum.format(percentage) + "</font><font color=\"#404141\">%</font>";
        }
    }
}
