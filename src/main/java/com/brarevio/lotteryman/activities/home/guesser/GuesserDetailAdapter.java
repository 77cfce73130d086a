/*
 * Fills a RecyclerView with mixed rows for one guesser. Each row's MultiItemEntity supplies its
 * view type, OnCreateViewHolder() picks a layout for that type, and OnBindViewHolder() casts the
 * entity to the model the type carries and passes it to a bind helper. The guesserId from the
 * constructor and the gameCode from setGameCode() are shared state that the click listeners read
 * when tapped, not when bound. A tap on the broadcast panel opens LeagueZhanjiActivity, and a tap
 * on a match row opens the match page through BrowserNav.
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
import com.brarevio.lottery.model.TabEntity;
import com.brarevio.lottery.model.guesser.GuesserStatisticsModel;
import com.brarevio.lottery.model.guesser.GuesserSummary;
import com.brarevio.lottery.model.guesser.MatchModel;
import com.brarevio.lottery.uitl.FontLoader;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

import java.util.List;

/**
 * Adapter for a guesser's detail page. Each row's view type is the getItemType() of its
 * MultiItemEntity, so getViewType(), OnCreateViewHolder() and OnBindViewHolder() must all handle the same numeric types.
 */
public class GuesserDetailAdapter extends RecyclerArrayAdapter<MultiItemEntity> {

    private String guesserId;
    /**
     * Null until setGameCode() runs. Both click listeners read this field at tap time, so a later
     * call still reaches rows that are already bound.
     */
    private String gameCode;

