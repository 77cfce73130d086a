/*
 * Shows how past matches with the same opening odds turned out, as a coloured summary sentence and
 * a list, and lets the user switch company from a slide-in menu. AppInit reads the odds id, list
 * type, company and that type's company list from the launching intent and marks the matching
 * entry selected. ViewInit then binds the views and a menu adapter chosen by listType, so it
 * depends on those fields. loadData posts oddsId and selectedFlag in the background, and its
 * handler fills the summary and list; it runs from DataInit, from pull to refresh and after each
 * menu pick. hideMenu and showMenu share lazily built animations whose distance is slideWidth.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.LetgoalModel.LetgoalInfo;
import com.brarevio.lottery.model.SameHistroyOddsModel;
import com.brarevio.lottery.model.StandardModel.StandardInfo;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 历史相同赔率
 */
public class SameHistroyJlOddsActivity extends BaseActivity implements View.OnClickListener {
	private TopView topView;
	/**
	 * Tapping this button opens or closes the company menu through onClick.
	 */
	private View changeCompanyBtn;
	private TextView companyNameTv;
	/**
	 * Root of the company menu; toggleMenu reads its visibility to decide between showing and
	 * hiding.
	 */
	private View menuLayout;

    /**
     * Receives the HTML summary sentence built in loadData.
     */
    private TextView subtitleTv;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeCompany:
                toggleMenu();
                break;
			case R.id.menuLv:
				toggleMenu();
				break;
        }
    }
	/**
	 * Fetches the same-odds history for the current oddsId and selectedFlag and redraws the
	 * summary and list; each call replaces the previous parameters and result.
	 */
	private void loadData() {
		noRecordTv.setVisibility(View.GONE);
		// params is cleared first so no key from an earlier request is sent along.
		params.clear();
		params.put("oddsId", oddsId);
		params.put("flag", "" + selectedFlag);
		// The fixed values 1 and 200 are sent every time, and no follow-up request is made here,
		// so only that one batch is ever shown.
		params.put("pn", "1");
		params.put("ps", "200");
		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
				// The dialog is kept in progressDialog so the result handler can dismiss it.
				progressDialog = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				String retStr;
				// Runs off the main thread; the raw response text, possibly blank, is passed to
				// onResult.
				retStr = HttpHelper.getInstance(context).post(ApiUrls.getLanQiuSameHistoryOddsUrl(), params);
				return retStr;
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String result) {
				// The refresh state and the progress dialog are reset before any outcome is
				// handled, so a failure still stops the spinner.
				refreshView.onRefreshComplete();
				DialogUtil.dismissProgress(progressDialog);
				try {
					if (StringUtils.isBlank(result)) {
						ToastUtil.showNetworkError(context);
					} else {
						try {
							// If parsing throws, dataModel is set to null, so the null check below
							// reports the failure instead of showing a previous response.
							dataModel = gson.fromJson(result, new TypeToken<BaseDataModel<SameHistroyOddsModel>>() {
							}.getType());
						} catch (JsonSyntaxException e) {
							Log.e("iws", "HuodongActivity json转换错误 e: " + e);
							dataModel = null;
						}
						if (dataModel == null) {
							ToastUtil.showGetDataError(context);
						} else {
                            // The addition block is saved whenever it is present, even when status
                            // is not 0.
                            if(dataModel.addition!=null){
                                AppUtil.saveAdditionInfo(dataModel.addition);
                            }
							// Only status 0 updates the view; any other status shows the server's
							// msg and leaves the subtitle and list as they were.
							if (dataModel.status == 0) {

                                // listType picks the wording: 1 uses win and loss, 2 uses covered
                                // and failed handicap, and any other value uses over and under
                                // score; all three compute the percentages the same way.
                                if(listType==1){
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    float winRate = 0;
                                    float loseRate = 0;
                                    // A zero TotalCount leaves both rates at 0, shown as 0.00,
                                    // instead of dividing by zero.
                                    if (dataModel.model.TotalCount != 0) {
                                        // Win is cast to float before dividing, so nothing is
                                        // truncated: Win 5 of TotalCount 8 gives 62.5, formatted
                                        // as 62.50, and Lose 3 gives 37.50. The two rates are
                                        // computed separately and need not add up to 100.
                                        winRate = (float) dataModel.model.Win / dataModel.model.TotalCount * 100;
                                        loseRate = (float) dataModel.model.Lose / dataModel.model.TotalCount * 100;
                                    }
                                    // Counts and percentages are wrapped in #d24c0a while the
                                    // surrounding text uses #404141, and Html.fromHtml turns the
                                    // font tags into coloured text.
                                    String html = "<font color=\"#404141\">共有</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.TotalCount + "</font>"
                                            + "<font color=\"#404141\">场比赛初盘赔率相同，主队</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.Win + "</font>"
                                            + "<font color=\"#404141\">胜</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.Lose + "</font>"
                                            + "<font color=\"#404141\">负,</font>"
                                            + "<font color=\"#404141\">胜比例</font>"
                                            + "<font color=\"#d24c0a\">" + df.format(winRate) + "</font>"
                                            + "<font color=\"#404141\">%,负比例</font>"
                                            + "<font color=\"#d24c0a\">" + df.format(loseRate) + "</font>"
                                            + "<font color=\"#404141\">%</font>";

                                    subtitleTv.setText(Html.fromHtml(html));
                                }else if (listType==2){
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    float winRate = 0;
                                    float loseRate = 0;
                                    if (dataModel.model.TotalCount != 0) {
                                        winRate = (float) dataModel.model.Win / dataModel.model.TotalCount * 100;
                                        loseRate = (float) dataModel.model.Lose / dataModel.model.TotalCount * 100;
                                    }
                                    String html = "<font color=\"#404141\">共有</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.TotalCount + "</font>"
                                            + "<font color=\"#404141\">场比赛初盘赔率相同，主队</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.Win + "</font>"
                                            + "<font color=\"#404141\">赢盘</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.Lose + "</font>"
                                            + "<font color=\"#404141\">输盘,</font>"
                                            + "<font color=\"#404141\">赢盘比例</font>"
                                            + "<font color=\"#d24c0a\">" + df.format(winRate) + "</font>"
                                            + "<font color=\"#404141\">%,输盘比例</font>"
                                            + "<font color=\"#d24c0a\">" + df.format(loseRate) + "</font>"
                                            + "<font color=\"#404141\">%</font>";

                                    subtitleTv.setText(Html.fromHtml(html));
                                }else{
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    float winRate = 0;
                                    float loseRate = 0;
                                    if (dataModel.model.TotalCount != 0) {
                                        winRate = (float) dataModel.model.Win / dataModel.model.TotalCount * 100;
                                        loseRate = (float) dataModel.model.Lose / dataModel.model.TotalCount * 100;
                                    }
                                    // In this wording Win is shown as the over count and Lose as
                                    // the under count.
                                    String html = "<font color=\"#404141\">共有</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.TotalCount + "</font>"
                                            + "<font color=\"#404141\">场比赛初盘赔率相同，大分</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.Win + "</font>"
                                            + "<font color=\"#404141\">场，小分</font>"
                                            + "<font color=\"#d24c0a\">" + dataModel.model.Lose + "</font>"
                                            + "<font color=\"#404141\">场，</font>"
                                            + "<font color=\"#404141\">大分比例</font>"
                                            + "<font color=\"#d24c0a\">" + df.format(winRate) + "</font>"
                                            + "<font color=\"#404141\">%,小分比例</font>"
                                            + "<font color=\"#d24c0a\">" + df.format(loseRate) + "</font>"
                                            + "<font color=\"#404141\">%</font>";

                                    subtitleTv.setText(Html.fromHtml(html));
                                }

                                // A missing or empty OddsInfos clears the adapter and shows the
                                // no-record text, which was hidden at the start of loadData.
                                if( dataModel.model.OddsInfos!=null && dataModel.model.OddsInfos.size()>0){
                                    // The adapter receives listType along with the rows.
                                    SameHistroyOddsTypeAdapter adapter = new SameHistroyOddsTypeAdapter(SameHistroyJlOddsActivity.this,listType,dataModel.model.OddsInfos);
                                    oddsListView.setAdapter(adapter);
                                }else{
                                    oddsListView.setAdapter(null);
                                    noRecordTv.setVisibility(View.VISIBLE);
                                }
							} else {
								ToastUtil.showToast(context, dataModel.msg);
							}
						}
					}
				} catch (Exception e) {
					// This catches any failure while building the view, such as a missing model in
					// the response. It is logged, an error is shown and the list is cleared.
					Log.e("iws", "HuodongActivity loadData e:" + e);
					ToastUtil.showGetDataError(context);
					oddsListView.setAdapter(null);
				}
			}
		});
	}

	@Override
	protected void ViewInit() {
		topView = (TopView) findViewById(R.id.topView);
        changeCompanyBtn = findViewById(R.id.changeCompany);
        companyNameTv = (TextView)findViewById(R.id.companyName);
        subtitleTv = (TextView)findViewById(R.id.subdiscritionTv);
        tagTv = (TextView)findViewById(R.id.topTagtv2);
        noRecordTv = (TextView)findViewById(R.id.noRecordTV);
		menuLayout = findViewById(R.id.menuLv);
		menuListView = (ListView)findViewById(R.id.menuListView);

		contentView = findViewById(R.id.contentLv);
		refreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
		oddsListView = (ListView) findViewById(R.id.listView);


		// Type 1 uses the StandardInfo list with CompanyAdapter; type 2 and every other type run
		// identical code with the LetgoalInfo list and the same tag text.
		if( listType== 1){
            tagTv.setText("胜负");
			standardAdapter = new CompanyAdapter(this,standardInfos);
            menuListView.setAdapter(standardAdapter);
			menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Picking an entry makes it the current company: its OddsId becomes the oddsId
					// sent by loadData, and the loop below moves the isSel mark to every entry
					// with the same CompanyId.
					StandardInfo info = standardInfos.get(position);
					companyId = info.CompanyId;
                    oddsId = ""+info.OddsId;
                    selectedName = info.Name;
					companyNameTv.setText(selectedName);
                    for (StandardInfo info2:standardInfos) {
                        // If several entries share a CompanyId, all of them are marked and
                        // selectedFlag ends as the Flag of the last one in the list.
                        if(companyId == info2.CompanyId){
                            info2.isSel = true;
                            selectedFlag = info2.Flag;
                        }else{
                            info2.isSel = false;
                        }
                    }
					// The adapter is refreshed before the menu slides out so the new mark shows,
					// then the data is reloaded for the new company.
					standardAdapter.notifyDataSetChanged();
					hideMenu();
					loadData();
				}
			});
		}else if(listType == 2){
            tagTv.setText("盘路");
            letgoalAdapter = new LetgoalCompanyAdapter(SameHistroyJlOddsActivity.this, letgoalInfos);
            menuListView.setAdapter(letgoalAdapter);
			menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					LetgoalInfo info = letgoalInfos.get(position);
					companyId = info.CompanyId;
                    oddsId = ""+info.OddsId;
                    selectedName = info.Name;
					companyNameTv.setText(selectedName);
					for (LetgoalInfo info2:letgoalInfos) {
						if(companyId == info2.CompanyId){
							info2.isSel = true;
                            selectedFlag = info2.Flag;
                        }else{
							info2.isSel = false;
						}
					}
					letgoalAdapter.notifyDataSetChanged();
					hideMenu();
					loadData();
				}
			});
		}else{
            tagTv.setText("盘路");
            letgoalAdapter = new LetgoalCompanyAdapter(SameHistroyJlOddsActivity.this, letgoalInfos);
            menuListView.setAdapter(letgoalAdapter);
			menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					LetgoalInfo info = letgoalInfos.get(position);
					companyId = info.CompanyId;
                    oddsId = ""+info.OddsId;
                    selectedName = info.Name;
					companyNameTv.setText(selectedName);
					for (LetgoalInfo info2:letgoalInfos) {
						if(companyId == info2.CompanyId){
							info2.isSel = true;
                            selectedFlag = info2.Flag;
                        }else{
							info2.isSel = false;
						}
					}
					letgoalAdapter.notifyDataSetChanged();
					hideMenu();
					loadData();
				}
			});
		}

		// Pull to refresh reloads with the current selection; onRefreshComplete in the loadData
		// handler ends the refresh state.
		refreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
		public void onRefresh() {
			loadData();
		}
	});
	}

	@Override
	protected void ViewListen() {
		changeCompanyBtn.setOnClickListener(this);
		menuLayout.setOnClickListener(this);
	}
    /**
     * The four animations are built on first use, in pairs: hideMenu creates contentInAnim with
     * menuOutAnim, and showMenu creates contentOutAnim with menuInAnim, so a null check on one of
     * each pair covers both. They read slideWidth when built.
     */
    private TranslateAnimation contentInAnim;
    private TranslateAnimation contentOutAnim;
    private TranslateAnimation menuOutAnim;
    private TranslateAnimation menuInAnim;
    /**
     * Slides the content back from -slideWidth to 0 and the menu right by slideWidth, 300 ms each;
     * the menu becomes GONE only when its animation ends.
     */
    public void hideMenu() {
        if (contentInAnim == null) {
            contentInAnim = new TranslateAnimation(-slideWidth, 0, 0, 0);
            contentInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Resets any scroll on the content view once it is back in place.
                    contentView.scrollTo(0, 0);
                }
            });
            contentInAnim.setDuration(300);

            menuOutAnim = new TranslateAnimation(0, slideWidth, 0, 0);
            menuOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    menuLayout.setVisibility(View.GONE);
                }
            });
            menuOutAnim.setDuration(300);
        }
        contentView.startAnimation(contentInAnim);
        menuLayout.startAnimation(menuOutAnim);
    }

    /**
     * Decides by menuLayout visibility; since hideMenu sets GONE only at the end of its animation,
     * a tap during those 300 ms takes the hide branch again.
     */
    public void toggleMenu() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            showMenu();
        }
    }
    /**
     * Makes the menu visible at once, slides the content left by slideWidth and slides the menu
     * list in from the right.
     */
    public void showMenu() {
        if (contentOutAnim == null) {
            contentOutAnim = new TranslateAnimation(0, -slideWidth, 0, 0);
            contentOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            contentOutAnim.setDuration(300);
            // fillAfter keeps the content drawn at -slideWidth after the slide, which is where
            // contentInAnim later starts, so the way back is continuous.
            contentOutAnim.setFillAfter(true);

            menuInAnim = new TranslateAnimation(slideWidth, 0, 0, 0);
            menuInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            menuInAnim.setDuration(300);
        }
        menuLayout.setVisibility(View.VISIBLE);

        contentView.startAnimation(contentOutAnim);
        // Only menuListView is animated in here, while hideMenu animates the whole menuLayout out.
        menuListView.startAnimation(menuInAnim);
    }
	@Override
	protected void DataInit() {
		topView.setTitle(title);
		topView.init();
		topView.setBackBtn("");

		companyNameTv.setText(selectedName);
		loadData();
        // slideWidth is 120 scaled by screen density, e.g. 240 at density 2. It is set after
        // loadData starts, but the menu animations only read it when first built on a tap.
        slideWidth = 120 * AppUtil.getScreenDensity(this);
	}

	@Override
	protected void AppInit() {
		setContentView(R.layout.activity_samehistroyodds);
        Intent itent = getIntent();
        if (itent != null) {
            Bundle bundle = itent.getExtras();
            if (bundle != null) {
                oddsId=bundle.getString("oddsId");
                // The extra named flag becomes listType, while selectedFlag comes from the Flag of
                // the matching entry.
                listType = bundle.getInt("flag");
                companyId = bundle.getInt("companyId");
                selectedName = bundle.getString("Name");
                if (listType==1){
					Object obj = bundle.getSerializable("infos");
					ArrayList<StandardInfo> infos = (ArrayList<StandardInfo>) obj;
					// The list is copied so removing an entry below leaves the received list
					// unchanged; infos must be present and non-empty, since addAll on null and
					// remove(0) on an empty list both throw.
					standardInfos = new ArrayList<>();
					standardInfos.addAll(infos);

					// 去掉第一项
					standardInfos.remove(0);
					// Marks the launching company; with no match, selectedFlag keeps its default 0
					// and nothing is marked.
					for (StandardInfo info:standardInfos) {
						if(companyId == info.CompanyId){
							info.isSel = true;
							selectedFlag = info.Flag;
						}else{
							info.isSel = false;
						}
					}
                }else if(listType==2){
					Object obj = bundle.getSerializable("infos");
					ArrayList<LetgoalInfo> infos = (ArrayList<LetgoalInfo>) obj;
					// Unlike type 1, this list is used as received, with no copy and no entry
					// removed, and its entries get their isSel flags set in place.
					letgoalInfos = infos;
					for (LetgoalInfo info:letgoalInfos) {
						if(companyId == info.CompanyId){
							info.isSel = true;
							selectedFlag = info.Flag;
						}else{
							info.isSel = false;
						}
					}
				}else{
					Object obj = bundle.getSerializable("infos");
					ArrayList<LetgoalInfo> infos = (ArrayList<LetgoalInfo>) obj;
					letgoalInfos = infos;
					for (LetgoalInfo info:letgoalInfos) {
						if(companyId == info.CompanyId){
							info.isSel = true;
							selectedFlag = info.Flag;
						}else{
							info.isSel = false;
						}
					}
				}
			}
		}
	}

	@Override
	protected void DataListen() {
	}


	private PullToRefreshViewWithinNoData refreshView;
	private ListView oddsListView;
	/**
	 * This starts non-null. A failed parse sets it to null.
	 */
	private BaseDataModel<SameHistroyOddsModel> dataModel = new BaseDataModel<SameHistroyOddsModel>();
	private CompanyAdapter standardAdapter;
	private LetgoalCompanyAdapter letgoalAdapter;
	private ArrayList<StandardInfo> standardInfos;
    private ArrayList<LetgoalInfo> letgoalInfos;
    /**
     * CompanyId of the selected entry, used to decide which entries get the isSel mark.
     */
    private int    companyId;
    /**
     * Set from the flag extra; 1, 2 or any other value chooses the info list, adapter, tag text
     * and summary wording.
     */
    private int listType;
    private String selectedName="";
    /**
     * Flag of the selected entry, sent as flag in each request.
     */
    private int selectedFlag;
    private TextView     tagTv;
    private TextView noRecordTv;
    private View contentView;
    private ListView menuListView;
    /**
     * Sent as oddsId in each request; replaced by the OddsId of each picked entry.
     */
    private String oddsId="";
    private String title ="历史同赔";
	/**
	 * Distance in pixels that the content and menu slide, set in DataInit.
	 */
	private float slideWidth;
}
