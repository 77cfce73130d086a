/*
 * Fills one forecast row from an article. setData takes the article's first forecast model and
 * shows a win, lose or award icon and the drawn numbers, both only once the article is finished.
 * It then fills up to six predicted-number slots, each with a match icon. The predicted and match
 * strings are split on | and paired by position, so part i of Number goes with part i of
 * WinningNumber. The game name decides the slot labels and how the first slot is laid out. Both
 * constructors run initViews, so every view lookup is done before setData can bind anything.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.ArticleInfoModel;
import com.brarevio.lottery.model.ForecastInfoModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

/**
 * 预测文章的号码预测条目视图
 */
public class SsqBetForcaseView extends LinearLayout {
	private LayoutInflater inflater;
	private ImageView resultImage;
	private TextView titleTv;
	private TextView resultTv;

	/**
	 * Each slot is a label, a number text and a match icon, filled by setData from the same
	 * position in the split strings.
	 */
	private TextView ballTv1;
	private TextView ballRedTv1;
	private ImageView ballResult1;

	private TextView ballTv2;
	private TextView ballRedTv2;
	private ImageView ballResult2;

	private TextView ballTv3;
	private TextView ballRedTv3;
	private ImageView ballResult3;

	private TextView ballTv4;
	private TextView ballRedTv4;
	private ImageView ballResult4;

	private TextView ballTv5;
	private TextView ballRedTv5;
	private ImageView ballResult5;

	/**
	 * Panel and divider around slot 6. Only the ssq and ChaoJiDaLeTou branch sets their
	 * visibility, so for other games they keep whatever visibility they last had.
	 */
	private View jinxuanPnl;
	private View jinxuanPnlLine;
	private TextView ballTv6;
	private TextView ballRedTv6;
	private ImageView ballResult6;

	private Context context = null;

	public SsqBetForcaseView(Context context) 
	{
		super(context);
		this.context = context;
		initViews();

	}

	public SsqBetForcaseView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * 返回头部TextView上显示 的标题
	 * 
	 * @param articleInfo 当前文章信息
	 */
	private String getDisplayTitle(ArticleInfoModel articleInfo) 
	{
		// A null article gives an empty title. A blank title falls back to BackupTitle, which is
		// returned unchecked.
		if (articleInfo == null)
			return "";

		if (StringUtils.isBlank(articleInfo.title))
			return articleInfo.BackupTitle;

		return articleInfo.title;
	}

