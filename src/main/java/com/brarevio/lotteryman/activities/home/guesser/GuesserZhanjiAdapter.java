/*
 * Shows one league's record for a guesser: a 2600 title, a 10004 monthly stats block and 10005
 * match rows, with 2700 as an empty view. The league, guesserId and gameCode come from the
 * constructor and never change. The stats block uses league in its heading, and both tap handlers
 * pass guesserId and gameCode on. A tap on the stats link opens LeagueStatisticsActivity, and a
 * tap on a match opens its page through BrowserNav. The link tap shares
 * LotteryManApplication.sharedContext with GuesserStatisticsAdapter, so together the two adapters
 * decide which league screen is finished before the next one opens.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.model.guesser.GuesserStatistics2Model;
import com.brarevio.lottery.model.guesser.MatchModel;
import com.brarevio.lottery.uitl.FontLoader;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

/**
 * Adapter for one league's record. Type 10005 is a match, 10004 is the monthly stats block, 2600
 * is the title and 2700 is the empty view. Any other type makes OnCreateViewHolder() return null.
 */
public class GuesserZhanjiAdapter extends RecyclerArrayAdapter<MultiItemEntity> {

    /**
     * Used only as the prefix of the stats block heading.
     */
    private String league;
    private String guesserId;
    private String gameCode;
    public GuesserZhanjiAdapter(Context context, String league, String guesserId, String gameCode) {
        super(context);
        this.league = league;
        this.guesserId = guesserId;
        this.gameCode = gameCode;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position)
    {
        MultiItemEntity model =  mObjects.get(position);
        // The casts need 10005 entities to be MatchModel and 10004 entities to be
        // GuesserStatistics2Model, or a ClassCastException is thrown. The 2600 case writes a fixed
        // heading into the title layout's infoTv.
        switch (holder.getItemViewType())
        {
            case 10005://forecast
                bindMatch((LookupViewHolder) holder, (MatchModel)model);
                break;
            case 10004://statistics
                bindMonthStatistics((LookupViewHolder) holder, (GuesserStatistics2Model)model);
                break;
            case 2600:
                ((TextView)holder.itemView.findViewById(R.id.infoTv)).setText("30天战绩");
                break;
            case 2700:
                break;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2600 reuses the detail screen's second title layout and 10005 reuses its forecast
        // layout, so those layouts must keep the ids the binders look up.
        int layoutId = -1;
        switch (viewType)
        {
            case 2600:
                layoutId = R.layout.item_guesser_detail_title2;
                break;
            case 2700:
                layoutId = R.layout.layout_empty_view2;
                break;
            case 10004:
                layoutId = R.layout.item_guesser_zhanji_stat;
                break;
            case 10005:
                layoutId = R.layout.item_guesser_detail_forecast;//预测比赛的比分
                break;
        }
        return layoutId == -1 ? null : new LookupViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getViewType(int position) {
        MultiItemEntity model =  mObjects.get(position);
        return model.getItemType();
    }

    private void bindMonthStatistics(LookupViewHolder holder, GuesserStatistics2Model model)
    {
        AbsoluteSizeSpan span_size = new AbsoluteSizeSpan(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.textsize_12sp), false);
        String str1 = model.getRate();//胜率
        SpannableString span1 = new SpannableString(str1);
        // Both strings get the same span on their last character. With getMonthfwc() = 12, str2 is
        // "12场" with length 3, so the span runs from 2 to 3. str1 is the rate as returned, so it
        // must be non-null with at least one character, or setSpan throws.
        span1.setSpan(span_size, str1.length()- 1,str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String str2 = model.getMonthfwc() +"场";
        SpannableString span2 = new SpannableString(str2);
        span2.setSpan(span_size, str2.length()- 1,str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The typeface goes only on the two value views, infoTv1 and infoTv3. The heading and the
        // label lines keep the layout's font.
        Typeface tf = FontLoader.createTradeGothicTypeface(holder.itemView.getContext());

        ((TextView) holder.getView(R.id.leagueTv)).setText(league+"战绩");
        TextView infoTv1 = (TextView) holder.getView(R.id.infoTv1);
        TextView infoTv3 = (TextView) holder.getView(R.id.infoTv3);

        infoTv1.setTypeface(tf);
        infoTv1.setText(span1);
        ((TextView) holder.getView(R.id.infoTv2)).setText("近"+model.getFc()+"中"+model.getFwc());

        infoTv3.setTypeface(tf);
        infoTv3.setText(span2);
        ((TextView) holder.getView(R.id.infoTv4)).setText("总发场次"+model.getMonthfc());

        // This mirrors the click handler in GuesserStatisticsAdapter. The recorded activity is
        // finished unless it is LeagueZhanjiActivity, and then getContext() is recorded for the next
        // switch. The stored value must be a BaseActivity, or the cast throws.
        holder.getView(R.id.linktag).setOnClickListener(v->{
            if(LotteryManApplication.sharedContext != null  && !LeagueZhanjiActivity.class.getName().equals(((BaseActivity)LotteryManApplication.sharedContext).getComponentName().getClassName())) {
                ((BaseActivity) LotteryManApplication.sharedContext).finish();
            }
                // This is recorded after the finish check, so the check compares against the
                // previously recorded screen and not this one.
                LotteryManApplication.sharedContext = getContext();
            // Unlike the per-league tap in GuesserStatisticsAdapter, no league extra is sent here.
            Intent i = new Intent(getContext(), LeagueStatisticsActivity.class);
            i.putExtra("guesserId", guesserId);
            i.putExtra("gameCode", gameCode);
            AppUtil.startActivitySafely(getContext(), i);
        });
    }

    /**
     * Binds the same ids as GuesserDetailAdapter.bindMatch on the shared forecast layout, so the
     * two methods must change together to keep that layout in step.
     */
    private void bindMatch(LookupViewHolder holder, MatchModel model)
    {
        Context c = holder.itemView.getContext();
        TextView issueTv = (TextView) holder.getView(R.id.issueTv);
        issueTv.setText(model.getIssueshort());

        TextView leagueTv = (TextView) holder.getView(R.id.leagueTv);
        leagueTv.setText(model.getLeague());

        TextView matchTimeTv = (TextView) holder.getView(R.id.matchTimeTv);
        matchTimeTv.setText(model.getMatchtime());

        TextView homeTeamTv = (TextView) holder.getView(R.id.homeTeamTv);
        homeTeamTv.setText(model.getHometeam());

        TextView guestTeamTv = (TextView) holder.getView(R.id.guestTeamTv);
        guestTeamTv.setText(model.getGuestteam());

        ImageLoader.loadSized(c, model.getHomepic(),  0, R.drawable.default_zq, (ImageView) holder.getView(R.id.homeImg));
        ImageLoader.loadSized(c, model.getGuestpic(),  0, R.drawable.default_zq, (ImageView) holder.getView(R.id.guestImg));

        // The three areas are mutually exclusive, and all are set on every bind, which resets
        // recycled rows. A finished match shows resultTv, and an unfinished one with a non-blank
        // getTmpStatus() shows infoTv3. Otherwise pnl0 shows, with getPoint() written below.
        holder.getView(R.id.pnl0).setVisibility((!model.isFinish() && StringUtils.isBlank(model.getTmpStatus())) ? View.VISIBLE : View.GONE);
        TextView resultTv = (TextView) holder.getView(R.id.resultTv);
        resultTv.setVisibility(model.isFinish() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.infoTv3).setVisibility((!model.isFinish() && StringUtils.isNotBlank(model.getTmpStatus())) ? View.VISIBLE : View.GONE);

        if(model.isFinish())
        {
            // isWin() picks the label, text color and background together.
            resultTv.setText(model.isWin() ? "红单" : "黑单");
            resultTv.setTextColor(model.isWin() ? 0xFFFF735C : 0xFFC7C7C7);
            resultTv.setBackgroundResource(model.isWin() ? R.drawable.forcast_hd_180_bg : R.drawable.forcast_bz_180_bg);
        }else
        {
            if(StringUtils.isNotBlank(model.getTmpStatus()))
            {
                ((TextView)holder.getView(R.id.infoTv3)).setText(model.getTmpStatus());
            }else
            {
                TextView infoTv = (TextView) holder.getView(R.id.infoTv);
                infoTv.setText(String.valueOf(model.getPoint()));
                Typeface tf = FontLoader.createTradeGothicTypeface(c);
                infoTv.setTypeface(tf);
            }
        }
        // The tap sends this row's getIssue(), not the short issue text shown in issueTv.
        holder.itemView.setOnClickListener(v->{
            BrowserNav.openGuessMatch(v.getContext(), gameCode, model.getIssue(), guesserId);
        });
    }
}
