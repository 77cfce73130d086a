/*
 * Renders one match's betting options as rows of tappable cells: win/draw/lose, a second
 * win/draw/lose row, an Asian row and a dx row, plus an open panel. setData pulls odds lists, odds
 * items and boolean choice arrays from the model, fills and enables each row, then highlights the
 * chosen cells. onClick either forwards a page index to optItemClickListener or, with no listener,
 * flips the tapped flag in place and restyles that cell. The flag arrays are the model's own array
 * objects, so toggles show up in the model and in getChooseStr. setData must run before any tap or
 * getChooseStr call, since the arrays start null.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnPageSelectedListener;
import com.brarevio.lottery.model.JcDataSpItem;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 竞彩足球七种玩法选择界面
 */
public class JcBet7opt extends LinearLayout implements View.OnClickListener {
	/**
	 * Used by initView for inflating and loading the coin drawable, and by highlightOptionWithIcon
	 * to read the icon padding dimension.
	 */
	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * ARGB colors: white for selected cells, dark grey for normal labels, translucent grey for
	 * disabled labels and for the odds text of unselected cells.
	 */
	private int highlightTextColor = 0xffffffff;
	private int normalTextColor = 0xff625e5b;
	private int disabledTextColor = 0xaa9c9c9c;
	/**
	 * Indexes 0, 1 and 2 map to the rs, rp and rf cells for mainChooseFlags and to the fs, fp and
	 * ff cells for secondChooseFlags.
	 */
	private boolean[] mainChooseFlags, secondChooseFlags;
	/**
	 * Index 0 is the left cell and 2 the right cell of the Asian and dx rows; index 1 changes only
	 * through setData, because the middle panels get no click listener.
	 */
	public boolean[] asianChooseFlags, overUnderChooseFlags;

	/**
	 * When set, taps only report a page index and the flags are left unchanged.
	 */
	public OnPageSelectedListener optItemClickListener = null;
	/**
	 * asianOdds feeds the Asian row and letGoalOdds feeds the dx row; null hides that whole row.
	 */
	public JcDataSpItem asianOdds = null, letGoalOdds = null;
	/**
	 * Each list needs at least three entries (win, draw, lose odds) before its row is enabled.
	 */
	private ArrayList<String> firstOddsList = null, secondOddsList = null;

	// Views

	// 胜平负 0,1,2
	private LinearLayout rsPanel, rpPanel, rfPanel;
	private TextView rsTextView, rsPlTextView, rpTextView, rpPlTextView, rfTextView, rfPlTextView;

	// 让球胜平负 0,1,2
	private LinearLayout fsPanel, fpPanel, ffPanel;
	private TextView fsTextView, fsPlTextView, fpTextView, fpPlTextView, ffTextView, ffPlTextView;

	// 亚盘，无数据时整体隐藏
	private LinearLayout asiaPanel;

	// 亚盘主胜、盘口、主负
	private LinearLayout asiaSPanel, asiaPPanel, asiaFPanel;
	private TextView asiaSTextView, asiaSPlTextView, asiaPTextView, asiaPlTextView, asiaFTextView, asiaFPlTextView;

	// 大小球 0,1,2
	private LinearLayout dxQPanel, dxSPanel, dxPPanel, dxFPanel, openPanel;
	private TextView dxSTextView, dxSPlTextView, dxPTextView, dxPPlTextView, dxFTextView, dxFPlTextView, openTextView,
			noSaleTextView1, noSaleTextView2;

	/**
	 * Coin icon drawn left of the selected label; its bounds are set once in initView.
	 */
	private Drawable coinDrawable = null;

