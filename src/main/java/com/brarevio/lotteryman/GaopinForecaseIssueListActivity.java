/*
 * Shows the issue record of one forecast passed in as a serializable extra. AppInit reads the
 * extra, ViewInit binds the title bar, the summary text and the list adapter, and DataInit fills
 * both from the model, so it relies on the views from ViewInit.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevio.lottery.adapter.IssueListAdapter;
import com.brarevio.lottery.model.OrderRecommendForecastHighInfoModel;
import com.brarevio.lottery.view.TopView;

public class GaopinForecaseIssueListActivity extends BaseActivity {

    private TopView topView;
    private TextView issueTextView;
    private ListView issueListView;
    private IssueListAdapter issueAdapter;
    private OrderRecommendForecastHighInfoModel forecastInfo;

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_gaopin_forecase_issuelist);
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // forecastInfo stays null when there is no extra, and DataInit then leaves the
                // screen empty.
                forecastInfo = (OrderRecommendForecastHighInfoModel) bundle.getSerializable("orderRecommendForecastHighInfoModel");
            }
        }
    }
    
    @Override
    protected void DataInit() {
    	if(forecastInfo != null){
    		// N is CurrentIssueCount, M is the size of the first list entry's issueList, and
    		// Status 1 picks the running suffix; e.g. 3, 10 and status 1 give 已追3期 共10期(进行中). list
    		// must have at least one entry.
    		issueTextView.setText("已追"+forecastInfo.CurrentIssueCount+"期  共"+forecastInfo.list.get(0).issueList.size()+"期"+ (forecastInfo.Status==1?"(进行中)":"(已结束)"));
            issueAdapter.setIssues(forecastInfo.list,forecastInfo.BonusIssueList,forecastInfo.GameName);
    	}
    }

    @Override
    protected void ViewInit() {
    	topView=(TopView) findViewById(R.id.topView);
    	issueTextView=(TextView) findViewById(R.id.issueTv);
        issueListView=(ListView) findViewById(R.id.listView);
        // 奖期列表
        issueAdapter = new IssueListAdapter(context);
        issueListView.setAdapter(issueAdapter);
    	topView.setTitle("预测记录");
    }

    @Override
    protected void ViewListen() {
    	topView.setBackBtn("");
    }

    @Override
    protected void DataListen() {

    }
}