    public GuesserDetailAdapter(Context context, String guesserId)
    {
        super(context);
        this.guesserId = guesserId;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position)
    {
        MultiItemEntity model =  mObjects.get(position);
        // The switch is on the holder's view type, which came from getViewType(), so each cast
        // below holds only if every entity reports the type that matches its class. 10001 must be
        // a TabEntity, 10003 a GuesserSummary, 10004 a GuesserStatisticsModel and 10005 a
        // MatchModel, or a ClassCastException is thrown. Types 10006 and 2700 are inflated but
        // reach no case, so nothing is bound for them.
        switch (holder.getItemViewType())
        {
            case 10001:
                ((TextView)holder.itemView.findViewById(R.id.infoTv)).setText(((TabEntity) model).name);
                break;
            case 10002:
                ((TextView)holder.itemView.findViewById(R.id.infoTv)).setText("历史回顾");
                break;
            case 10003://summary
                bindSummary(holder, (GuesserSummary) model);
                break;
            case 10004://statistics
                bindStatistics((LookupViewHolder) holder, (GuesserStatisticsModel)model);
                break;
            case 10005://forecast
                bindMatch((LookupViewHolder)holder, (MatchModel) model);
                break;

        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 survives the switch only when viewType matches no case, and that yields a null
        // holder.
        int layoutId = -1;
        switch (viewType)
        {
            case 10001:
                layoutId = R.layout.item_guesser_detail_title1;
                    break;
            case 10002:
                layoutId = R.layout.item_guesser_detail_title2;
                break;
            case 10003:
                layoutId = R.layout.item_guesser_detail_summary;//简介
                break;
            case 10004:
                layoutId = R.layout.item_guesser_detail_statistics;//统计信息
                break;
            case 10005:
                layoutId = R.layout.item_guesser_detail_forecast;//预测比赛的比分
                break;
            case 10006:
                layoutId = R.layout.item_guesser_detail_forecast_blur;//模糊的比分
                break;
            case 2700:
                layoutId = R.layout.layout_empty_view2;
                break;
        }
        // Every holder created here is a LookupViewHolder, which is what lets bindStatistics and
        // bindMatch cast to it.
        return layoutId == -1 ? null : new LookupViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getViewType(int position) {
        MultiItemEntity model =  mObjects.get(position);
        return model.getItemType();
    }

    private void bindSummary(BaseViewHolder holder, GuesserSummary model)
    {
        ImageLoader.loadSized(holder.itemView.getContext(), model.pic, 0, R.drawable.default_nophoto, (ImageView)holder.itemView.findViewById(R.id.imageIv));
        ((TextView)holder.itemView.findViewById(R.id.infoTv)).setText(model.remark);
    }

    private void bindStatistics(LookupViewHolder holder, GuesserStatisticsModel model)
    {
        // One span is built from the 12sp dimension and attached to both strings below. Its size
        // is in pixels because the flag is false.
        AbsoluteSizeSpan span_size = new AbsoluteSizeSpan(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.textsize_12sp), false);
        String str1 = model.win + "场";
        SpannableString span1 = new SpannableString(str1);
        // The span covers only the last character, the appended 场 suffix. For win = 7, str1 is
        // "7场" with length 2, so the span runs from 1 to 2: only the suffix is drawn at 12sp and
        // the number keeps the view's size.
        span1.setSpan(span_size, str1.length()- 1,str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String str2 = model.high + "场";
        SpannableString span2 = new SpannableString(str2);
        span2.setSpan(span_size, str2.length()- 1,str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Typeface tf = FontLoader.createTradeGothicTypeface(holder.itemView.getContext());

        TextView infoTv1 = (TextView) holder.getView(R.id.infoTv1);
        TextView infoTv3 = (TextView) holder.getView(R.id.infoTv3);

        infoTv1.setTypeface(tf);
        infoTv1.setText(span1);
        ((TextView) holder.getView(R.id.infoTv2)).setText("总发场次" + model.total);

        infoTv3.setTypeface(tf);
        infoTv3.setText(span2);
        ((TextView) holder.getView(R.id.infoTv4)).setText("最近"+model.nearhigh+"连红");

        View broadcastPnlView = holder.getView(R.id.broadcastPnl);

        List<String> blist = model.broadcastlist;
        // A null or empty broadcast list hides the whole panel and sets no listener. Because the
        // else branch makes the panel VISIBLE again, a recycled row shows correctly whichever list
        // it had before.
        if(blist == null || blist.size() <= 0)
        {
            broadcastPnlView.setVisibility(View.GONE);
        }else
        {
            broadcastPnlView.setVisibility(View.VISIBLE);
            TextView mBroadcastTv1 = (TextView) holder.getView(R.id.broadcastTv1);
            TextView mBroadcastTv2 = (TextView) holder.getView(R.id.broadcastTv2);
            if(model.broadcastlist.size() >= 1)
            {
                mBroadcastTv1.setText(model.broadcastlist.get(0));
                mBroadcastTv1.setVisibility(View.VISIBLE);
            }
            // With a single entry the second line is hidden, so a recycled row does not keep an
            // earlier row's second text.
            if(model.broadcastlist.size() >= 2)
            {
                mBroadcastTv2.setText(model.broadcastlist.get(1));
                mBroadcastTv2.setVisibility(View.VISIBLE);
            }else
            {
                mBroadcastTv2.setVisibility(View.GONE);
            }
            // Each bind sets a new listener that holds this row's model, so the league sent is the
            // one from the row last bound to this holder.
            broadcastPnlView.setOnClickListener(v->{
                Intent i = new Intent(holder.itemView.getContext(), LeagueZhanjiActivity.class);
                i.putExtra("guesserId", guesserId);
                i.putExtra("league", model.broadcastleague);
                i.putExtra("gameCode", gameCode);
                AppUtil.startActivitySafely(holder.itemView.getContext(), i);
            });
        }
    }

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

        // Only one of three areas shows, and all three are set on every bind so recycled rows
        // reset. A finished match shows resultTv. An unfinished match with a non-blank
        // getTmpStatus() shows infoTv3. Otherwise pnl0 shows, and the branch below writes
        // getPoint().
        holder.getView(R.id.pnl0).setVisibility((!model.isFinish() && StringUtils.isBlank(model.getTmpStatus())) ? View.VISIBLE : View.GONE);
        TextView resultTv = (TextView) holder.getView(R.id.resultTv);
        resultTv.setVisibility(model.isFinish() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.infoTv3).setVisibility((!model.isFinish() && StringUtils.isNotBlank(model.getTmpStatus())) ? View.VISIBLE : View.GONE);

        if(model.isFinish())
        {
            // isWin() picks the label, text color and background together, so all three are reset
            // on each finished bind.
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
        holder.itemView.setOnClickListener(v->{
            BrowserNav.openGuessMatch(v.getContext(), gameCode, model.getIssue(), guesserId);
        });
    }

    /**
     * Sets the code that both click handlers send. Nothing is rebound here, but taps read the new
     * value.
     */
    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }
}
