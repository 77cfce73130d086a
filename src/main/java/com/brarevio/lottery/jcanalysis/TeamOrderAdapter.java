/*
 * Binds team standing records to ranked list rows, with a header text shown above the first row
 * only. The mode fixed at construction selects which figures each row shows: mode 0 sums the home
 * and guest fields, mode 1 uses the home-only fields and mode 2 the guest-only fields. In each
 * mode the row gets wins, losses, a formatted win ratio, points scored and conceded per game, and
 * a streak text whose color depends on whether the streak is of wins or losses.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevio.lottery.model.LanQiuTeamOrderMldel;
import com.brarevio.lotteryman.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TeamOrderAdapter extends BaseAdapter {

	private ArrayList<LanQiuTeamOrderMldel> items;
	private LayoutInflater inflater;
	/**
	 * Only 0, 1 and 2 are handled; any other value fills just the rank, the team name and the
	 * header.
	 */
	private int mode;
	/**
	 * Shown in the header view of row 0.
	 */
	private String title;
	/**
	 * One decimal place with DecimalFormat's default half-even rounding: 105.25 formats as "105.2"
	 * and 7 as "7.0".
	 */
	DecimalFormat ratioFormat = new DecimalFormat("0.0");

	public TeamOrderAdapter(Context context, String title, int mode, ArrayList<LanQiuTeamOrderMldel> items) {
		this.items = items;
		this.mode = mode;
		this.title = title;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_teamorder, null);

			holder.topView = convertView.findViewById(R.id.top);
			holder.topText = (TextView) convertView.findViewById(R.id.topTv1);
			holder.rankText = (TextView) convertView.findViewById(R.id.tv1);
			holder.teamText = (TextView) convertView.findViewById(R.id.tv2);

			holder.winText = (TextView) convertView.findViewById(R.id.tv3);
			holder.lossText = (TextView) convertView.findViewById(R.id.tv4);
			holder.rateText = (TextView) convertView.findViewById(R.id.tv5);
			
			holder.scoreText = (TextView) convertView.findViewById(R.id.tv6);
			holder.lossScoreText = (TextView) convertView.findViewById(R.id.tv7);
			holder.streakText = (TextView) convertView.findViewById(R.id.tv8);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The header is part of every row's layout; it shows only at position 0 and is hidden
		// again on recycled rows.
		if (position == 0) {
			holder.topView.setVisibility(View.VISIBLE);
			holder.topText.setText(title);
		} else {
			holder.topView.setVisibility(View.GONE);
		}

		
		LanQiuTeamOrderMldel vo = items.get(position);
		// Rank is the list position plus one, so items must already be in standing order.
		holder.rankText.setText(""+(position + 1));
		holder.teamText.setText(vo.teamname);

		// Totals in this branch add home and guest fields; for example 18 home wins and 12 guest
		// wins give 30.
		if (mode == 0) {
			// 总成绩
			int allwin = vo.homewin + vo.guestwin;
			int allloss = vo.homeloss + vo.guestloss;
			int allscore = vo.homescore + vo.guestscore;
			int alllossscore = vo.homelossscore + vo.guestlossscore;

			holder.winText.setText(""+allwin);
			holder.lossText.setText(""+allloss);
			holder.rateText.setText(""+ratioFormat.format(vo.winscale));

			// Averages divide points by games played: 30 wins and 20 losses with 5250 points give
			// 5250 / 50 = "105.0". With no games "0" is shown, which avoids a float division by
			// zero that would give NaN or infinity.
			int total = allwin + allloss;
			if (total > 0) {
				holder.scoreText.setText(""+ratioFormat.format(allscore / (float) total));
				holder.lossScoreText.setText(""+ratioFormat.format(alllossscore / (float) total));
			} else {
				holder.scoreText.setText("0");
				holder.lossScoreText.setText("0");
			}

			// Winning streaks use one text color and losing streaks another; the count comes
			// before the label, so a state of 3 gives "3连胜".
			if (vo.stateiswin) {
				holder.streakText.setTextColor(0xffd24c0a);
				holder.streakText.setText(vo.state + "连胜");
			} else {
				holder.streakText.setTextColor(0xff0a6dd2);
				holder.streakText.setText(vo.state + "连败");
			}

		} else if (mode == 1) {
			// 主场
			int homewin = vo.homewin;
			int homeloss = vo.homeloss;
			int homescore = vo.homescore;
			int homelossscore = vo.homelossscore;

			holder.winText.setText(""+homewin);
			holder.lossText.setText(""+homeloss);
			holder.rateText.setText(""+ratioFormat.format(vo.homewinscale));

			// Only home games count as the divisor here, so home averages ignore guest games.
			int total = homewin + homeloss;
			if (total > 0) {
				holder.scoreText.setText(""+ratioFormat.format(homescore / (float) total));
				holder.lossScoreText.setText(""+ratioFormat.format(homelossscore / (float) total));
			} else {
				holder.scoreText.setText("0");
				holder.lossScoreText.setText("0");
			}

			if (vo.homestateiswin) {
				holder.streakText.setTextColor(0xffd24c0a);
				holder.streakText.setText(vo.homestate + "连胜");
			} else {
				holder.streakText.setTextColor(0xff0a6dd2);
				holder.streakText.setText(vo.homestate + "连败");
			}

		} else if (mode == 2) {
			// 客场
			int guestwin = vo.guestwin;
			int guestloss = vo.guestloss;
			int guestscore = vo.guestscore;
			int gueslossscore = vo.guestlossscore;

			holder.winText.setText(""+guestwin);
			holder.lossText.setText(""+guestloss);
			holder.rateText.setText(""+ratioFormat.format(vo.guestwinscale));

			// Only guest games count as the divisor here, matching the guest-only totals above.
			int total = guestwin + guestloss;
			if (total > 0) {
				holder.scoreText.setText(""+ratioFormat.format(guestscore / (float) total));
				holder.lossScoreText.setText(""+ratioFormat.format(gueslossscore / (float) total));
			} else {
				holder.scoreText.setText("0");
				holder.lossScoreText.setText("0");
			}

			if (vo.gueststateiswin) {
				holder.streakText.setTextColor(0xffd24c0a);
				holder.streakText.setText(vo.gueststate + "连胜");
			} else {
				holder.streakText.setTextColor(0xff0a6dd2);
				holder.streakText.setText(vo.gueststate + "连败");
			}
		}

		return convertView;
	}

	private class ViewHolder {
		public View topView;
		public TextView topText;
		public TextView rankText;// 排名
		public TextView teamText;// 球队

		public TextView winText;// 胜
		public TextView lossText;// 负
		public TextView rateText;// 胜率
		
		public TextView scoreText;// 得分
		public TextView lossScoreText;// 失分
		public TextView streakText;// 状态
	}
}
