/*
 * Shows the past draws of one game as rows, each with the issue number and the drawn numbers
 * rendered by BallOpenView. setGame supplies the game code, which picks how balls are drawn and
 * which detail screen opens. The code starts empty, which routes rows to the generic setOpenData
 * path. Row 0 is rendered differently from the others for several game kinds. showLinks turns on a
 * link icon and click handlers that open a detail activity with gamecode, gamename and issue. Any
 * exception while binding is logged, and the row is returned partly filled.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.LotteryOpenModel;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.BallOpenView;
import com.brarevio.lotteryman.LotteryOpenDetailActivity;
import com.brarevio.lotteryman.LotteryOpenDetailNewActivity;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 开奖历史记录适配器
 */
public class LotteryOpenHistoryListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LotteryOpenModel> openModels;
    /**
     * Empty until setGame runs. The equals calls below are made on it, so setGame must not pass
     * null.
     */
    private String gameCode = "";
    private String gameName = "";
    /**
     * Set only by showLinks. No method sets it back to false.
     */
    private boolean showLink = false;

    public LotteryOpenHistoryListAdapter(Context context, ArrayList<LotteryOpenModel> openModels) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.openModels = openModels;
    }

    @Override
    public int getCount() {
        return openModels.size();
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
        LotteryOpenHistoryViewHolder holder;
        if (convertView == null) {
            holder = new LotteryOpenHistoryViewHolder();
            convertView = inflater.inflate(R.layout.item_lotteryopen, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.lotteryOpenItem);
            holder.lotteryNameText = (TextView) convertView.findViewById(R.id.lotteryTv);
            holder.issueText = (TextView) convertView.findViewById(R.id.issueTv);
            holder.lotteryImage = (ImageView) convertView.findViewById(R.id.lotteryImg);
            holder.ballView = (BallOpenView) convertView.findViewById(R.id.ballOpenView);
            holder.linkImage = (ImageView) convertView.findViewById(R.id.linktag);
            convertView.setTag(holder);
        } else {
            holder = (LotteryOpenHistoryViewHolder) convertView.getTag();
        }
        try {
            // Hidden on every bind, because this list shows only the issue line and the balls.
            holder.issueText.setVisibility(View.GONE);
            holder.lotteryImage.setVisibility(View.GONE);

            final LotteryOpenModel model = openModels.get(position);
            holder.lotteryNameText.setText("第" + model.issue + "期");
            holder.lotteryNameText.setTextColor(context.getResources().getColor(R.color.color_gray_898989));

            // A recycled view still holds the previous row's balls, so they are cleared before new
            // ones are added.
            holder.ballView.clearBalls();
            // The code is a red group, then "#", then a blue group, each comma-separated.
            // "02,09,17#05" gives red {"02","09","17"} and blue {"05"}. With no "#", blue stays
            // null.
            String[] numbers = model.code.split("#");
            // Only the first row is drawn as open by setOpenData.
            boolean open = position == 0;
            if (numbers != null) {
                String[] redNumbers = null;
                String[] blueNumbers = null;

                if (numbers.length > 0) {
                    redNumbers = numbers[0].split(",");
                }

                if (numbers.length > 1) {
                    blueNumbers = numbers[1].split(",");
                }

                // For these two codes, the last fillBalls argument is true only on row 0. Spacing
                // comes from the dp5 dimension resource, converted to pixels.
                if (gameCode.equals("ZuCai14") || gameCode.equals("ZuCai9")) {
                    if (position == 0) {
                        holder.ballView.fillBalls(redNumbers, blueNumbers, false, context.getResources().getDimensionPixelOffset(R.dimen.dp5), true);
                    } else {
                        holder.ballView.fillBalls(redNumbers, blueNumbers, false, context.getResources().getDimensionPixelOffset(R.dimen.dp5), false);
                    }
                } else if (GameListUtil.isKuai3Game(gameCode)) {
                    if (position == 0) {
                        holder.ballView.setKuai3OpenData(redNumbers);
                    } else {
                        holder.ballView.setOpenData(redNumbers, blueNumbers, open);
                    }
                } else if (GameListUtil.isKlpk3Game(gameCode)) {
                    if (position == 0) {
                        holder.ballView.setKlpk3OpenData(redNumbers);
                    } else {
                        // Rewrites the array from split in place, so model.code itself is
                        // unchanged. Each entry is converted by mapBallCode with a fixed name
                        // before the generic rendering.
                        for (int i = 0; i < redNumbers.length; ++i) {
                            redNumbers[i] = mapBallCode(redNumbers[i], "poker3-01-01");
                        }

                        holder.ballView.setOpenData(redNumbers, blueNumbers, open);
                    }
                } else {
                    holder.ballView.setOpenData(redNumbers, blueNumbers, open);
                }
            }

            if (showLink) {
                holder.linkImage.setVisibility(View.VISIBLE);

                // Built per bind and capturing this row's model, so the issue passed on is that of
                // the row that was tapped.
                View.OnClickListener llOnclickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putString("gamecode", gameCode);
                        data.putString("gamename", gameName);
                        data.putString("issue", model.issue);
                        // Seven fixed game codes open LotteryOpenDetailNewActivity, and every
                        // other code opens LotteryOpenDetailActivity.
                        if (gameCode.equals("ssq") || gameCode.equals("ChaoJiDaLeTou") || gameCode.equals("3d")
                                || gameCode.equals("PaiLieSan") || gameCode.equals("PaiLieWu")
                                || gameCode.equals("307") || gameCode.equals("QiXingCai")) {
                            AppUtil.openActivity(context, LotteryOpenDetailNewActivity.class, data);
                        } else {
                            AppUtil.openActivity(context, LotteryOpenDetailActivity.class, data);
                        }
                    }
                };

                // The same listener goes on the row layout and on the ball view, so taps on the
                // balls also open the detail screen.
                holder.itemLayout.setOnClickListener(llOnclickListener);

                holder.ballView.setMyClickListener(llOnclickListener);
            } else {
                holder.linkImage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("iws", "lotteryOpenHistoryAdapter e:" + e);
        }
        return convertView;
    }

    /**
     * Codes that are empty or shorter than two characters are returned unchanged. Otherwise the
     * first character goes through GameListUtil.mapSingleChar and the rest through
     * GameListUtil.formatNumber with name. For "H12", "H" is mapped and "12" is formatted, and the
     * two results are concatenated.
     */
    private String mapBallCode(String code, String name) {
        if (TextUtils.isEmpty(code) || code.length() < 2)
            return code;

        return GameListUtil.mapSingleChar(code.substring(0, 1)) + GameListUtil.formatNumber(name, code.substring(1));
    }

    /**
     * A one-way switch that redraws at once, so rows already on screen gain the link and the click
     * handlers.
     */
    public void showLinks() {
        this.showLink = true;
        notifyDataSetChanged();
    }

    /**
     * Does not redraw. Call it before the rows are first bound, or follow it with
     * notifyDataSetChanged.
     */
    public void setGame(String gameCode, String gameName) {
        this.gameCode = gameCode;
        this.gameName = gameName;
    }

    private class LotteryOpenHistoryViewHolder {
        public RelativeLayout itemLayout;
        public TextView lotteryNameText;
        public TextView issueText;
        public ImageView lotteryImage;
        public BallOpenView ballView;
        public ImageView linkImage;
    }
}
