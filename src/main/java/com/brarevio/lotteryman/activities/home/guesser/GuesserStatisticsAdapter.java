/*
 * Lists one guesser's rates per league. Type 10004 rows are bound from a GuesserStatistics2Model,
 * while type 2600 and 2700 rows are inflated and left as they are. Each bound row shows the league
 * name, its rate and a recent-hits line, and gets a background by position. A tap opens
 * LeagueZhanjiActivity for that league with the constructor's guesserId and gameCode. The tap also
 * records this adapter's context in LotteryManApplication.sharedContext, which is shared with
 * GuesserZhanjiAdapter.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevio.lottery.model.MultiItemEntity;
import com.brarevio.lottery.model.guesser.GuesserStatistics2Model;
import com.brarevio.lottery.uitl.FontLoader;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.LookupViewHolder;

/**
 * Adapter for per-league rate rows. Type 2600 title rows and 2700 empty rows are inflated but have
 * nothing bound. Any other type makes OnCreateViewHolder() return null.
 */
public class GuesserStatisticsAdapter extends RecyclerArrayAdapter<MultiItemEntity> {


    /**
     * Both default to empty strings, but the constructor overwrites them with whatever it
     * receives, null included.
     */
    private String guesserId = "";
    private String gameCode = "";

    public GuesserStatisticsAdapter(Context context, String guesserId, String gameCode)
    {
        super(context);
        this.guesserId = guesserId;
        this.gameCode = gameCode;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position)
    {
        MultiItemEntity model =  mObjects.get(position);
        // 2600, 2700 and every other type reach default and bind nothing. Only 10004 casts, so a
        // 10004 entity must be a GuesserStatistics2Model.
        switch (holder.getItemViewType())
        {
            case 2600:
            default:
                break;
            case 10004://statistics
                bindLeagueRate((LookupViewHolder) holder, (GuesserStatistics2Model)model);
                break;

        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = -1;
        switch (viewType)
        {
            case 2600:
                layoutId = R.layout.item_guesser_stat_title;
                break;
            case 10004:
                layoutId = R.layout.item_guesser_stat_detail;
                break;
            case 2700:
                layoutId = R.layout.layout_empty_view2;
                break;
        }
        return layoutId == -1 ? null : new LookupViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public int getViewType(int position) {
        MultiItemEntity model =  mObjects.get(position);
        return model.getItemType();
    }

    private void bindLeagueRate(LookupViewHolder holder, GuesserStatistics2Model model)
    {
        // false makes the span size pixels, which matches getDimensionPixelSize.
        AbsoluteSizeSpan span_size = new AbsoluteSizeSpan(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.textsize_12sp), false);
        String str1 = model.getRate();
        SpannableString span1 = new SpannableString(str1);
        // The span covers the last character of the rate, so getRate() must be non-null and
        // non-empty. For a four-character rate the span runs from 3 to 4, and only the final
        // character is drawn at 12sp.
        span1.setSpan(span_size, str1.length()- 1,str1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Typeface tf = FontLoader.createTradeGothicTypeface(holder.itemView.getContext());

        TextView infoTv1 = (TextView) holder.getView(R.id.infoTv1);
        TextView infoTv3 = (TextView) holder.getView(R.id.infoTv3);

        // Only infoTv3 gets the typeface, so the league name in infoTv1 keeps the layout's font.
        infoTv1.setText(model.getName());

        infoTv3.setTypeface(tf);
        infoTv3.setText(span1);
        ((TextView) holder.getView(R.id.infoTv2)).setText("近"+model.getFc()+"中"+model.getFwc());
        // Backgrounds alternate on the parity of holder.getAdapterPosition(): odd values get ffffff and even values
        // get f4f4f4.
        holder.itemView.setBackgroundResource(holder.getAdapterPosition() % 2 == 1 ? R.color.color_white_ffffff : R.color.color_white_f4f4f4);
        holder.itemView.setOnClickListener(v->{
            // This works together with GuesserZhanjiAdapter. The recorded activity is finished
            // unless it is LeagueStatisticsActivity, and then getContext() is recorded so the next tap can
            // finish it. This keeps the two league screens from stacking up. Whatever is stored
            // must be a BaseActivity, or the cast throws.
            if(LotteryManApplication.sharedContext != null &&  !LeagueStatisticsActivity.class.getName().equals(((BaseActivity)LotteryManApplication.sharedContext).getComponentName().getClassName())) {
                ((BaseActivity) LotteryManApplication.sharedContext).finish();
            }
            // getContext() here is the adapter's own, so it is the same object for every row, and
            // that object is what a later tap may finish.
            LotteryManApplication.sharedContext = getContext();
            Intent i = new Intent(getContext(), LeagueZhanjiActivity.class);
            i.putExtra("guesserId", guesserId);
            // The row's league name is what LeagueZhanjiActivity receives as "league".
            i.putExtra("league", model.getName());
            i.putExtra("gameCode", gameCode);
            AppUtil.startActivitySafely(getContext(), i);
        });
    }
}
