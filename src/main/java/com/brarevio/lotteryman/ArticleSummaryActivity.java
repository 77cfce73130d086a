/*
 * Builds a screen with two groups of three summary pages, each group being a TabView above a
 * swipeable ScrollLayout, and switches which group is shown through the tabJz/tabJl labels, which
 * also set the TopView mode and the label colours. ViewInit creates every SummaryListView and
 * wires tab clicks and page swipes so that the stored page index, the tab highlight and the
 * visible page stay in step. A shared PullToRefreshViewWithinNoData reloads whichever page is on
 * screen, and each page's refresh-finish callback ends its load-more state. DataInit picks the
 * starting group from the "gamecode" extra read in AppInit, and the league panel filters the first
 * group's current page through LeagueListAdapter.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.adapter.LeagueListAdapter;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.LeagueModel;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.ScrollLayout;
import com.brarevio.lottery.view.SummaryListView;
import com.brarevio.lottery.view.TabView;
import com.brarevio.lottery.view.TopView;

import java.util.ArrayList;
import java.util.List;

public class ArticleSummaryActivity extends BaseActivity implements View.OnClickListener
{
	private TopView topView;
	private TabView tabView;
	private TabView tabViewJl;
	private TextView tabJzLabel;
	private TextView tabJlLabel;
	protected LinearLayout leagueChoosePanel;
	protected Button selectAllButton;
	protected Button invertSelectButton;
	protected Button clearSelectButton;
	protected Button confirmButton;
	protected Button cancelButton;
	protected GridView leagueGrid;
	private PullToRefreshViewWithinNoData pullToRefreshView;
	private ScrollLayout viewPager;
	private ScrollLayout viewPagerJl;
	/**
	 * Pages are kept in the same order as the tab titles, so a tab index, a ScrollLayout screen
	 * number and a list index all point to the same page.
	 */
	private ArrayList<SummaryListView> jzItems = new ArrayList<SummaryListView>();
	private ArrayList<SummaryListView> jlItems = new ArrayList<SummaryListView>();
	private String gameCode = "";
	/**
	 * Current first-group page, updated both by tab clicks and by swipes and read by the filter
	 * panel and applySelectedMatches.
	 */
	private int jzSelectedIndex = 0;
	private int jlSelectedIndex = 0;

	/**
	 * True while tabView and viewPager are the visible pair; updateTabColors and TopView.setJzMode
	 * both take this value.
	 */
	public boolean jzMode = true;
	private LeagueListAdapter leagueAdapter = null;
	/**
	 * Backing list handed to leagueAdapter; it is cleared and refilled in place each time the
	 * filter opens, so the adapter and this field must keep referring to the same instance.
	 */
	protected ArrayList<LeagueModel> leagues = new ArrayList<>();

	/**
	 * One handler for the two group labels, the panel background and the five panel buttons
	 * registered in ViewListen; switching group also hides the filter panel so it cannot stay open
	 * over the other group.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.leagueChoose:
			// A tap on the panel itself closes it without applying or restoring the selection.
			leagueChoosePanel.setVisibility(View.GONE);
			break;
		case R.id.tabJz:
			jzMode = true;
			updateTabColors(jzMode);
			topView.setJzMode(jzMode);
			tabView.setVisibility(View.VISIBLE);
			tabViewJl.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			viewPagerJl.setVisibility(View.GONE);
			leagueChoosePanel.setVisibility(View.GONE);
			break;
		case R.id.tabJl:
			jzMode = false;
			updateTabColors(jzMode);
			topView.setJzMode(jzMode);

			tabView.setVisibility(View.GONE);
			tabViewJl.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			viewPagerJl.setVisibility(View.VISIBLE);
			leagueChoosePanel.setVisibility(View.GONE);
			break;
		// quanBtn marks every league selected, fanBtn unmarks every league and wudaBtn asks the
		// adapter for its default set; none of these reaches a page until confirm.
		case R.id.quanBtn:
			leagueAdapter.setAllSelected(true);
			break;
		case R.id.fanBtn:
			leagueAdapter.setAllSelected(false);
			break;
		case R.id.wudaBtn:
			leagueAdapter.selectDefaultLeagues();
			break;
		// Confirm passes the adapter's selected names to the current first-group page and hides
		// the panel, while cancel rolls the adapter back with restoreSelection instead.
		case R.id.lSureBtn:
		{
			ArrayList<String> selectLeagues = leagueAdapter.getSelectedLeagueNames();
			applySelectedMatches(selectLeagues);
			leagueChoosePanel.setVisibility(View.GONE);
		}
		break;
		case R.id.lCancelBtn:
			leagueChoosePanel.setVisibility(View.GONE);
			leagueAdapter.restoreSelection();
			break;
		}
	}

	/**
	 * Has to run before ViewListen and DataInit, because both use the view fields assigned here.
	 */
	@Override
	protected void ViewInit()
	{
		topView = (TopView) findViewById(R.id.topViewMan);
		topView.setBackBtn("");
		topView.setOnShaixuanListener(new TopView.ShaixuanListener()
		{
			// Opening the filter copies the leagues of the current first-group page into the
			// shared list and notifies the adapter before showing the panel, so the grid always
			// reflects that page.
			@Override
			public void onShaixuan()
			{
				leagues.clear();
				leagues.addAll(jzItems.get(jzSelectedIndex).getLeagues());
				leagueAdapter.notifyDataSetChanged();
				leagueChoosePanel.setVisibility(View.VISIBLE);
			}
		});
		tabJzLabel = (TextView) findViewById(R.id.tabJz);
		tabJlLabel = (TextView) findViewById(R.id.tabJl);
		leagueChoosePanel = (LinearLayout) findViewById(R.id.leagueChoose);
		selectAllButton = (Button) findViewById(R.id.quanBtn);
		invertSelectButton = (Button) findViewById(R.id.fanBtn);
		clearSelectButton = (Button) findViewById(R.id.wudaBtn);
		confirmButton = (Button) findViewById(R.id.lSureBtn);
		cancelButton = (Button) findViewById(R.id.lCancelBtn);
		leagueGrid = (GridView) findViewById(R.id.leagueGv);
		leagueAdapter = new LeagueListAdapter(context, leagues);
		leagueGrid.setAdapter(leagueAdapter);
		tabView = (TabView) findViewById(R.id.tabView);
		tabViewJl = (TabView) findViewById(R.id.tabViewJl);
		pullToRefreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
		viewPager = (ScrollLayout) findViewById(R.id.viewPager);
		viewPagerJl = (ScrollLayout) findViewById(R.id.viewPagerJl);

		//竞足
		String[] titles =
		{ "单关", "亚盘", "大小球" };
		// The titles match the three GameModels added below by position.
		tabView.setData(titles);

		List<GameModel> gameCodes = new ArrayList<GameModel>();

		GameModel danguan = new GameModel();
		danguan.gameCode = "Sporttrey305";
		danguan.gameName = "竞彩足球";

		gameCodes.add(danguan);

		GameModel yapan = new GameModel();
		yapan.gameCode = "FootballAsian";
		yapan.gameName = "亚盘";

		gameCodes.add(yapan);

		GameModel daxiao = new GameModel();
		daxiao.gameCode = "FootballOverdown";
		daxiao.gameName = "大小球";

		gameCodes.add(daxiao);

		// Each GameModel gets one SummaryListView, added to jzItems and viewPager in the same
		// order, which keeps list index and screen number equal.
		for (int i = 0; i < gameCodes.size(); i++)
		{
			SummaryListView itemView = new SummaryListView(context, gameCodes.get(i));
			jzItems.add(itemView);
			viewPager.addView(itemView);
		}

		tabView.setMyClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Tab views carry their position as a tag; parseInt on its text gives the page
				// index, e.g. tag "2" selects the third page. Clicking the tab already selected
				// does nothing.
				if (v.getTag() != null)
				{
					int tag = Integer.parseInt(v.getTag().toString());
					if (tag != jzSelectedIndex)
					{
						jzSelectedIndex = tag;
						tabView.setSelected(jzSelectedIndex);
						viewPager.setToScreen(jzSelectedIndex);
						// Any pending load-more state of the shared pull-to-refresh view is ended
						// whenever the page changes.
						pullToRefreshView.onLoadMoreComplete();
					}
				}
			}
		});

		viewPager.setOnScreenChangedListener(new OnNumberListener()
		{
			@Override
			public void onNumber(int number)
			{
				// Swipes report the new screen number; the guard skips the update when a tab click
				// has already set the index and moved the pager there.
				if (number != jzSelectedIndex)
				{
					jzSelectedIndex = number;
					tabView.setSelected(jzSelectedIndex);
					pullToRefreshView.onLoadMoreComplete();
				}
			}
		});

		// A single listener instance is shared by all six pages; whichever page reports back, it
		// only ends the shared load-more state.
		OnRetryListener listener = new OnRetryListener()
		{
			@Override
			public void onRetry()
			{
				pullToRefreshView.onLoadMoreComplete();
			}
		};
		for (int i = 0; i < jzItems.size(); i++)
		{
			jzItems.get(i).setOnRefreshFinishListener(listener);
		}
		pullToRefreshView.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Which pager is visible decides the group, and getCurScreen rather than the
				// stored index picks the page that reloads.
				if (viewPager.getVisibility() == View.VISIBLE)
				{
					jzItems.get(viewPager.getCurScreen()).loadSummary();
				}
				else
				{
					jlItems.get(viewPagerJl.getCurScreen()).loadSummary();
				}
			}
		});

		//竞篮
		GameModel jinglanGameModel = new GameModel();
		jinglanGameModel.gameCode = "Sporttrey310";
		jinglanGameModel.gameName = "竞彩篮球";

		String[] titles2 =
		{ "胜负", "让分胜负", "大小分" };
		tabViewJl.setData(titles2);

		List<GameModel> gameCodes2 = new ArrayList<GameModel>();

		GameModel jlsfpj = new GameModel();
		jlsfpj.gameCode = "Sporttrey307";
		jlsfpj.gameName = "竞彩足球";

		gameCodes2.add(jlsfpj);

		GameModel jlypsf = new GameModel();
		jlypsf.gameCode = "Sporttrey306";
		jlypsf.gameName = "亚盘";

		gameCodes2.add(jlypsf);

		GameModel jldxf = new GameModel();
		jldxf.gameCode = "Sporttrey309";
		jldxf.gameName = "大小球";

		gameCodes2.add(jldxf);

		// Same construction as the first group: list index, tab position and screen number stay
		// aligned.
		for (int i = 0; i < gameCodes2.size(); i++)
		{
			SummaryListView itemView = new SummaryListView(context, gameCodes2.get(i));
			jlItems.add(itemView);
			viewPagerJl.addView(itemView);
		}

		tabViewJl.setMyClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (v.getTag() != null)
				{
					int tag = Integer.parseInt(v.getTag().toString());
					if (tag != jlSelectedIndex)
					{
						jlSelectedIndex = tag;
						tabViewJl.setSelected(jlSelectedIndex);
						viewPagerJl.setToScreen(jlSelectedIndex);
						pullToRefreshView.onLoadMoreComplete();
					}
				}
			}
		});

		for (int i = 0; i < jlItems.size(); i++)
		{
			jlItems.get(i).setOnRefreshFinishListener(listener);
		}

		viewPagerJl.setOnScreenChangedListener(new OnNumberListener()
		{
			@Override
			public void onNumber(int number)
			{
				if (number != jlSelectedIndex)
				{
					jlSelectedIndex = number;
					tabViewJl.setSelected(jlSelectedIndex);
					pullToRefreshView.onLoadMoreComplete();
				}
			}
		});
	}

	@Override
	protected void ViewListen()
	{
		tabJzLabel.setOnClickListener(this);
		tabJlLabel.setOnClickListener(this);
		leagueChoosePanel.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		invertSelectButton.setOnClickListener(this);
		clearSelectButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void DataListen()
	{
	}

	@Override
	protected void AppInit()
	{
		this.setContentView(R.layout.activity_articlesummary);
		Intent intent = getIntent();
		if (intent != null)
		{
			Bundle bundle = intent.getExtras();
			if (bundle != null)
			{
				// Bundle.getString returns null when the key is absent, replacing the "" default.
				gameCode = bundle.getString("gamecode");
			}
		}

	}

	/**
	 * Only "Sporttrey310" starts on the second group; any other value, including null, takes the
	 * else branch because equals is called on the literal. Both branches set the same view states
	 * as the matching tab clicks in onClick.
	 */
	@Override
	protected void DataInit()
	{
		if ("Sporttrey310".equals(gameCode))
		{
			jzMode = false;
			updateTabColors(jzMode);
			topView.setJzMode(jzMode);
			tabView.setVisibility(View.GONE);
			tabViewJl.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			viewPagerJl.setVisibility(View.VISIBLE);
			leagueChoosePanel.setVisibility(View.GONE);
		} else
		{
			jzMode = true;
			updateTabColors(jzMode);
			topView.setJzMode(jzMode);
			tabView.setVisibility(View.VISIBLE);
			tabViewJl.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			viewPagerJl.setVisibility(View.GONE);
			leagueChoosePanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Filters only the current first-group page, by handing it the chosen league names.
	 */
	public void applySelectedMatches(ArrayList<String> selectLeagues)
	{
		jzItems.get(jzSelectedIndex).setSelectMatch(selectLeagues);
	}

	/**
	 * True gives tabJz a white background with theme-colour text and tabJl the reverse; false
	 * swaps the two labels.
	 */
	public void updateTabColors(boolean flag)
	{
		if (flag)
		{
			tabJzLabel.setBackgroundColor(context.getResources().getColor(R.color.color_white_ffffff));
			tabJzLabel.setTextColor(context.getResources().getColor(R.color.second_theme_color));
			tabJlLabel.setBackgroundColor(context.getResources().getColor(R.color.second_theme_color));
			tabJlLabel.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
		}
		else
		{
			tabJzLabel.setBackgroundColor(context.getResources().getColor(R.color.second_theme_color));
			tabJzLabel.setTextColor(context.getResources().getColor(R.color.color_white_ffffff));
			tabJlLabel.setBackgroundColor(context.getResources().getColor(R.color.color_white_ffffff));
			tabJlLabel.setTextColor(context.getResources().getColor(R.color.second_theme_color));
		}
	}
}
