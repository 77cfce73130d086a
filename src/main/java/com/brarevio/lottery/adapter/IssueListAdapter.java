/*
 * Lists the issues of a draw as rows. Each row shows a formatted issue title followed by either
 * the winning number or a pending text, plus a hit label when the issue appears among the winning
 * issues. setIssues replaces all state at once, and until it runs the list is empty. Only the
 * first IssueListModel's issue list becomes rows, even though every list passed in is kept. For a
 * hit issue the number is wrapped in red tags, then passed through StringUtils.highlightScoreTags
 * and rendered with Html.fromHtml.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.IssueItemModel;
import com.brarevio.lottery.model.IssueListModel;
import com.brarevio.lottery.uitl.IssueNumberUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 开奖期号适配器
 */
public class IssueListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<IssueItemModel> issueItems = new ArrayList<IssueItemModel>();
    private ArrayList<IssueListModel> issueLists = new ArrayList<IssueListModel>();
    private ArrayList<String> winningIssues = new ArrayList<String>();
    /**
     * Passed with each item's issue to IssueNumberUtil.formatIssueTitle to build the row title.
     */
    private String currentIssue;

    public IssueListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Precondition: issueLists needs at least one element. Otherwise get(0) throws
     * IndexOutOfBoundsException after issueItems has already been cleared. Both lists are copied
     * into the adapter's own lists.
     */
    public void setIssues(ArrayList<IssueListModel> issueLists, ArrayList<String> winningIssues, String currentIssue) {
        issueItems.clear();
        issueItems.addAll(issueLists.get(0).issueList);

        this.issueLists.clear();
        this.issueLists.addAll(issueLists);
        this.currentIssue = currentIssue;
        this.winningIssues.clear();
        this.winningIssues.addAll(winningIssues);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return issueItems.size();
    }

    @Override
    public Object getItem(int position) {
        return issueItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gaopin_forecase_issue, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TextView infoTv1 = (TextView) holder.findView(R.id.infoTv1);
        TextView infoTv3 = (TextView) holder.findView(R.id.infoTv3);

        IssueItemModel item = issueItems.get(position);

        boolean isTrueHit = false;
        // A linear scan with string equality. Duplicates in winningIssues have no effect, and
        // item.issue must not be null.
        for (String issue : winningIssues) {
            if (item.issue.equals(issue)) {
                isTrueHit = true;
                break;
            }
        }

        String title = IssueNumberUtil.formatIssueTitle(item.issue, currentIssue) + "开奖：";
        // A blank winning number shows 待开奖 whether or not the issue is a hit. Otherwise the number
        // is wrapped only on a hit, so "03,11" becomes "<red>03,11</red>".
        title += StringUtils.isBlank(item.winningnumber) ? "待开奖" : StringUtils.highlightScoreTags(isTrueHit ? "<red>" + item.winningnumber + "</red>" : item.winningnumber);
        infoTv1.setText(Html.fromHtml(title));
        // Both the text and the color are set on every bind, so a recycled row from a hit issue
        // does not keep the label or its color.
        infoTv3.setText(isTrueHit ? "中奖" : "");
        infoTv3.setTextColor(context.getResources().getColor(isTrueHit ? R.color.second_theme_color : R.color.color_gray_898989));

        return convertView;
    }
}
