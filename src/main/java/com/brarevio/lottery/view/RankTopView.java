/*
 * Shows the top three entries of a ranking in three fixed slots, each with an avatar, a name with
 * a level icon and three reward texts. setData copies the list, binds up to three models through
 * bindItem and hides the unused slots. Each bound slot stores its model as its view tag, and the
 * click listener reads that tag to open the member's detail page with fromPage.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.RanklistModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class RankTopView extends LinearLayout {

	private Context context = null;
	private LayoutInflater inflater = null;
	private View rootView;
	/**
	 * Slot containers; their tag holds the bound model, or null when the slot is empty.
	 */
	private View[] rankItemViews = new View[3];

	private ImageView[] avatarViews = new ImageView[3];
	private TextView[] nameViews = new TextView[3];

	private TextView[] rewardViews1 = new TextView[3];
	private TextView[] rewardViews2 = new TextView[3];
	private TextView[] rewardViews3 = new TextView[3];


	private DisplayImageOptions imageOptions;
	private ArrayList<RanklistModel> rankModels = new ArrayList<RanklistModel>();
	/**
	 * Passed on to the detail page. Only the two-argument constructor sets it, so it stays null
	 * for views inflated from XML.
	 */
	private String fromPage;

	/**
	 * 设置item数据
	 * @param list 数据源
	 */
	public void setData(ArrayList<RanklistModel> list){
		// Slots without an entry (all of them for a null or empty list) are hidden and unlinked.
		for (int i = (list == null ? 0 : Math.min(list.size(), 3)); i < 3; i++) clearItem(i);
		// On an empty or null list, rankModels keeps its previous contents.
		if (list == null || list.size() == 0) return;
		rankModels.clear();
		rankModels.addAll(list);

		//自动填充数据
		int size = list.size();
		bindItem(0, list.get(0));
		// For example, a list of two binds slots 0 and 1, and the loop above has already hidden
		// slot 2.
		if(size > 1) bindItem(1, list.get(1));
		if(size > 2) bindItem(2, list.get(2));
	}

	private void clearItem(int index) {
		// A null tag makes the click listener ignore the slot. INVISIBLE keeps its space in the
		// layout.
		rankItemViews[index].setTag(null);
		rankItemViews[index].setVisibility(INVISIBLE);
	}

	/**
	 * 初始化数据
	 */
	private void initViews() {
		inflater = LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout to this view and returns this.
		rootView = inflater.inflate(R.layout.view_rank_top, this);

		rankItemViews[0] = rootView.findViewById(R.id.rankUserLv1);
		rankItemViews[1] = rootView.findViewById(R.id.rankUserLv2);
		rankItemViews[2] = rootView.findViewById(R.id.rankUserLv3);

		avatarViews[0] = (ImageView) rootView.findViewById(R.id.rankUserImg1);
		avatarViews[1] = (ImageView) rootView.findViewById(R.id.rankUserImg2);
		avatarViews[2] = (ImageView) rootView.findViewById(R.id.rankUserImg3);

		nameViews[0] = (TextView) rootView.findViewById(R.id.rankUserNameTv1);
		nameViews[1] = (TextView) rootView.findViewById(R.id.rankUserNameTv2);
		nameViews[2] = (TextView) rootView.findViewById(R.id.rankUserNameTv3);

		rewardViews1[0] = (TextView) rootView.findViewById(R.id.rankRewardTv1_0);
		rewardViews1[1] = (TextView) rootView.findViewById(R.id.rankRewardTv2_0);
		rewardViews1[2] = (TextView) rootView.findViewById(R.id.rankRewardTv3_0);

		rewardViews2[0] = (TextView) rootView.findViewById(R.id.rankRewardTv1_1);
		rewardViews2[1] = (TextView) rootView.findViewById(R.id.rankRewardTv2_1);
		rewardViews2[2] = (TextView) rootView.findViewById(R.id.rankRewardTv3_1);

		rewardViews3[0] = (TextView) rootView.findViewById(R.id.rankRewardTv1_2);
		rewardViews3[1] = (TextView) rootView.findViewById(R.id.rankRewardTv2_2);
		rewardViews3[2] = (TextView) rootView.findViewById(R.id.rankRewardTv3_2);

		//level
		int iconSize = (int) (15.0f * AppUtil.getScreenDensity(context));
		levelDrawables = DrawableUtil.getMasterIcons(context);//获取对应的等级图标
		for (Drawable dd : levelDrawables) {
			dd.setBounds(0, 0, iconSize, iconSize);//调整大小
		}

		//image
		imageOptions = AppUtil.getDefaultAvatarOptions();

		for (View item : rankItemViews) {
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty slots have a null tag and do nothing on click.
					if(v.getTag() == null) return;
					RanklistModel ranklistModel = (RanklistModel) v.getTag();

					if(ranklistModel == null) return;
					AppUtil.openDaRenDetail(context, ranklistModel.MemberId, fromPage);
				}
			});
		}
	}

	private Drawable[] levelDrawables;

	public RankTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The context must be set before initViews, which inflates and sizes icons with it.
		initViews();
	}

	public RankTopView(Context context, String fromPage) {
		super(context);
		this.context = context;
		this.fromPage = fromPage;
		initViews();
	}

	public void bindItem(int index, RanklistModel model){
		// Names longer than 8 characters are cut to their first 8 plus "...". For example, a
		// 10-character name shows 8 characters and then the ellipsis.
		if (model.nickName.length() <= 8) {
			nameViews[index].setText(model.nickName);
		} else {
			String adjustText = model.nickName.substring(0, 8) + "...";
			nameViews[index].setText(adjustText);
		}

		int level = model.level;
		if (level > 0) {
			// The level is used directly as the array index, so it must be below the number of
			// icons DrawableUtil returns.
			Drawable drawable = levelDrawables[level];
			drawable.setBounds(0, 0, (int) (16.0f * AppUtil.getScreenDensity(context)), (int) (16.0f * AppUtil.getScreenDensity(context)));
			nameViews[index].setCompoundDrawables(null, null, drawable, null);
		} else {
			nameViews[index].setCompoundDrawables(null, null, null, null);
		}

		rewardViews1[index].setText(model.t1);
		rewardViews2[index].setText(model.t2);
		rewardViews3[index].setText(model.t3);

		// Only the first reward text is hidden when blank; the other two always stay visible.
		rewardViews1[index].setVisibility(StringUtils.isNotBlank(model.t1) ? VISIBLE : GONE);

		// Re-tagging and showing the slot undoes any earlier clearItem.
		rankItemViews[index].setTag(model);
		rankItemViews[index].setVisibility(VISIBLE);

		// The avatar is loaded through the shared ImageLoader with the default avatar options.
		ImageLoader.getInstance().displayImage(model.pic, avatarViews[index], imageOptions);

	}

}
