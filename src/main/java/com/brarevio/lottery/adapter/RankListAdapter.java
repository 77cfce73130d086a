/*
 * Shows ranking rows: rank number, nickname cut to eight characters, a level icon beside the name,
 * reward texts, and an avatar loaded through Universal Image Loader. Only the last row shows a
 * footer with two links that open pages through BrowserNav, and it gets a different background.
 * setItems copies the given entries into the adapter's own list and redraws. The level icons are
 * loaded once in the constructor and shared by all rows.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.RanklistModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class RankListAdapter extends BaseAdapter {
	private ArrayList<RanklistModel> items = new ArrayList<RanklistModel>();
	private Context context;
	private LayoutInflater inflater;
	private Drawable masterIcons[];
	private DisplayImageOptions imageOptions;
	
	public RankListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		int colorWhite = context.getResources().getColor(R.color.color_white_ffffff);
		int colorGray = context.getResources().getColor(R.color.color_gray_898989);
		// Icon size of 15 density-independent pixels in real pixels, e.g. 30 at density 2.0. Each
		// icon used in a row is resized to 16 when it is bound.
		int h = (int) (15 * AppUtil.getScreenDensity(context));
		masterIcons = DrawableUtil.getMasterIcons(context);
		// Bounds must be set on these drawables because setCompoundDrawables draws them at their
		// own bounds.
		for(Drawable icon: masterIcons)
		{
			icon.setBounds(0, 0, h, h);
		}
		this.imageOptions = AppUtil.getDefaultAvatarOptions();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RanklistModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RankListHolder holder;
		if(convertView == null)
		{
			holder = new RankListHolder();
			convertView = inflater.inflate(R.layout.item_rank, null);
			ImageView userPosImg = (ImageView)convertView.findViewById(R.id.userPosImg);
			holder.userPosTv = (TextView)convertView.findViewById(R.id.userPosTv);
			holder.userImg = (ImageView)convertView.findViewById(R.id.userImg);
			holder.userNameTv = (TextView)convertView.findViewById(R.id.userNameTv);
			holder.classifyTv = (TextView)convertView.findViewById(R.id.classifyTv);
			holder.rewardTv = (TextView)convertView.findViewById(R.id.rewardTv);
			holder.rewardTv1 = (TextView)convertView.findViewById(R.id.rewardTv1);
			holder.jisuanLv = (View)convertView.findViewById(R.id.jisuanLv);
			convertView.findViewById(R.id.line);
			holder.itemPnl = (LinearLayout)convertView.findViewById(R.id.itemPnl);
			holder.jisuanTv1 = (TextView)convertView.findViewById(R.id.jisuanTv1);
			holder.jisuanTv2 = (TextView)convertView.findViewById(R.id.jisuanTv2);
			convertView.setTag(holder);
		}
		else
		{
			holder = (RankListHolder)convertView.getTag();
		}
		// The model at this position fills every field below; each is set on every bind, so
		// recycled rows carry nothing over.
		RanklistModel model = items.get(position);
		holder.userPosTv.setText(model.Raking + "");
		// Names longer than 8 characters are cut to the first 8 and "..." is added, so a
		// 10-character name shows as 11 characters. Length counts UTF-16 units.
		if(model.nickName.length() <= 8) {
			holder.userNameTv.setText(model.nickName);
		}else{
			String nick = model.nickName.substring(0,8) + "...";
			holder.userNameTv.setText(nick);
		}
		// The level is used directly as an index into masterIcons; zero or below clears the icon.
		// The drawables are shared, so the bounds set here apply to every row showing that level.
		if(model.level > 0) {
			Drawable drawable = masterIcons[model.level];
			drawable.setBounds(0, 0, (int) (16 * AppUtil.getScreenDensity(context)), (int) (16 * AppUtil.getScreenDensity(context)));
			holder.userNameTv.setCompoundDrawables(null, null, drawable, null);
		}else{
			holder.userNameTv.setCompoundDrawables(null, null,  null, null);
		}
		holder.rewardTv.setText(model.t2);
		String t3 = model.t3;
		// The second reward line is hidden when t3 is null or only whitespace; its text is still
		// set just after.
		if(t3 == null || t3.trim().length() == 0)
		{
			holder.rewardTv1.setVisibility(View.GONE);
		}
		else
		{
			holder.rewardTv1.setVisibility(View.VISIBLE);
		}
		holder.rewardTv1.setText(model.t3);
		holder.classifyTv.setText(model.t1);
		// The avatar is loaded with the default avatar options fetched once in the constructor.
		ImageLoader.getInstance().displayImage(model.pic, holder.userImg, imageOptions);
		// The last-row test uses getCount, so after setItems the footer and rounded background
		// move to the new last row.
		if(position == getCount() - 1)
		{
			holder.jisuanLv.setVisibility(View.VISIBLE);
			holder.itemPnl.setBackgroundResource(R.drawable.shape_square_box_ffffff2);
		}
		else
		{
			holder.jisuanLv.setVisibility(View.GONE);
			holder.itemPnl.setBackgroundResource(R.color.color_white_ffffff);
		}
		// Both footer links are re-attached on every bind; they use only the adapter's context,
		// not the row's model.
		holder.jisuanTv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BrowserNav.openKnackReadmeTab(context);
			}
		});
		holder.jisuanTv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BrowserNav.openKnackAlgorithm(context);
			}
		});
		return convertView;
	}
	
	private class RankListHolder{
		public TextView userPosTv, userNameTv, rewardTv, rewardTv1, classifyTv, jisuanTv1, jisuanTv2;
		public ImageView userImg;
		public View jisuanLv;
		public LinearLayout itemPnl;
	}

	/**
	 * Copies the entries into the adapter's own list and redraws, so later changes to the caller's
	 * list do not show until the next call.
	 */
	public void setItems(ArrayList<RanklistModel> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
