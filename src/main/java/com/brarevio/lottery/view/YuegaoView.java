/*
 * Card that reuses the item_news layout to show one YuegaoModel's yuegaoinfo: avatar, nickname,
 * remark, title, forecast time, sale point text and a payment status line. initViews sets the
 * visibility of the sub-panels once. setData fills them and wires clicks on the card body to
 * AppUtil.openNewsBrief and on the header to AppUtil.openDaRenDetail. setData returns silently for
 * a null model or a null yuegaoinfo, and any exception thrown while filling is logged rather than
 * rethrown.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.YuegaoModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil2;
import com.brarevio.lotteryman.R;

public class YuegaoView extends LinearLayout {

	private TextView userName;
	private ImageView userImage;
	private TextView masterRemarkText;
	private TextView salePointText;
	private TextView secondaryText;
	private TextView expertNameText;
	private RelativeLayout topBar;
	private RelativeLayout headerPanel;
	private LinearLayout articlePanel;
	private LinearLayout yuegaoPanel;
	private TextView titleText;
	private TextView forecasttimeText;
	private TextView paidText;
	private TextView unrefundText;
	private Context context;
	private DisplayImageOptions imageOptions;

	public YuegaoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	protected void initViews() {
		// imageOptions is set here so it is ready before setData passes it to ImageLoader.
		imageOptions = AppUtil.getDefaultAvatarOptions();
		View.inflate(context, R.layout.item_news, this);
		topBar = (RelativeLayout) findViewById(R.id.newsListTopLv);
		TextView topTv = (TextView) findViewById(R.id.newsListTopTv);
		TextView topGoBtn = (TextView) findViewById(R.id.newsListTopGoBtn);
		userImage = (ImageView) findViewById(R.id.userImg);
		userName = (TextView) findViewById(R.id.userNameTv);
		masterRemarkText = (TextView) findViewById(R.id.itemTv1);
		secondaryText = (TextView) findViewById(R.id.itemTv2);
		expertNameText = (TextView) findViewById(R.id.yuegaoZhuanjia);
		headerPanel = (RelativeLayout) findViewById(R.id.headPartPnl);
		articlePanel = (LinearLayout) findViewById(R.id.articlePnl);
		yuegaoPanel = (LinearLayout) findViewById(R.id.yuegaoPnl);
		titleText = (TextView) findViewById(R.id.yuegaoTitle);
		forecasttimeText = (TextView) findViewById(R.id.yuegaoTime);
		salePointText = (TextView) findViewById(R.id.yuegaoMaidian);
		paidText = (TextView) findViewById(R.id.yuegaoPaid);
		unrefundText = (TextView) findViewById(R.id.yuegaoUnBackTv);

		// Visibility is fixed here: the yuegao panel and expert name are shown, while the article
		// panel, secondary text and top bar are hidden. The remark is limited to one line and cut
		// at the end with an ellipsis.
		masterRemarkText.setVisibility(View.VISIBLE);
		masterRemarkText.setSingleLine(true);
		masterRemarkText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		secondaryText.setVisibility(View.GONE);
		expertNameText.setVisibility(View.VISIBLE);
		articlePanel.setVisibility(View.GONE);
		yuegaoPanel.setVisibility(View.VISIBLE);
		topBar.setVisibility(View.GONE);
	}

	/**
	 * Each call replaces the texts and both click listeners, so one view can be rebound to another
	 * model.
	 */
	public void setData(YuegaoModel model) {
		if (model == null)
			return;

		final NewsBriefModel newsBrief = model.yuegaoinfo;
		if (newsBrief == null)
			return;

		// An exception from any step here skips the steps after it, so the later fields keep their
		// previous values.
		try {
			ImageLoader.getInstance().displayImage(newsBrief.pic, userImage, imageOptions);
			userName.setText(newsBrief.nickname);
			// A null remark shows as empty text, and otherwise leading and trailing whitespace is
			// trimmed.
			masterRemarkText.setText(newsBrief.masterremark == null ? "" : newsBrief.masterremark.trim());
			titleText.setText(newsBrief.title);
			// forecasttime is read in yyyy-MM-dd HH:mm:ss form and shown as MM-dd HH:mm, which
			// drops the year and the seconds.
			forecasttimeText.setText(DateUtil2.formatDate(DateUtil2.parseDate("yyyy-MM-dd HH:mm:ss",newsBrief.forecasttime),"MM-dd HH:mm"));
			salePointText.setText(newsBrief.salepointtext);

			// Status priority: a finished item always shows 已完场. Otherwise, bought, authored or
			// stop-pay shows 等待完场. Failing both, the item shows the formatted price plus the
			// currency name, and unrefundText is visible.
			if (newsBrief.isfinish) {
				paidText.setText("已完场");
				unrefundText.setVisibility(View.GONE);
			} else {
				// A null payentity is treated as unpaid, so the price is shown.
				if (newsBrief.payentity != null && (newsBrief.payentity.IsBuy || newsBrief.payentity.IsAuthor || newsBrief.payentity.IsStopPay)) {
					paidText.setText("等待完场");
					unrefundText.setVisibility(View.GONE);
				} else {
					paidText.setText(newsBrief.getFormatPayMoney() + context.getString(R.string.currency_name));
					unrefundText.setVisibility(View.VISIBLE);
				}
			}

			// Both lambdas capture the final newsBrief, so a click opens the item bound by this
			// setData call.
			yuegaoPanel.setOnClickListener(v -> AppUtil.openNewsBrief(context, newsBrief));

			headerPanel.setOnClickListener(v -> AppUtil.openDaRenDetail(context, newsBrief.memberid, newsBrief.gamecode));
		} catch (Exception e) {
			AppUtil.logDebug("yuegaoView setdata e:" + e);
		}
	}

	public void setOnPayClickListener(View.OnClickListener l) {

	}
}