	private void initViews() 
	{
		inflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the layout's children to this LinearLayout, so
		// the lookups below search inside it.
		View view = inflater.inflate(R.layout.item_ssqbet_forecase, this);

		resultImage = (ImageView) view.findViewById(R.id.forecaseResultIv);
		titleTv = (TextView) view.findViewById(R.id.forecaseTitleTv);
		resultTv = (TextView) view.findViewById(R.id.forecaseResultTv);

		ballTv1 = (TextView) view.findViewById(R.id.ballTv_1);
		ballRedTv1 = (TextView) view.findViewById(R.id.ballRedTv_1);
		ballResult1 = (ImageView) view.findViewById(R.id.ballResult_1);

		ballTv2 = (TextView) view.findViewById(R.id.ballTv_2);
		ballRedTv2 = (TextView) view.findViewById(R.id.ballRedTv_2);
		ballResult2 = (ImageView) view.findViewById(R.id.ballResult_2);

		ballTv3 = (TextView) view.findViewById(R.id.ballTv_3);
		ballRedTv3 = (TextView) view.findViewById(R.id.ballRedTv_3);
		ballResult3 = (ImageView) view.findViewById(R.id.ballResult_3);

		ballTv4 = (TextView) view.findViewById(R.id.ballTv_4);
		ballRedTv4 = (TextView) view.findViewById(R.id.ballRedTv_4);
		ballResult4 = (ImageView) view.findViewById(R.id.ballResult_4);

		ballTv5 = (TextView) view.findViewById(R.id.ballTv_5);
		ballRedTv5 = (TextView) view.findViewById(R.id.ballRedTv_5);
		ballResult5 = (ImageView) view.findViewById(R.id.ballResult_5);

		jinxuanPnl = view.findViewById(R.id.jinxuanPnl);
		jinxuanPnlLine = view.findViewById(R.id.jinxuanPnlLine);
		ballTv6 = (TextView) view.findViewById(R.id.ballTv_6);
		ballRedTv6 = (TextView) view.findViewById(R.id.ballRedTv_6);
		ballResult6 = (ImageView) view.findViewById(R.id.ballResult_6);

		new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Calls articleInfo.getFirstForecastInfoModel() with no null check, so the article and its
	 * first forecast must both exist. Result on that model is changed in place.
	 */
	public void setData(ArticleInfoModel articleInfo) 
	{
		ForecastInfoModel model = articleInfo.getFirstForecastInfoModel();
		int resultId;
		String gameName = model.GameName;

		// Placeholder for when Result is blank. Like any header text, it is only visible once
		// isfinish is true.
		String openCode = "等待开奖";
		// 更新号码
		if (StringUtils.isNotBlank(model.Result)) {
			// Writes the normalised string back into the model, so + and # both work as the
			// separator for one split. For example, "01 02 03+04" becomes "01 02 03#04", which
			// gives red "01 02 03" and blue "04".
			model.Result = model.Result.replace("+", "#");
			String[] codeArray = StringUtils.splitString(model.Result, "#");
			
			// A missing part leaves its tag empty rather than failing. The red and blue tags are
			// later handed, with two colors, to highlightTagsWithColors before Html.fromHtml.
			openCode = "开奖号: <red>" + (codeArray.length >= 1 ? codeArray[0] : "") + "</red><blue> " + (codeArray.length >= 2 ? codeArray[1] : "") + "</blue>";
		}

		// The win or lose icon is the default. An award of 一等奖, 二等奖 or 三等奖 replaces it, and 3d and
		// PaiLieSan get their own first-prize icon.
		if(model.IsWin)
		{
			resultId = R.drawable.forecase_success_2;	
		}
		else
		{
			resultId = R.drawable.forecase_failure_2;
		}

		if ("一等奖".equals(model.award)) {
			if ("3d".equals(gameName) || "PaiLieSan".equals(gameName))
				resultId = R.drawable.award_3d_1;
			else
				resultId = R.drawable.award_1;
		} else if ("二等奖".equals(model.award)) {

			resultId = R.drawable.award_2;
		} else if ("三等奖".equals(model.award)) {
			resultId = R.drawable.award_3;
		}

		resultImage.setImageResource(resultId);
		// GONE removes the icon from layout entirely, so an unfinished article shows the title row
		// without it.
		resultImage.setVisibility(articleInfo.isfinish ? View.VISIBLE : View.GONE);

		// 头部文章标题
		titleTv.setText(getDisplayTitle(articleInfo));

		// 头部号码显示
		resultTv.setText(Html
				.fromHtml(StringUtils.highlightTagsWithColors(openCode,
						"#e03e3f", "#0a6dd2")));
		resultTv.setVisibility(articleInfo.isfinish ? View.VISIBLE : View.GONE);

		// 预测号码显示
		String[] betTypeArray = StringUtils.splitString(model.Number, "\\|");
		// Slots are filled only when Number has at least five parts. Otherwise every slot keeps
		// the text and icons it already showed, for example from an earlier bind.
		if (betTypeArray != null && betTypeArray.length >= 5) {

			String[] betNumArray = StringUtils.splitString(model.Number, "\\|");
			String betNumValue1 = "";
			String betNumValue2 = "";
			String betNumValue3 = "";
			String betNumValue4 = "";
			String betNumValue5 = "";
			String betNumValue6 = "";

			// Parts one to five always exist at this point; only a sixth part can be missing, and
			// it becomes an empty string.
			betNumValue1 = (betNumArray != null && betNumArray.length >= 1) ? betNumArray[0] : "";
			betNumValue2 = (betNumArray != null && betNumArray.length >= 2) ? betNumArray[1] : "";
			betNumValue3 = (betNumArray != null && betNumArray.length >= 3) ? betNumArray[2] : "";
			betNumValue4 = (betNumArray != null && betNumArray.length >= 4) ? betNumArray[3] : "";
			betNumValue5 = (betNumArray != null && betNumArray.length >= 5) ? betNumArray[4] : "";
			betNumValue6 = (betNumArray != null && betNumArray.length >= 6) ? betNumArray[5] : "";

			// A missing WinningNumber, or one with fewer parts, leaves those match values empty.
			// They are later shown with the unknown icon.
			String[] winningNumberArray = StringUtils.splitString(model.WinningNumber, "\\|");
			String betResultValue1 = "";
			String betResultValue2 = "";
			String betResultValue3 = "";
			String betResultValue4 = "";
			String betResultValue5 = "";
			String betResultValue6 = "";

			betResultValue1 = (winningNumberArray != null && winningNumberArray.length >= 1) ? winningNumberArray[0]
					: "";
			betResultValue2 = (winningNumberArray != null && winningNumberArray.length >= 2) ? winningNumberArray[1]
					: "";
			betResultValue3 = (winningNumberArray != null && winningNumberArray.length >= 3) ? winningNumberArray[2]
					: "";
			betResultValue4 = (winningNumberArray != null && winningNumberArray.length >= 4) ? winningNumberArray[3]
					: "";
			betResultValue5 = (winningNumberArray != null && winningNumberArray.length >= 5) ? winningNumberArray[4]
					: "";
			betResultValue6 = (winningNumberArray != null && winningNumberArray.length >= 6) ? winningNumberArray[5]
					: "";

			if ("ssq".equals(gameName) || "ChaoJiDaLeTou".equals(gameName)) {
				// 号码较多时在第10个逗号处换行
				int breakIndex = StringUtils.getSplitOffset(betNumValue1, ",", 10);
				// A result of -1 leaves the text unbroken. Otherwise the character just before
				// breakIndex is dropped and <br/> is put in its place.
				if (breakIndex != -1)
					betNumValue1 = betNumValue1.substring(0, breakIndex - 1) + "<br/>" + betNumValue1.substring(breakIndex);
			} else if ("PaiLieSan".equals(gameName) || "3d".equals(gameName)) {
				// Three-digit games split the first slot on spaces into hundreds, tens and units
				// lines. For example, "12 34 56" gives 百位 12, 十位 34 and 个位 56 on three lines;
				// parts beyond the third are ignored.
				String[] firstNumArray = StringUtils.splitString(betNumValue1, " ");
				betNumValue1 = "";
				if (firstNumArray.length > 0)
					betNumValue1 += "百位 " + firstNumArray[0] + "<br/>";
				if (firstNumArray.length > 1)
					betNumValue1 += "十位 " + firstNumArray[1] + "<br/>";
				if (firstNumArray.length > 2)
					betNumValue1 += "个位 " + firstNumArray[2];
			} else {
				// For any other game the first slot is blank.
				betNumValue1 = "";
			}

			// The slots use the same red and blue colors as the drawn numbers in the header.
			ballRedTv1.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(betNumValue1, "#e03e3f", "#0a6dd2")));
			ballRedTv2.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(betNumValue2, "#e03e3f", "#0a6dd2")));
			ballRedTv3.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(betNumValue3, "#e03e3f", "#0a6dd2")));
			ballRedTv4.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(betNumValue4, "#e03e3f", "#0a6dd2")));
			ballRedTv5.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(betNumValue5, "#e03e3f", "#0a6dd2")));
			ballRedTv6.setText(Html.fromHtml(StringUtils.highlightTagsWithColors(betNumValue6, "#e03e3f", "#0a6dd2")));

			// 处理匹配结果图标
			int betResultIcon1 = StringUtils.isBlank(betResultValue1) ? R.drawable.dot_index_unknow
					: "0".equals(betResultValue1) ? R.drawable.dot_index_no
							: R.drawable.dot_index_ok;
			int betResultIcon2 = StringUtils.isBlank(betResultValue2) ? R.drawable.dot_index_unknow
					: "0".equals(betResultValue2) ? R.drawable.dot_index_no
							: R.drawable.dot_index_ok;
			int betResultIcon3 = StringUtils.isBlank(betResultValue3) ? R.drawable.dot_index_unknow
					: "0".equals(betResultValue3) ? R.drawable.dot_index_no
							: R.drawable.dot_index_ok;
			int betResultIcon4 = StringUtils.isBlank(betResultValue4) ? R.drawable.dot_index_unknow
					: "0".equals(betResultValue4) ? R.drawable.dot_index_no
							: R.drawable.dot_index_ok;
			int betResultIcon5 = StringUtils.isBlank(betResultValue5) ? R.drawable.dot_index_unknow
					: "0".equals(betResultValue5) ? R.drawable.dot_index_no
							: R.drawable.dot_index_ok;
			int betResultIcon6 = StringUtils.isBlank(betResultValue6) ? R.drawable.dot_index_unknow
					: "0".equals(betResultValue6) ? R.drawable.dot_index_no
							: R.drawable.dot_index_ok;

			ballResult1.setImageResource(betResultIcon1);
			ballResult2.setImageResource(betResultIcon2);
			ballResult3.setImageResource(betResultIcon3);
			ballResult4.setImageResource(betResultIcon4);
			ballResult5.setImageResource(betResultIcon5);
			ballResult6.setImageResource(betResultIcon6);

			// 处理注码说明
			if ("ssq".equals(gameName) || "ChaoJiDaLeTou".equals(gameName)) {
				ballTv1.setText("定红码");
				ballTv2.setText("红金胆");
				ballTv3.setText("红银胆");
				ballTv4.setText("红杀三");
				ballTv5.setText("蓝4码");
				ballTv6.setText("精选12码");

				// The 精选 panel appears only when Number has a sixth part.
				if (betNumArray != null && betNumArray.length >= 6) {
					jinxuanPnl.setVisibility(View.VISIBLE);
					jinxuanPnlLine.setVisibility(View.VISIBLE);
				} else {
					jinxuanPnl.setVisibility(View.GONE);
					jinxuanPnlLine.setVisibility(View.GONE);
				}
			} else if ("PaiLieSan".equals(gameName) || "3d".equals(gameName)) {
				ballTv1.setText("五码定位");
				ballTv2.setText("六码组选");
				ballTv3.setText("金胆");
				ballTv4.setText("银胆");
				ballTv5.setText("杀二码");
			}
		}
	}
}
