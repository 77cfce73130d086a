/*
 * Shows the latest draw of each game, one row per LotteryOpenModel, where model.n is the game code
 * and model.cn the display name. The list stays empty until setOpenModels supplies the models, and
 * it is held by reference. GameListUtil.getGameType on the code decides whether a row shows an
 * issue number or a match day, and how the balls are drawn. Tapping a row or its balls opens the
 * history screen for that game, with game types 3 and 4 going to a separate activity. Six known
 * codes also show a fixed draw-schedule line.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.LotteryOpenModel;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.BallOpenView;
import com.brarevio.lotteryman.LotteryOpenHistoryActivity;
import com.brarevio.lotteryman.LotteryOpenJcJzJlHistoryActivity;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 开奖列表适配器
 */
public class LotteryOpenListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setOpenModels runs. getCount treats null as zero rows, so the adapter can be
     * attached before data arrives.
     */
    private ArrayList<LotteryOpenModel> openModels;

    public LotteryOpenListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return openModels == null ? 0 : openModels.size();
    }

    @Override
    public Object getItem(int position) {
        return openModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LotteryOpenViewHolder holder;
        if (convertView == null) {
            holder = new LotteryOpenViewHolder();
            convertView = inflater.inflate(R.layout.item_lotteryopen, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.lotteryOpenItem);
            holder.lotteryNameText = (TextView) convertView.findViewById(R.id.lotteryTv);
            holder.issueText = (TextView) convertView.findViewById(R.id.issueTv);
            ImageView lotteryImage = (ImageView) convertView.findViewById(R.id.lotteryImg);
            holder.ballView = (BallOpenView) convertView.findViewById(R.id.ballOpenView);
            holder.openTimeText = (TextView) convertView.findViewById(R.id.openTimeTv);
            ImageView linkImage = (ImageView) convertView.findViewById(R.id.linktag);
            holder.dateText = (TextView) convertView.findViewById(R.id.dateTv);
            convertView.setTag(holder);
        } else {
            holder = (LotteryOpenViewHolder) convertView.getTag();
        }

        try {
            final LotteryOpenModel model = openModels.get(position);
            holder.lotteryNameText.setText(model.cn);

            // game types 3 and 4 are shown by match day instead of issue number
            if (3 == GameListUtil.getGameType(model.n) || 4 == GameListUtil.getGameType(model.n)) {
                holder.issueText.setText("比赛日: " + model.date);
            } else {
                holder.issueText.setText("第" + model.issue + "期");
            }

            String dateStr = "";
            // Only these two codes show a date line. Dashes are turned into slashes to match
            // DateUtil.slashDateFormat for the weekday lookup. If the weekday name comes back
            // empty, the leftover "()" is removed, leaving the date and a trailing space.
            if (("ssq".equals(model.n) || "ChaoJiDaLeTou".equals(model.n)) && StringUtils.isNotBlank(model.date))
                dateStr = (model.date + " (" + DateUtil.getWeekdayName(model.date.replace("-", "/"), DateUtil.slashDateFormat) + ")").replace("()", "");

            // Set on every bind, to an empty string for other games, so a recycled row loses its
            // old date.
            holder.dateText.setText(dateStr);

            // Recycled ball views keep earlier balls until cleared.
            holder.ballView.clearBalls();
            // The code holds comma-separated red and blue groups joined by "#". A null code
            // throws, and the catch below logs it.
            String[] numbers = model.code.split("#");
            if (numbers != null) {
                String[] redNumbers = null;
                String[] blueNumbers = null;
                if (numbers.length > 0) {
                    redNumbers = numbers[0].split(",");
                }

                if (numbers.length > 1) {
                    blueNumbers = numbers[1].split(",");
                }

                // The order of checks decides the renderer. ZuCai codes come first, then kuai3,
                // then game types 3 and 4, which pass the raw "#" parts rather than the
                // comma-split groups, then klpk3. Everything else is drawn open with the generic
                // renderer.
                if (model.n.equals("ZuCai14") || model.n.equals("ZuCai9")) {
                    holder.ballView.fillBalls(redNumbers, blueNumbers, false, 5, true);
                } else if (GameListUtil.isKuai3Game(model.n)) {
                    holder.ballView.setKuai3OpenData(redNumbers);
                } else if (3 == GameListUtil.getGameType(model.n) || 4 == GameListUtil.getGameType(model.n)) {
                    holder.ballView.addOpenBall(GameListUtil.getGameType(model.n), numbers);
                } else if (GameListUtil.isKlpk3Game(model.n)) {
                    holder.ballView.setKlpk3OpenData(redNumbers);
                } else {
                    holder.ballView.setOpenData(redNumbers, blueNumbers, true);
                }
            }

            // Built per bind, capturing this row's model. The model's date goes out under the key
            // endTime.
            View.OnClickListener llOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    data.putString("gamecode", model.n);
                    data.putString("gamename", model.cn);
                    data.putString("endTime", model.date);
                    if (GameListUtil.getGameType(model.n) == 3
                            || GameListUtil.getGameType(model.n) == 4) {
                        AppUtil.openActivity(context, LotteryOpenJcJzJlHistoryActivity.class, data);
                    } else {
                        AppUtil.openActivity(context, LotteryOpenHistoryActivity.class, data);
                    }
                }
            };

            holder.itemLayout.setOnClickListener(llOnClickListener);

            holder.ballView.setMyClickListener(llOnClickListener);

            // A fixed schedule line is shown for six codes (PaiLieSan and PaiLieWu share one
            // line). Every other game hides the field, so a recycled row never shows another
            // game's schedule.
            if (model.n.equals("ssq")) {
                holder.openTimeText.setVisibility(View.VISIBLE);
                holder.openTimeText.setText("周二、四、日晚21:15开奖");
            } else if (model.n.equals("ChaoJiDaLeTou")) {
                holder.openTimeText.setVisibility(View.VISIBLE);
                holder.openTimeText.setText("周一、三、六晚20:30开奖");
            } else if (model.n.equals("3d")) {
                holder.openTimeText.setVisibility(View.VISIBLE);
                holder.openTimeText.setText("每天21:15开奖");
            } else if (model.n.equals("PaiLieSan") || model.n.equals("PaiLieWu")) {
                holder.openTimeText.setVisibility(View.VISIBLE);
                holder.openTimeText.setText("每天20:30开奖");
            } else if (model.n.equals("307")) {
                holder.openTimeText.setVisibility(View.VISIBLE);
                holder.openTimeText.setText("周一、三、五晚21:15开奖");
            } else if (model.n.equals("QiXingCai")) {
                holder.openTimeText.setVisibility(View.VISIBLE);
                holder.openTimeText.setText("周二、五、日晚20:30开奖");
            } else {
                holder.openTimeText.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("iws", "lotteryOpenAdapter e:" + e);
        }

        return convertView;
    }

    /**
     * Replaces the list reference and redraws. Passing null leaves the list empty.
     */
    public void setOpenModels(ArrayList<LotteryOpenModel> openModels) {
        this.openModels = openModels;
        notifyDataSetChanged();
    }

    private class LotteryOpenViewHolder {
        public RelativeLayout itemLayout;
        public TextView lotteryNameText;
        public TextView issueText;
        public BallOpenView ballView;
        public TextView openTimeText;
        public TextView dateText;
    }
}
