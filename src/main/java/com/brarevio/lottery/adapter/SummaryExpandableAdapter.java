/*
 * Shows match summaries in an expandable list: each group is a heading string from groupList, and
 * its rows are the ArticleSummaryModel entries at the same index of childLists. getChildView fills
 * a row with league, issue, kick-off time, score or status and recommendation count. It then picks
 * one of four bar binders by game.gameCode to size percentage bars from the row's ProportionModel.
 * The status compares kick-off with currentDate, which setBaseDate can replace before rows are
 * bound. Tapping a row opens ArticleGroupActivity for that row's issue.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.ArticleSummaryModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.ProportionModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lotteryman.ArticleGroupActivity;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;
import java.util.Date;

public class SummaryExpandableAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Group headings; index i must line up with index i of childLists.
	 */
	private  ArrayList<String> groupList = new ArrayList<String>();
	/**
	 * Rows for each group, parallel to groupList; getChild, getChildrenCount and getChildView all
	 * index it by group position.
	 */
	private  ArrayList<ArrayList<ArticleSummaryModel>> childLists = new ArrayList<ArrayList<ArticleSummaryModel>>();
	public GameModel game;
    /**
     * Reference time for choosing between the not-started and in-progress labels. It is the device
     * clock at construction until setBaseDate replaces it.
     */
    public Date currentDate = new Date();
    /**
     * Keeps the passed lists by reference, so later changes the caller makes to them show up after
     * the next notifyDataSetChanged.
     */
    public SummaryExpandableAdapter(Context context, GameModel game, ArrayList<String> groupList, ArrayList<ArrayList<ArticleSummaryModel>> childLists) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.groupList = groupList;
		this.childLists = childLists;
        this.game = game;

        int second_theme_color = context.getResources().getColor(R.color.second_theme_color);
        int color_gray = context.getResources().getColor(R.color.color_gray_898989);
        int color_black_surface = context.getResources().getColor(R.color.color_balck_404141);
        int color_gray_line = context.getResources().getColor(R.color.color_gray_cccccc);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childLists.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions and hasStableIds returns false, so the list does not rely on ids
		// surviving data changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		SummaryViewHolder holder;
		// Inflates the row once and caches its views in a holder stored as the view's tag. A
		// recycled convertView reuses that holder, so its views still carry whatever the previous
		// bind set on them.
		if (convertView == null) {
			holder = new SummaryViewHolder();
			convertView = inflater.inflate(R.layout.item_summary_list, null);
			View topView = convertView.findViewById(R.id.articleGroupTopLv);
			holder.leagueTv = (TextView) convertView.findViewById(R.id.leagueTv);
			holder.issueTv = (TextView) convertView.findViewById(R.id.issueTv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.timeTv);
			holder.resultTv = (TextView) convertView.findViewById(R.id.resultTv);
			holder.recommendTv = (TextView) convertView.findViewById(R.id.recommendCountTv);
            holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);

			holder.hostTv = (TextView) convertView.findViewById(R.id.hostTv);
			holder.concede1Tv = (TextView) convertView.findViewById(R.id.concedeTv1);
			holder.guestTv = (TextView) convertView.findViewById(R.id.guestTv);
			holder.concede2Tv = (TextView) convertView.findViewById(R.id.concedeTv2);
            holder.lanzhuTv = (TextView) convertView.findViewById(R.id.lanzhuTv);
            holder.jfView = (LinearLayout) convertView.findViewById(R.id.jfView2);
            holder.barView6 = (LinearLayout) convertView.findViewById(R.id.hLv6);
            holder.barView7 = (LinearLayout) convertView.findViewById(R.id.hLv7);
            holder.barView8 = (LinearLayout) convertView.findViewById(R.id.hLv8);
            holder.barText6 = (TextView) convertView.findViewById(R.id.hTv6);
            holder.barText7 = (TextView) convertView.findViewById(R.id.hTv7);
            holder.barText8 = (TextView) convertView.findViewById(R.id.hTv8);
            holder.barLabel6 = (TextView) convertView.findViewById(R.id.hTv61);
            TextView barLabel7 = (TextView) convertView.findViewById(R.id.hTv71);
            holder.barLabel8 = (TextView) convertView.findViewById(R.id.hTv81);
            holder.lineView6 = convertView.findViewById(R.id.hLine6);
            View lineView7 = convertView.findViewById(R.id.hLine7);
            holder.lineView8 = convertView.findViewById(R.id.hLine8);
            holder.overTagView = convertView.findViewById(R.id.isOverTagLv);
            View line2View = convertView.findViewById(R.id.line2);
            View line5View = convertView.findViewById(R.id.line5);
			convertView.setTag(holder);
		}else{
			holder = (SummaryViewHolder) convertView.getTag();
		}

        final ArticleSummaryModel summary = childLists.get(groupPosition).get(childPosition);
        holder.leagueTv.setText(summary.leaguename);
		holder.issueTv.setText(summary.issueshort);
        // matchtime is read as date, 'T', then time with seconds; replacing the T gives the
        // 'yyyy-MM-dd HH:mm:ss' form that DateUtil.parseDate is called with.
        String time = summary.matchtime.replace("T", " ");
        Date startDate = DateUtil.parseDate(time, "yyyy-MM-dd HH:mm:ss");
        // The display text runs from after the first '-' to before the last ':', dropping the year
        // and the seconds, so 'yyyy-MM-dd HH:mm:ss' becomes 'MM-dd HH:mm'. With no ':' the end
        // index is -1 and substring throws StringIndexOutOfBoundsException.
        int endIdx = time.lastIndexOf(":");
        int beginIdx = time.indexOf("-");
        String temptime = time.substring(beginIdx + 1, endIdx);
        holder.timeTv.setText(temptime);

        String fullscore = summary.fullscore;
        // A non-empty fullscore marks the match as finished: the score and the finished label
        // show, and the recommendation badge is hidden.
        if(fullscore!= null && fullscore.length() > 0){
            holder.resultTv.setVisibility(View.VISIBLE);
            holder.resultTv.setText(summary.fullscore);
            holder.statusTv.setText("已结束");

            holder.recommendTv.setVisibility(View.GONE);
        }else{
            holder.resultTv.setVisibility(View.GONE);
            // Without a score, the status comes from currentDate minus kick-off in milliseconds. A
            // negative value means kick-off is still ahead, and zero or more means it has begun.
            long passTime = currentDate.getTime() - startDate.getTime();
            if (passTime < 0){
                holder.statusTv.setText("未开场");
            }else{
                holder.statusTv.setText("进行中");
            }

            holder.recommendTv.setVisibility(View.VISIBLE);
            // A positive count shows the count with the red badge; zero or less shows the
            // no-recommendation text with the gray badge. Text, colour and background are all set
            // in both cases because rows are recycled.
            if(summary.count > 0){
                holder.recommendTv.setText(summary.count+"位达人推荐");
                holder.recommendTv.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                holder.recommendTv.setBackgroundResource(R.drawable.shape_square_box_radius_red_180);
            }else{
                holder.recommendTv.setText("暂无推荐");
                holder.recommendTv.setTextColor(context.getResources().getColor(R.color.color_gray_898989));
                holder.recommendTv.setBackgroundResource(R.drawable.shape_square_box_radius_gray_180);
            }
        }

        // Visibility is written in both branches so that a recycled row does not keep the tag from
        // another match.
        if(summary.isDivide){
            holder.overTagView.setVisibility(View.VISIBLE);
        }else{
            holder.overTagView.setVisibility(View.GONE);
        }

		// Dispatch on game code. Sporttrey305 gets three bars, FootballAsian two bars from keys
		// '3' and '0', and FootballOverdown two bars from keys '2' and '1'. Any other code swaps
		// the team columns and goes to bindAsianBars. gameCode must be non-null, or equals throws
		// NullPointerException.
		if(this.game.gameCode.equals("Sporttrey305")){
			holder.hostTv.setText(summary.hometeam);
			holder.guestTv.setText(summary.guestteam);
            try {
                // A positive concede gets a "+" prefix in the theme colour. Zero or negative
                // values are shown as they are, in green. A null or non-numeric value is caught,
                // and the handicap views are cleared.
                if (Float.parseFloat(summary.concede) > 0){
                    holder.concede1Tv.setText("(+" + summary.concede + ")");
                    int second_theme_color = context.getResources().getColor(R.color.second_theme_color);
                    holder.concede1Tv.setTextColor(second_theme_color);
                }
                else{
                    holder.concede1Tv.setText("(" + summary.concede + ")");
                    int color_green_429a12 = context.getResources().getColor(R.color.color_green_429a12);
                    holder.concede1Tv.setTextColor(color_green_429a12);
                }
                holder.concede2Tv.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                holder.concede1Tv.setText("");
                holder.concede2Tv.setText("");
            }

            // In this mode the concede value is not drawn in the bar area; the three bars carry
            // the shares for keys '3', '1' and '0'.
            bindThreeWayBars(holder, summary.fullscore, summary.concede, summary.proportion);

		}else if(this.game.gameCode.equals("FootballAsian")){
            holder.hostTv.setText(summary.hometeam);
            holder.guestTv.setText(summary.guestteam);
            try {
                if (Float.parseFloat(summary.concede) > 0){
                    holder.concede1Tv.setText("(+" + summary.concede + ")");
                    holder.concede1Tv.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                }
                else{
                    holder.concede1Tv.setText("(" + summary.concede + ")");
                    holder.concede1Tv.setTextColor(context.getResources().getColor(R.color.color_green_429a12));
                }
                holder.concede2Tv.setText("");
            } catch (Exception e) {
                  e.printStackTrace();
            }

            holder.concede1Tv.setText("");
            holder.concede2Tv.setText("");

            bindWinDrawBars(holder, summary.fullscore, summary.concede, summary.proportion);
        }
        else if(this.game.gameCode.equals("FootballOverdown")){
            holder.hostTv.setText(summary.hometeam);
            holder.guestTv.setText(summary.guestteam);
            try {
                if (Float.parseFloat(summary.concede) > 0){
                    holder.concede1Tv.setText("(+" + summary.concede + ")");
                    holder.concede1Tv.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                }
                else{
                    holder.concede1Tv.setText("(" + summary.concede + ")");
                    holder.concede1Tv.setTextColor(context.getResources().getColor(R.color.color_green_429a12));
                }
                holder.concede2Tv.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.concede1Tv.setText("");
            holder.concede2Tv.setText("");

            bindSizeBars(holder, summary.fullscore, summary.concede, summary.proportion);
        }
        else{
            // In the remaining modes guestteam goes into hostTv and hometeam into guestTv, the
            // reverse of the branches above, and lanzhuTv is shown.
            holder.hostTv.setText(summary.guestteam);
            holder.guestTv.setText(summary.hometeam);

            holder.lanzhuTv.setVisibility(View.VISIBLE);

            bindAsianBars(holder, summary.fullscore, summary.concede, summary.proportion);
        }

        // A new listener is attached on every bind and captures this row's final summary. A
        // recycled view therefore opens the match it currently shows, not the one it was first
        // built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ArticleGroupActivity.class);

                // ArticleGroupActivity receives the match issue and the game code under the keys
                // 'issue' and 'gameName'.
                intent.putExtra("issue", summary.issue);
                intent.putExtra("gameName", game.gameCode);
                AppUtil.startActivitySafely(context, intent);
            }
        });
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		/**
		 * 如果组标题的下拉列表数据为空 则不能用此方法 否则获取后直接报空指针异常
		 * */
		return childLists.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// groupList alone sets the group count, so childLists needs an entry for every group
		// index.
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.item_summary_list_top, null);
			holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
			holder.arrowIv = (ImageView) convertView.findViewById(R.id.jtIv);
			convertView.setTag(holder);
		}else{
			holder = (GroupViewHolder) convertView.getTag();
		}
		// The group string is shown as it is. The arrow icon follows the expanded state and is set
		// on each bind because header views are recycled.
		String groupType = groupList.get(groupPosition);
		holder.dateTv.setText(groupType);
		if (isExpanded)
			holder.arrowIv.setImageResource(R.drawable.up);
		else
			holder.arrowIv.setImageResource(R.drawable.down);
		return convertView;
	}
    /**
     * Parses a server timestamp of the form date 'T' time '.' fraction. Everything from the last
     * '.' on is dropped, the T becomes a space, and the result is parsed like matchtime. With no
     * '.', lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException. Call it
     * before rows are bound, since getChildView reads currentDate on every bind.
     */
    public void setBaseDate(String baseDate){
        String sysData = baseDate.substring(0, baseDate.lastIndexOf("."));
        sysData = sysData.replace("T", " ");
        currentDate = DateUtil.parseDate(sysData, "yyyy-MM-dd HH:mm:ss");

        // shift by eight hours
        currentDate = new Date(currentDate.getTime() + 28800000L);
    }

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are selectable; each row also handles taps through the listener set in
		// getChildView.
		return true;
	}

	/**
	 * Cached views of a group header, stored in the header view's tag.
	 */
	private class GroupViewHolder {
		public TextView dateTv;
		public ImageView arrowIv;
	}

	/**
	 * Cached views of a match row. The fields numbered 6, 7 and 8 are the three bar slots that the
	 * bind methods size and fill.
	 */
	private class SummaryViewHolder {
		public TextView leagueTv;
		public TextView issueTv;
		public TextView timeTv;
		public TextView resultTv;
        public TextView statusTv;
		public TextView recommendTv;
		public TextView hostTv;
		public TextView concede1Tv;
		public TextView guestTv;
		public TextView concede2Tv;
        public TextView lanzhuTv;
        public LinearLayout jfView;

        public LinearLayout barView6;
        public LinearLayout barView7;
        public LinearLayout barView8;
        public TextView barText6;
        public TextView barText7;
        public TextView barText8;
        public TextView barLabel6;
        public TextView barLabel8;
        public View lineView6;
        public View lineView8;
        public View overTagView;
	}

    /**
     * Two-bar binder for the game codes not handled directly in getChildView. A null or empty
     * numberdic hides the whole bar area. Sporttrey306 and Sporttrey307 read keys '0' and '3', and
     * Sporttrey309 reads keys '2' and '1'.
     */
    public void bindAsianBars(SummaryViewHolder holder, String consensusResult, String ratio, ProportionModel proportion){
        if (proportion == null || proportion.numberdic ==null ||  proportion.numberdic.size() <=0){
            holder.jfView.setVisibility(View.GONE);
        }
        else {
            holder.jfView.setVisibility(View.VISIBLE);

            // Bar texts default to '0%' and shares to 0, so a missing key draws the minimum-width
            // bar.
            String pThree = "0%";
            String pZero = "0%";
            float fp6 = 0;
            float fp8 = 0;
            if(this.game.gameCode.equals("Sporttrey307") || this.game.gameCode.equals("Sporttrey306")){
                // For Sporttrey306 the concede value moves to concede2Tv, with the same sign and
                // colour rules used for concede1Tv in getChildView, and concede1Tv is emptied. A
                // null or non-numeric ratio is caught and leaves both views as they were.
                if(this.game.gameCode.equals("Sporttrey306")){
                    try {
                        if (Float.parseFloat(ratio) > 0){
                            holder.concede2Tv.setText("(+" + ratio + ")");
                            int second_theme_color = context.getResources().getColor(R.color.second_theme_color);
                            holder.concede2Tv.setTextColor(second_theme_color);
                        }
                        else{
                            holder.concede2Tv.setText("(" + ratio + ")");
                            int color_green_429a12 = context.getResources().getColor(R.color.color_green_429a12);
                            holder.concede2Tv.setTextColor(color_green_429a12);
                        }
                        holder.concede1Tv.setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // One try covers both keys, so a parse failure on key '0' skips key '3', leaving
                // fp6 at 0 and pThree at '0%'. Each value is a percent string: '45%' becomes 0.45.
                try {
                    if(proportion.numberdic.containsKey("0")){
                        pZero = proportion.numberdic.get("0");
                        fp8 = Float.parseFloat(pZero.replace("%", ""))/100;
                    }
                    if(proportion.numberdic.containsKey("3")){
                        pThree = proportion.numberdic.get("3");
                        fp6 = Float.parseFloat(pThree.replace("%", ""))/100;
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                // Slot 6 shows key '0' and slot 8 shows key '3'; barText7 carries the concede
                // ratio.
                holder.barText6.setText(pZero);
                holder.barText7.setText(ratio);
                holder.barText8.setText(pThree);
                holder.barLabel6.setText("负");
                holder.barLabel8.setText("胜");
                // Usable width is the screen width less 10 times the density; on a 1080 px screen
                // at density 3 that is 1050 px.
                int width = (int)(AppUtil.getScreenWidth(context) - 10.0f * AppUtil.getScreenDensity(context));
                ViewGroup.LayoutParams dlp = holder.barView6.getLayoutParams();
                // Each bar gets 20% of the width plus 60% scaled by its share, so two shares
                // summing to 1 fill the width: 0.4 + 0.6 = 1.0. With fp8 = 0.45 and a width of
                // 1050: 1050 × (0.2 + 0.27) = 493 px.
                dlp.width = (int)(width * (0.2f + fp8*0.6f));
                holder.barView6.setLayoutParams(dlp);
                // Only two bars are drawn in this mode, so the middle slot is hidden.
                holder.barView7.setVisibility(View.GONE);
                ViewGroup.LayoutParams slp = holder.barView8.getLayoutParams();
                slp.width = (int)(width * (0.2f + fp6*0.6f));
                holder.barView8.setLayoutParams(slp);
                // The key '0' side is coloured blue and the key '3' side takes the theme colour,
                // for the line, the percent text and the label.
                holder.lineView6.setBackgroundColor(context.getResources().getColor(R.color.color_blue_1385FF));
                holder.barText6.setTextColor(context.getResources().getColor(R.color.color_blue_1385FF));
                holder.barLabel6.setTextColor(context.getResources().getColor(R.color.color_blue_1385FF));

                holder.lineView8.setBackgroundColor(context.getResources().getColor(R.color.second_theme_color));
                holder.barText8.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                holder.barLabel8.setTextColor(context.getResources().getColor(R.color.second_theme_color));

            }
            else if(this.game.gameCode.equals("Sporttrey309")){
                // Here key '2' fills pZero and fp8, and key '1' fills pThree and fp6. Slot 6 shows
                // key '1' and slot 8 shows key '2'. A parse failure on key '2' skips key '1'.
                try {
                    if(proportion.numberdic.containsKey("2")){
                        pZero = proportion.numberdic.get("2");
                        fp8 = Float.parseFloat(pZero.replace("%", ""))/100;
                    }
                    if(proportion.numberdic.containsKey("1")){
                        pThree = proportion.numberdic.get("1");
                        fp6 = Float.parseFloat(pThree.replace("%", ""))/100;
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }

                holder.barText6.setText(pThree);
                holder.barText7.setText(ratio);
                holder.barText8.setText(pZero);
                holder.barLabel6.setText("大分");
                holder.barLabel8.setText("小分");
                int width = (int)(AppUtil.getScreenWidth(context) - 10.0f * AppUtil.getScreenDensity(context));
                ViewGroup.LayoutParams dlp = holder.barView6.getLayoutParams();
                // Same 20% + 60% sizing as above: a 30% share on a width of 1050 gives 1050 × 0.38
                // = 399 px.
                dlp.width = (int)(width * (0.2f + fp6*0.6f));
                holder.barView6.setLayoutParams(dlp);
                holder.barView7.setVisibility(View.GONE);
                ViewGroup.LayoutParams slp = holder.barView8.getLayoutParams();
                slp.width = (int)(width * (0.2f + fp8*0.6f));
                holder.barView8.setLayoutParams(slp);
            }
		}
	}

    /**
     * Two bars: key '3' in slot 6 and key '0' in slot 8, with the concede ratio as barText7. A
     * null or empty numberdic hides the bar area.
     */
    public void bindWinDrawBars(SummaryViewHolder holder, String consensusResult, String ratio, ProportionModel ratios){
        if (ratios == null || ratios.numberdic ==null ||  ratios.numberdic.size() <=0){
            holder.jfView.setVisibility(View.GONE);
        }
        else {
            holder.jfView.setVisibility(View.VISIBLE);

            String pThree = "0%";
            String pZero = "0%";
            float fp8 = 0;
            float fp9 = 0;

            // A parse failure on key '0' skips key '3', which keeps '0%' and 0.
            try {
                if(ratios.numberdic.containsKey("0")){
                    pZero = ratios.numberdic.get("0");
                    fp8 = Float.parseFloat(pZero.replace("%", ""))/100;
                }
                if(ratios.numberdic.containsKey("3")){
                    pThree = ratios.numberdic.get("3");
                    fp9 = Float.parseFloat(pThree.replace("%", ""))/100;
                }
            }
            catch(Exception e){
                 e.printStackTrace();
            }

            holder.barText8.setText(pZero);
            holder.barText7.setText(ratio);
            holder.barText6.setText(pThree);
            int width = (int)(AppUtil.getScreenWidth(context) - 10.0f * AppUtil.getScreenDensity(context));
            ViewGroup.LayoutParams dlp = holder.barView8.getLayoutParams();
            // Each bar gets 15% plus 70% of its share, so shares summing to 1 fill 0.3 + 0.7 = 1.0
            // of the width. A 60% share gives 0.15 + 0.42 = 0.57.
            dlp.width = (int)(width * (0.15f + fp8*0.7f));
            holder.barView8.setLayoutParams(dlp);
            holder.barView7.setVisibility(View.GONE);
            ViewGroup.LayoutParams slp = holder.barView6.getLayoutParams();
            slp.width = (int)(width * (0.15f + fp9*0.7f));
            holder.barView6.setLayoutParams(slp);
        }
	}

    /**
     * Two bars: key '2' in slot 6 and key '1' in slot 8, labelled through barLabel6 and barLabel8,
     * with the same 15% + 70% sizing as bindWinDrawBars.
     */
    public void bindSizeBars(SummaryViewHolder holder, String consensusResult, String ratio, ProportionModel ratios){
        if (ratios == null || ratios.numberdic ==null ||  ratios.numberdic.size() <=0){
            holder.jfView.setVisibility(View.GONE);
        }
        else {
            holder.jfView.setVisibility(View.VISIBLE);

            String pTwo = "0%";
            String pOne = "0%";
            float fp6 = 0;
            float fp8 = 0;

            // A parse failure on key '2' skips key '1', which then keeps '0%' and 0.
            try {
                if(ratios.numberdic.containsKey("2")){
                    pTwo = ratios.numberdic.get("2");
                    fp6 = Float.parseFloat(pTwo.replace("%", ""))/100;
                }
                if(ratios.numberdic.containsKey("1")){
                    pOne = ratios.numberdic.get("1");
                    fp8 = Float.parseFloat(pOne.replace("%", ""))/100;
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }

            holder.barText6.setText(pTwo);
            holder.barText7.setText(ratio);
            holder.barText8.setText(pOne);
            holder.barLabel6.setText("大球");
            holder.barLabel8.setText("小球");
            int width = (int)(AppUtil.getScreenWidth(context) - 10.0f * AppUtil.getScreenDensity(context));
            ViewGroup.LayoutParams dlp = holder.barView6.getLayoutParams();
            dlp.width = (int)(width * (0.15f + fp6*0.7f));
            holder.barView6.setLayoutParams(dlp);
            holder.barView7.setVisibility(View.GONE);
            ViewGroup.LayoutParams slp = holder.barView8.getLayoutParams();
            slp.width = (int)(width * (0.15f + fp8*0.7f));
            holder.barView8.setLayoutParams(slp);
        }
    }

    /**
     * Three bars for keys '3', '1' and '0' in slots 6, 7 and 8, each showing the raw percent text.
     */
    public void bindThreeWayBars(SummaryViewHolder holder, String consensusResult, String ratio, ProportionModel ratios){
        if (ratios == null || ratios.numberdic ==null ||  ratios.numberdic.size() <=0){
            holder.jfView.setVisibility(View.GONE);
        }
        else {
            holder.jfView.setVisibility(View.VISIBLE);

            String pThree = "0%";
            String pZero = "0%";
            String pOne = "0%";
            float fp6 = 0;
            float fp7 = 0;
            float fp8  = 0;
            // Keys are read in the order 3, 1, 0 inside one try. A bad value leaves the later keys
            // at their '0%' and 0 defaults, while the key that failed already shows its raw text.
            try {
                if(ratios.numberdic.containsKey("3")){
                    pThree = ratios.numberdic.get("3");
                    fp6 = Float.parseFloat(pThree.replace("%", ""))/100;
                }
                if(ratios.numberdic.containsKey("1")){
                    pOne = ratios.numberdic.get("1");
                    fp7 = Float.parseFloat(pOne.replace("%", ""))/100;
                }
                if(ratios.numberdic.containsKey("0")){
                    pZero = ratios.numberdic.get("0");
                    fp8  = Float.parseFloat(pZero.replace("%", ""))/100;
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }

            holder.barText6.setText(pThree);
            holder.barText7.setText(pOne);
            holder.barText8.setText(pZero);
            int width = (int)(AppUtil.getScreenWidth(context) - 10.0f * AppUtil.getScreenDensity(context));
            ViewGroup.LayoutParams dlp = holder.barView6.getLayoutParams();
            // Each bar is 15% plus about 0.55 times its share, so shares summing to 1 give 3 ×
            // 0.15 + 0.55 = 1.0 of the width. A 50% share gives 0.15 + 0.275 = 0.425.
            dlp.width = (int)(width * (0.15f + fp6*0.54999995f));
            holder.barView6.setLayoutParams(dlp);
            ViewGroup.LayoutParams slp = holder.barView7.getLayoutParams();
            slp.width = (int)(width * (0.15f + fp7*0.54999995f));
            holder.barView7.setLayoutParams(slp);
            ViewGroup.LayoutParams tlp = holder.barView8.getLayoutParams();
            tlp.width = (int)(width * (0.15f + fp8*0.54999995f));
            holder.barView8.setLayoutParams(tlp);
        }
    }
}