	/**
	 * Both constructors store the context and build the child views right away.
	 */
	public JcBet7opt(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public JcBet7opt(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Inflates the layout into this view and looks up every cell. This view handles clicks for
	 * each cell except asiaPPanel and dxPPanel, so the middle handicap cells cannot be toggled by
	 * tapping. The two whole-row containers, asiaPanel and dxQPanel, only get shown or hidden.
	 */
	private void initView() {
		inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated children to this LinearLayout, so the
		// returned view is this object itself.
		View view = inflater.inflate(R.layout.item_jcbet_7opt, this);

		fsPanel = (LinearLayout) view.findViewById(R.id.fspnl);
		fsPanel.setOnClickListener(this);
		fsTextView = (TextView) view.findViewById(R.id.fstv);
		fsPlTextView = (TextView) view.findViewById(R.id.fsPltv);
		fpPanel = (LinearLayout) view.findViewById(R.id.fppnl);
		fpPanel.setOnClickListener(this);
		fpTextView = (TextView) view.findViewById(R.id.fptv);
		fpPlTextView = (TextView) view.findViewById(R.id.fpPltv);
		ffPanel = (LinearLayout) view.findViewById(R.id.ffpnl);
		ffPanel.setOnClickListener(this);
		ffTextView = (TextView) view.findViewById(R.id.fftv);
		ffPlTextView = (TextView) view.findViewById(R.id.ffPltv);

		rsPanel = (LinearLayout) view.findViewById(R.id.rspnl);
		rsPanel.setOnClickListener(this);
		rsTextView = (TextView) view.findViewById(R.id.rstv);
		rsPlTextView = (TextView) view.findViewById(R.id.rsPltv);
		rpPanel = (LinearLayout) view.findViewById(R.id.rppnl);
		rpPanel.setOnClickListener(this);
		rpTextView = (TextView) view.findViewById(R.id.rptv);
		rpPlTextView = (TextView) view.findViewById(R.id.rpPltv);
		rfPanel = (LinearLayout) view.findViewById(R.id.rfpnl);
		rfPanel.setOnClickListener(this);
		rfTextView = (TextView) view.findViewById(R.id.rftv);
		rfPlTextView = (TextView) view.findViewById(R.id.rfPltv);

		asiaPanel = (LinearLayout) view.findViewById(R.id.asiaPnl);

		asiaSPanel = (LinearLayout) view.findViewById(R.id.asiaspnl);
		asiaSPanel.setOnClickListener(this);
		asiaSTextView = (TextView) view.findViewById(R.id.asiastv);
		asiaSPlTextView = (TextView) view.findViewById(R.id.asiasPltv);

		asiaPPanel = (LinearLayout) view.findViewById(R.id.asiappnl);
		asiaPTextView = (TextView) view.findViewById(R.id.asiaptv);
		asiaPlTextView = (TextView) view.findViewById(R.id.asiapPltv);

		asiaFPanel = (LinearLayout) view.findViewById(R.id.asiafpnl);
		asiaFPanel.setOnClickListener(this);
		asiaFTextView = (TextView) view.findViewById(R.id.asiaftv);
		asiaFPlTextView = (TextView) view.findViewById(R.id.asiafPltv);

		dxQPanel = (LinearLayout) view.findViewById(R.id.dxqPnl);

		dxSPanel = (LinearLayout) view.findViewById(R.id.dxspnl);
		dxSPanel.setOnClickListener(this);
		dxSTextView = (TextView) view.findViewById(R.id.dxstv);
		dxSPlTextView = (TextView) view.findViewById(R.id.dxsPltv);

		dxPPanel = (LinearLayout) view.findViewById(R.id.dxppnl);
		dxPTextView = (TextView) view.findViewById(R.id.dxptv);
		dxPPlTextView = (TextView) view.findViewById(R.id.dxpPltv);

		dxFPanel = (LinearLayout) view.findViewById(R.id.dxfpnl);
		dxFPanel.setOnClickListener(this);
		dxFTextView = (TextView) view.findViewById(R.id.dxftv);
		dxFPlTextView = (TextView) view.findViewById(R.id.dxfPltv);

		openPanel = (LinearLayout) view.findViewById(R.id.openPnl);
		openPanel.setOnClickListener(this);
		openTextView = (TextView) view.findViewById(R.id.opentv);

		noSaleTextView1 = (TextView) view.findViewById(R.id.noSale1);
		noSaleTextView2 = (TextView) view.findViewById(R.id.noSale2);

		coinDrawable = context.getResources().getDrawable(R.drawable.coin_zhutui2);
		// setCompoundDrawables draws a drawable at its bounds as they stand, so the bounds are
		// fixed here from the drawable's minimum size.
		coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());
	}

	/** 0 隐藏 openPanel，1 显示 openPanel */
	public void setStyle(int style) {
		// Any value other than 0 or 1 leaves the visibility unchanged.
		if (style == 0) {
			openPanel.setVisibility(View.GONE);
		} else if (style == 1) {
			openPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs two passes. The first fills texts and sets enabled state and visibility per row. The
	 * second applies highlight or reset styling from the flag arrays, which overrides the label
	 * colors set in the first pass. Everything sits in one try block. An exception, such as a flag
	 * array shorter than three, is only logged, and any later rows keep their old state.
	 */
	public void setData(JcListItemNewModel model) {
		try {
			// Only references are stored, so later taps write straight into the model's arrays.
			firstOddsList = model.oddList1;
			mainChooseFlags = model.chooseItemList1;

			secondOddsList = model.oddList2;
			secondChooseFlags = model.chooseItemList2;

			asianOdds = model.asianOddItem;
			letGoalOdds = model.letgoalOddItem;

			asianChooseFlags = model.chooseItemList6;
			overUnderChooseFlags = model.chooseItemList7;

			// A null list or fewer than three odds counts as not on sale: the row is disabled and
			// noSaleTextView2 is shown. The odds texts are cleared in this branch.
			if (firstOddsList == null || firstOddsList.size() < 3) {
				rsPanel.setEnabled(false);
				rpPanel.setEnabled(false);
				rfPanel.setEnabled(false);
				rsTextView.setText("胜");
				rpTextView.setText("平");
				rfTextView.setText("负");
				rsPlTextView.setText("");
				rpPlTextView.setText("");
				rfPlTextView.setText("");
				rsTextView.setTextColor(disabledTextColor);
				rpTextView.setTextColor(disabledTextColor);
				rfTextView.setTextColor(disabledTextColor);
				noSaleTextView2.setVisibility(View.VISIBLE);
			} else {
				rsPanel.setEnabled(true);
				rpPanel.setEnabled(true);
				rfPanel.setEnabled(true);
				// Enabled labels carry a trailing space that the disabled labels lack.
				rsTextView.setText("胜 ");
				rpTextView.setText("平 ");
				rfTextView.setText("负 ");
				// Positions 0, 1 and 2 are win, draw and lose; any further entries are ignored.
				rsPlTextView.setText(firstOddsList.get(0));
				rpPlTextView.setText(firstOddsList.get(1));
				rfPlTextView.setText(firstOddsList.get(2));
				rsTextView.setTextColor(normalTextColor);
				rpTextView.setTextColor(normalTextColor);
				rfTextView.setTextColor(normalTextColor);
				noSaleTextView2.setVisibility(View.GONE);
			}

			// Same rule as the first row, but a missing or short second list shows
			// noSaleTextView1.
			if (secondOddsList == null || secondOddsList.size() < 3) {
				fsPanel.setEnabled(false);
				fpPanel.setEnabled(false);
				ffPanel.setEnabled(false);
				fsTextView.setText("胜");
				fpTextView.setText("平");
				ffTextView.setText("负");
				fsPlTextView.setText("");
				fpPlTextView.setText("");
				ffPlTextView.setText("");
				fsTextView.setTextColor(disabledTextColor);
				fpTextView.setTextColor(disabledTextColor);
				ffTextView.setTextColor(disabledTextColor);
				noSaleTextView1.setVisibility(View.VISIBLE);
			} else {
				fsPanel.setEnabled(true);
				fpPanel.setEnabled(true);
				ffPanel.setEnabled(true);
				fsTextView.setText("胜 ");
				fpTextView.setText("平 ");
				ffTextView.setText("负 ");
				fsPlTextView.setText(secondOddsList.get(0));
				fpPlTextView.setText(secondOddsList.get(1));
				ffPlTextView.setText(secondOddsList.get(2));
				fsTextView.setTextColor(normalTextColor);
				fpTextView.setTextColor(normalTextColor);
				ffTextView.setTextColor(normalTextColor);
				noSaleTextView1.setVisibility(View.GONE);
			}

			// The up and down values are appended to an empty string, so they print whatever their
			// toString gives.
			if (asianOdds != null) {
				asiaSPanel.setEnabled(true);
				asiaPPanel.setEnabled(true);
				asiaFPanel.setEnabled(true);
				asiaSTextView.setText("主胜 ");
				asiaPTextView.setText("");
				asiaFTextView.setText("主负 ");
				asiaSPlTextView.setText(asianOdds.up + "");
				// A blank concede, for example null or only spaces if StringUtils.isBlank treats
				// those as blank, shows the fixed label "盘口 " instead of the handicap.
				asiaPlTextView.setText(StringUtils.isBlank(asianOdds.concede) ? "盘口 " : asianOdds.concede);
				asiaFPlTextView.setText(asianOdds.down + "");
				asiaSTextView.setTextColor(normalTextColor);
				asiaPTextView.setTextColor(normalTextColor);
				asiaFTextView.setTextColor(normalTextColor);
				asiaPanel.setVisibility(View.VISIBLE);
			} else {
				asiaSPanel.setEnabled(false);
				asiaPPanel.setEnabled(false);
				asiaFPanel.setEnabled(false);
				asiaSTextView.setText("主胜");
				asiaPTextView.setText("");
				asiaFTextView.setText("主负");
				asiaSTextView.setTextColor(disabledTextColor);
				asiaPTextView.setTextColor(disabledTextColor);
				asiaFTextView.setTextColor(disabledTextColor);
				asiaPanel.setVisibility(View.GONE);
			}

			// Mirrors the Asian branch, but letGoalOdds fills the dx row and controls dxQPanel
			// visibility.
			if (letGoalOdds != null) {
				dxSPanel.setEnabled(true);
				dxPPanel.setEnabled(true);
				dxFPanel.setEnabled(true);
				dxSTextView.setText("大球 ");
				dxPTextView.setText("");
				dxFTextView.setText("小球 ");
				dxSPlTextView.setText(letGoalOdds.up + "");
				dxPPlTextView.setText(StringUtils.isBlank(letGoalOdds.concede) ? "盘口 " : letGoalOdds.concede);
				dxFPlTextView.setText(letGoalOdds.down + "");
				dxSTextView.setTextColor(normalTextColor);
				dxPTextView.setTextColor(normalTextColor);
				dxFTextView.setTextColor(normalTextColor);
				dxQPanel.setVisibility(View.VISIBLE);
			} else {
				dxSPanel.setEnabled(false);
				dxPPanel.setEnabled(false);
				dxFPanel.setEnabled(false);
				dxSTextView.setText("大球");
				dxPTextView.setText("");
				dxFTextView.setText("小球");
				dxSTextView.setTextColor(disabledTextColor);
				dxPTextView.setTextColor(disabledTextColor);
				dxFTextView.setTextColor(disabledTextColor);
				dxQPanel.setVisibility(View.GONE);
			}

			// tmpMainChooseItemPos picks which selected cell also gets the coin. Example: flags
			// {true, false, true} with position 2 highlights rs without a coin, highlights rf with
			// the coin, and resets rp.
			if (mainChooseFlags != null) {
				if (mainChooseFlags[0]) {
					highlightOptionWithIcon(rsPanel, rsTextView, model.tmpMainChooseItemPos == 0);
					highlightOption(rsPanel, rsPlTextView);
				} else {
					resetOption(rsPanel, rsTextView);
					resetTextColor(rsPlTextView);
				}

				if (mainChooseFlags[1]) {
					highlightOptionWithIcon(rpPanel, rpTextView, 1 == model.tmpMainChooseItemPos);
					highlightOption(rpPanel, rpPlTextView);
				} else {
					resetOption(rpPanel, rpTextView);
					resetTextColor(rpPlTextView);
				}

				if (mainChooseFlags[2]) {
					highlightOptionWithIcon(rfPanel, rfTextView, 2 == model.tmpMainChooseItemPos);
					highlightOption(rfPanel, rfPlTextView);
				} else {
					resetOption(rfPanel, rfTextView);
					resetTextColor(rfPlTextView);
				}
			} else {
				resetOption(rsPanel, rsTextView);
				resetTextColor(rsPlTextView);
				resetOption(rpPanel, rpTextView);
				resetTextColor(rpPlTextView);
				resetOption(rfPanel, rfTextView);
				resetTextColor(rfPlTextView);
			}

			// This row also reads tmpMainChooseItemPos for its coin position.
			if (secondChooseFlags != null) {
				if (secondChooseFlags[0]) {
					highlightOptionWithIcon(fsPanel, fsTextView, model.tmpMainChooseItemPos == 0);
					highlightOption(fsPanel, fsPlTextView);
				} else {
					resetOption(fsPanel, fsTextView);
					resetTextColor(fsPlTextView);
				}

				if (secondChooseFlags[1]) {
					highlightOptionWithIcon(fpPanel, fpTextView, 1 == model.tmpMainChooseItemPos);
					highlightOption(fpPanel, fpPlTextView);
				} else {
					resetOption(fpPanel, fpTextView);
					resetTextColor(fpPlTextView);
				}

				if (secondChooseFlags[2]) {
					highlightOptionWithIcon(ffPanel, ffTextView, 2 == model.tmpMainChooseItemPos);
					highlightOption(ffPanel, ffPlTextView);
				} else {
					resetOption(ffPanel, ffTextView);
					resetTextColor(ffPlTextView);
				}
			} else {
				resetOption(fsPanel, fsTextView);
				resetTextColor(fsPlTextView);
				resetOption(fpPanel, fpTextView);
				resetTextColor(fpPlTextView);
				resetOption(ffPanel, ffTextView);
				resetTextColor(ffPlTextView);
			}

			// The Asian and dx rows highlight both texts of a cell with highlightOption, so they
			// never show the coin.
			if (asianChooseFlags != null) {
				if (asianChooseFlags[0]) {
					highlightOption(asiaSPanel, asiaSTextView);
					highlightOption(asiaSPanel, asiaSPlTextView);
				} else {
					resetOption(asiaSPanel, asiaSTextView);
					resetTextColor(asiaSPlTextView);
				}

				if (asianChooseFlags[1]) {
					highlightOption(asiaPPanel, asiaPTextView);
					highlightOption(asiaPPanel, asiaPlTextView);
				} else {
					resetOption(asiaPPanel, asiaPTextView);
					resetTextColor(asiaPlTextView);
				}

				if (asianChooseFlags[2]) {
					highlightOption(asiaFPanel, asiaFTextView);
					highlightOption(asiaFPanel, asiaFPlTextView);
				} else {
					resetOption(asiaFPanel, asiaFTextView);
					resetTextColor(asiaFPlTextView);
				}
			} else {
				resetOption(asiaSPanel, asiaSTextView);
				resetTextColor(asiaSPlTextView);
				resetOption(asiaPPanel, asiaPTextView);
				resetTextColor(asiaPlTextView);
				resetOption(asiaFPanel, asiaFTextView);
				resetTextColor(asiaFPlTextView);
			}

			if (overUnderChooseFlags != null) {
				if (overUnderChooseFlags[0]) {
					highlightOption(dxSPanel, dxSTextView);
					highlightOption(dxSPanel, dxSPlTextView);
				} else {
					resetOption(dxSPanel, dxSTextView);
					resetTextColor(dxSPlTextView);
				}

				if (overUnderChooseFlags[1]) {
					highlightOption(dxPPanel, dxPTextView);
					highlightOption(dxPPanel, dxPPlTextView);
				} else {
					resetOption(dxPPanel, dxPTextView);
					resetTextColor(dxPPlTextView);
				}

				if (overUnderChooseFlags[2]) {
					highlightOption(dxFPanel, dxFTextView);
					highlightOption(dxFPanel, dxFPlTextView);
				} else {
					resetOption(dxFPanel, dxFTextView);
					resetTextColor(dxFPlTextView);
				}
			} else {
				resetOption(dxSPanel, dxSTextView);
				resetTextColor(dxSPlTextView);
				resetOption(dxPPanel, dxPTextView);
				resetTextColor(dxPPlTextView);
				resetOption(dxFPanel, dxFTextView);
				resetTextColor(dxFPlTextView);
			}
			// hhtzChoose alone decides whether the open panel looks selected; otherwise it gets
			// the selector background and the normal text color.
			if (model.hhtzChoose) {
				highlightOption(openPanel, openTextView);
			} else {
				openPanel.setBackgroundResource(R.drawable.jcbetbg_selector);
				openTextView.setTextColor(normalTextColor);
			}
		} catch (Exception e) {
			// Errors are logged under the tag "iws" and are not passed to the caller.
			Log.e("iws", "jcbet7opt setdata e:" + e);
		}
	}

	/**
	 * Paints a cell as selected and either puts the coin on the label's left, padded by
	 * view_margin_5dp, or removes any drawables.
	 */
	private void highlightOptionWithIcon(LinearLayout panel, TextView tv, boolean showCoin) {
		if (showCoin) {
			tv.setCompoundDrawables(coinDrawable, null, null, null);
			tv.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp));
		} else {
			tv.setCompoundDrawables(null, null, null, null);
		}

		panel.setBackgroundResource(R.drawable.jcbetbg_hover);
		tv.setTextColor(highlightTextColor);
	}

	/**
	 * Sets the hover background and white text. Callers run it once for the label and once for the
	 * odds text of the same cell, so the background is set twice to the same resource.
	 */
	private void highlightOption(LinearLayout panel, TextView tv) {
		panel.setBackgroundResource(R.drawable.jcbetbg_hover);
		tv.setTextColor(highlightTextColor);
	}

	/**
	 * Clears the coin and restores the plain background. The label takes normalTextColor unless
	 * the identity check against ColorStateList.valueOf(disabledTextColor) holds, in which case
	 * the color is left as it is.
	 */
	private void resetOption(LinearLayout panel, TextView tv) {
		panel.setBackgroundResource(R.drawable.jcbetbg);
		tv.setCompoundDrawables(null, null, null, null);
		if (tv.getTextColors() == ColorStateList.valueOf(disabledTextColor)) {
			return;
		} else {
			tv.setTextColor(normalTextColor);
		}
	}

	/**
	 * Greys out the odds text of an unselected cell with the disabled color.
	 */
	private void resetTextColor(TextView tv) {
		tv.setTextColor(disabledTextColor);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The rs cell toggles mainChooseFlags[0] when there is no listener; the rp and rf cases
		// below follow the same pattern for indexes 1 and 2.
		case R.id.rspnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(3);
				break;
			}

			if (mainChooseFlags[0]) {
				resetOption(rsPanel, rsTextView);
				resetTextColor(rsPlTextView);
				mainChooseFlags[0] = false;
			} else {
				highlightOption(rsPanel, rsTextView);
				highlightOption(rsPanel, rsPlTextView);
				mainChooseFlags[0] = true;
			}
			break;

		case R.id.rppnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(4);
				break;
			}

			if (mainChooseFlags[1]) {
				resetOption(rpPanel, rpTextView);
				resetTextColor(rpPlTextView);
				mainChooseFlags[1] = false;
			} else {
				highlightOption(rpPanel, rpTextView);
				highlightOption(rpPanel, rpPlTextView);
				mainChooseFlags[1] = true;
			}
			break;

		case R.id.rfpnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(5);
				break;
			}

			if (mainChooseFlags[2]) {
				resetOption(rfPanel, rfTextView);
				resetTextColor(rfPlTextView);
				mainChooseFlags[2] = false;
			} else {
				highlightOption(rfPanel, rfTextView);
				highlightOption(rfPanel, rfPlTextView);
				mainChooseFlags[2] = true;
			}
			break;

		// The fs, fp and ff cells toggle secondChooseFlags[0..2] in the same way.
		case R.id.fspnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(0);
				break;
			}

			if (secondChooseFlags[0]) {
				resetOption(fsPanel, fsTextView);
				resetTextColor(fsPlTextView);
				secondChooseFlags[0] = false;
			} else {
				highlightOption(fsPanel, fsTextView);
				highlightOption(fsPanel, fsPlTextView);
				secondChooseFlags[0] = true;
			}
			break;

		case R.id.fppnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(1);
				break;
			}

			if (secondChooseFlags[1]) {
				resetOption(fpPanel, fpTextView);
				resetTextColor(fpPlTextView);
				secondChooseFlags[1] = false;
			} else {
				highlightOption(fpPanel, fpTextView);
				highlightOption(fpPanel, fpPlTextView);
				secondChooseFlags[1] = true;
			}
			break;

		case R.id.ffpnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(2);
				break;
			}

			if (secondChooseFlags[2]) {
				resetOption(ffPanel, ffTextView);
				resetTextColor(ffPlTextView);
				secondChooseFlags[2] = false;
			} else {
				highlightOption(ffPanel, ffTextView);
				highlightOption(ffPanel, ffPlTextView);
				secondChooseFlags[2] = true;
			}
			break;

		// The Asian and dx rows can toggle only indexes 0 and 2 here, because their middle cells
		// have no click handler.
		case R.id.asiaspnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(7);
				break;
			}

			if (asianChooseFlags[0]) {
				resetOption(asiaSPanel, asiaSTextView);
				resetTextColor(asiaSPlTextView);
				asianChooseFlags[0] = false;
			} else {
				highlightOption(asiaSPanel, asiaSTextView);
				highlightOption(asiaSPanel, asiaSPlTextView);
				asianChooseFlags[0] = true;
			}
			break;

		case R.id.asiafpnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(9);
				break;
			}

			if (asianChooseFlags[2]) {
				resetOption(asiaFPanel, asiaFTextView);
				resetTextColor(asiaFPlTextView);
				asianChooseFlags[2] = false;
			} else {
				highlightOption(asiaFPanel, asiaFTextView);
				highlightOption(asiaFPanel, asiaFPlTextView);
				asianChooseFlags[2] = true;
			}
			break;

		case R.id.dxspnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(10);
				break;
			}

			if (overUnderChooseFlags[0]) {
				resetOption(dxSPanel, dxSTextView);
				resetTextColor(dxSPlTextView);
				overUnderChooseFlags[0] = false;
			} else {
				highlightOption(dxSPanel, dxSTextView);
				highlightOption(dxSPanel, dxSPlTextView);
				overUnderChooseFlags[0] = true;
			}
			break;

		case R.id.dxfpnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(12);
				break;
			}

			if (overUnderChooseFlags[2]) {
				resetOption(dxFPanel, dxFTextView);
				resetTextColor(dxFPlTextView);
				overUnderChooseFlags[2] = false;
			} else {
				highlightOption(dxFPanel, dxFTextView);
				highlightOption(dxFPanel, dxFPlTextView);
				overUnderChooseFlags[2] = true;
			}
			break;
		// With no listener, tapping the open panel changes nothing.
		case R.id.openPnl:
			if (optItemClickListener != null) {
				optItemClickListener.onPageSelected(6);
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Same effect as assigning the public optItemClickListener field directly.
	 */
	public void setOnOptItemClickListener(OnPageSelectedListener listener) {
		optItemClickListener = listener;
	}

	/**
	 * Joins the labels of the selected options in a fixed order (main row, second row, Asian, dx),
	 * each followed by a space. Example: main {true, false, false}, second {false, false, true}
	 * and the rest all false gives "胜 让球负 ". Index 1 of the Asian and dx arrays is never read. All
	 * four arrays must be non-null, so setData has to run first.
	 */
	public String getChooseStr() {
		String str = "";
		if (mainChooseFlags[0]) {
			str += "胜 ";
		}

		if (mainChooseFlags[1]) {
			str += "平 ";
		}

		if (mainChooseFlags[2]) {
			str += "负 ";
		}

		if (secondChooseFlags[0]) {
			str += "让球胜 ";
		}

		if (secondChooseFlags[1]) {
			str += "让球平 ";
		}

		if (secondChooseFlags[2]) {
			str += "让球负 ";
		}

		// The Asian cells add the same plain "胜 " and "负 " labels as the main row, so the output
		// alone does not show which row they came from.
		if (asianChooseFlags[0]) {
			str += "胜 ";
		}

		if (asianChooseFlags[2]) {
			str += "负 ";
		}

		if (overUnderChooseFlags[0]) {
			str += "大球 ";
		}

		if (overUnderChooseFlags[2]) {
			str += "小球 ";
		}

		return str;
	}
}
