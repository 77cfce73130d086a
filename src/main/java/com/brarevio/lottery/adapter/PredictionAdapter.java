/*
 * Feeds a list of NewsBriefModel entries and chooses one of two data-binding layouts per row: a
 * blank gamecode uses the YuegaoBinding layout, with the brief wrapped in a YuegaoModel, and other
 * rows use NewsItemBinding. Both layouts open the author's detail page and the brief through
 * debounced clicks. The news layout also binds favourite, delete and audit controls to listeners
 * the host sets with the setOn...ClickListener methods. The adapter owns its list: addItems,
 * setItems, clear and removeById change it and call notifyDataSetChanged. bindItem separately
 * fills a pay button and time line for a holder, using colours and drawables prepared in the
 * constructor.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.ForecastModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.YuegaoModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.binding.NewsItemBinding;
import com.brarevio.lotteryman.binding.YuegaoBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PredictionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewsBriefModel> items;

    private Drawable guanwangCoin = null;
    private Drawable yellowClockCoin = null;
    private Drawable clockCoin = null;
    public int secondThemeColor, grayColor;
    private LinearLayout.LayoutParams weightParams;
    private int iconPadding = 0;
    private HashMap<String, Integer> tagCache = new HashMap<>();
    private Drawable drawables[];

    /**
     * Loads colours and drawables once. The coin and master icons are sized to a square of 15
     * times the screen density (30px at density 2) because setCompoundDrawables draws with the
     * bounds already set.
     */
    public PredictionAdapter(Context context) {
        super();
        items = new ArrayList<>();
        String[] tag1 = new String[]{"定红码", "红金胆", "红银胆", "红杀三", "蓝4码"};
        String[] tag2 = new String[]{"五码定位", "六码组选", "金胆", "银胆", "杀二码"};
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        AppUtil.getScreenWidth(context);
        int bundingPadding = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp);
        // 3dp in pixels, e.g. 9px at density 3. It is used as the gap between the clock icon and
        // its text in bindItem.
        iconPadding = (int) (AppUtil.getScreenDensity(context) * 3);
        int wh = (int) (AppUtil.getScreenDensity(context) * 15);
        Drawable dotOk = DrawableUtil.getDotOk(context);
        Drawable dotNo = DrawableUtil.getDotNo(context);
        Drawable dotUnknown = DrawableUtil.getDotUnknown(context);

        drawables = DrawableUtil.getMasterIcons(context);
        for (Drawable drawable : drawables) {
            drawable.setBounds(0, 0, wh, wh);
        }

        guanwangCoin = context.getResources().getDrawable(R.drawable.coin_guanwang);
        guanwangCoin.setBounds(0, 0, wh, wh);
        yellowClockCoin = context.getResources().getDrawable(R.drawable.coin_clock_yellow);
        yellowClockCoin.setBounds(0, 0, wh, wh);
        clockCoin = context.getResources().getDrawable(R.drawable.coin_clock);
        clockCoin.setBounds(0, 0, wh, wh);
        grayColor = context.getResources().getColor(R.color.color_gray_898989);
        int goldColor = context.getResources().getColor(R.color.color_gold_ae946f);
        secondThemeColor = context.getResources().getColor(R.color.second_theme_color);
        int paidBtnSize = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_30dp);
        int paidTimeLeftSize = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_10dp);
        int paidHorizontal = context.getResources().getDimensionPixelOffset(R.dimen.view_margin_5dp);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        weightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        weightParams.weight = 1;
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.line_height_1px), LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Mode 1 stops bindItem from attaching the article click. Any other value, including the
     * default 0 from the one-argument constructor, keeps it.
     */
    public PredictionAdapter(Context context, int mode) {
        this(context);
        this.mode = mode;
    }

    /**
     * Appends to the adapter's own list, so the passed list itself is not kept.
     */
    public void addItems(ArrayList<NewsBriefModel> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<NewsBriefModel> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        NewsBriefModel model = items.get(position);
        // The title is computed once and captured by the click lambdas below.
        String title = GameListUtil.getGameTitle(model.gamename, model.gamecode);
        if (StringUtils.isBlank(items.get(position).gamecode)) {
            YuegaoBinding renmai;
            // A recycled view is reused only when its tag is the binding of the needed layout.
            // This adapter reports a single view type, so ListView may hand back a view of either
            // layout.
            if (convertView != null && convertView.getTag() instanceof YuegaoBinding) {
                renmai = (YuegaoBinding) convertView.getTag();
            } else {
                renmai = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_appoximations, null, false);
                convertView = renmai.getRoot();
                convertView.setTag(renmai);
            }
            // A new YuegaoModel wraps the brief on every bind.
            YuegaoModel yuegaoModel = new YuegaoModel();
            yuegaoModel.yuegaoinfo = model;
            renmai.setModel(yuegaoModel);

            // executePendingBindings applies the bindings immediately, so the returned row already
            // shows this model instead of waiting for the next frame.
            renmai.executePendingBindings();
            // Click handlers are reattached on every bind so a recycled row opens the current
            // model and title.
            AppUtil.debounceClick(renmai.masterPanel, view -> AppUtil.openDaRenDetail(context, model.memberid, title));
            AppUtil.debounceClick(renmai.contentBinding.briefLayout, view -> AppUtil.openNewsBrief(context, model));
            return convertView;
        }

        NewsItemBinding newsItemBinding;
        if (convertView != null && convertView.getTag() instanceof NewsItemBinding) {
            newsItemBinding = (NewsItemBinding) convertView.getTag();
        } else {
            newsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_top_predictions, null, false);
            convertView = newsItemBinding.getRoot();
            convertView.setTag(newsItemBinding);
        }
        newsItemBinding.setBrief(model);

        newsItemBinding.executePendingBindings();
        AppUtil.debounceClick(newsItemBinding.infoLayout, view -> AppUtil.openDaRenDetail(context, model.memberid, title));
        AppUtil.debounceClick(newsItemBinding.badgeBinding.briefLayout, view -> AppUtil.openNewsBrief(context, model));
        // The row's controls call the listeners the hosting view set: favourite (more), delete (item)
        // and, for a rejected (3) or unsubmitted (5) post, the audit action (share).
        ImageView collectionIv = convertView.findViewById(R.id.collectionIv);
        collectionIv.setImageResource(model.isCollection ? R.drawable.coin_collection : R.drawable.coin_uncollection);
        // bindControl makes model.id the favourite view's tag and hides the view when no
        // more-listener is set.
        bindControl(collectionIv, model.id, onMoreClickListener);
        ((View) collectionIv.getParent()).setVisibility(collectionIv.getVisibility());   // the star with its word
        // This is a keyed tag, so it sits beside the binding stored as the plain tag instead of
        // replacing it.
        convertView.setTag(R.id.itemPnl, model.id);
        bindControl(convertView.findViewById(R.id.deleteTv), model, onItemClickListener);
        TextView auditTv = convertView.findViewById(R.id.auditTv);
        // Any status other than 3 gets the submit label, but the control stays hidden unless the
        // status is 3 or 5.
        auditTv.setText(model.status == 3 ? "未通过" : "提交审核");
        bindControl(auditTv, model, model.status == 3 || model.status == 5 ? onShareClickListener : null);

        return convertView;
    }

    /**
     * Clears the adapter's own list and then refills it, so the caller's list is not kept. A null
     * argument throws in addAll after the list is already cleared.
     */
    public void setItems(ArrayList<NewsBriefModel> newsBrief) {
        if (items != null) {
            items.clear();
        }
        items.addAll(newsBrief);
        notifyDataSetChanged();
    }

    @Override
    public NewsBriefModel getItem(int position) {
        return items.get(position);
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
        // tagCache is emptied along with the items.
        tagCache.clear();
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Removes only the first item whose id matches. The break right after the remove keeps the
     * for-each loop from continuing over a modified list, which can throw
     * ConcurrentModificationException.
     */
    public void removeById(int id) {
        for (NewsBriefModel brief : items) {
            if (id == brief.id) {
                items.remove(brief);
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * First chooses the button text and colour from the payment state, then inserts line breaks,
     * then shows either an entry notice, a countdown, or no time line.
     */
    public void bindItem(final NewsBriefModel brief, ViewHolder holder) {
        View articlePnl = holder.findView(R.id.articlePnl);
        TextView paidBtn = (TextView) holder.findView(R.id.paidBtn);
        TextView paidTimeTv = (TextView) holder.findView(R.id.paidTimeTv);
        // Icons are cleared first so a recycled view shows the clock only when this brief sets it.
        paidTimeTv.setCompoundDrawables(null, null, null, null);
        String paidTimeText = "";
        String gameTitle = StringUtils.isBlank(brief.gamename) ? "" : brief.gamename.trim();
        long seconds = brief.forecastseconds;
        String payBtnText = brief.paymessage;
        int payBtnTextColor = grayColor;
        boolean showPaidClock = false;
        // An unpaid brief shows a result label once it is finished and its first forecast has a
        // number. Otherwise it shows "免费", and the colour stays gray.
        if (!brief.ispay) {
            ForecastModel forecastModel = brief.forecasts == null || brief.forecasts.isEmpty() ? null : brief.forecasts.get(0);
            if (brief.isfinish && forecastModel != null && StringUtils.isNotBlank(forecastModel.number)) {
                if ("11选5".equals(gameTitle)) {
                    payBtnText = "已完场";
                } else {
                    payBtnText = "已开奖";
                }
            } else {
                payBtnText = "免费";
            }
        } else {
            // A finished paid brief is gray. An unfinished one uses the theme colour when the user
            // is the author, has bought, or payment is not stopped. For example, IsAuthor false,
            // IsBuy false and IsStopPay true give gray.
            payBtnTextColor = brief.isfinish ? grayColor : (brief.payentity.IsAuthor || brief.payentity.IsBuy || brief.isfinish || !brief.payentity.IsStopPay ? secondThemeColor : grayColor);
            if ("11选5".equals(gameTitle)) {
                // For 11选5 the seconds left decide the line. At 7200 it shows an entry notice with
                // the clock and keeps paymessage. At 1800 it shows a countdown, and "查看详情" for a
                // buyer who is not the author. At 0 or below it falls through to the finished or
                // stopped label.
                if (!brief.isfinish && seconds > 3600) {
                    paidTimeText = StringUtils.buildEntryNotice(brief.forecasttime);
                    // clockCoin is one shared instance, so these 16dp bounds replace the
                    // constructor's 15dp ones for every row that uses it.
                    clockCoin.setBounds(0, 0, (int) (AppUtil.getScreenDensity(context) * 16), (int) (AppUtil.getScreenDensity(context) * 16));
                    paidTimeTv.setCompoundDrawables(clockCoin, null, null, null);
                    paidTimeTv.setCompoundDrawablePadding(iconPadding);
                } else if (!brief.isfinish && seconds <= 3600 && seconds > 0) {
                    showPaidClock = true;
                    payBtnText = brief.payentity.IsBuy && !brief.payentity.IsAuthor ? "查看详情" : brief.paymessage;
                } else {
                    if (brief.isfinish) {
                        payBtnText = "已完场";
                    } else {
                        payBtnText = brief.payentity.IsStopPay ? "进行中" : brief.paymessage;
                    }
                }
            } else {
                if (brief.isfinish) {
                    payBtnText = "已开奖";
                } else {
                    payBtnText = (brief.payentity.IsBuy || brief.payentity.IsStopPay) ? "等待结果" : brief.paymessage;
                }
            }
        }

        // Text containing "查看" breaks after it ("查看详情" becomes "查看\n详情"). Other text breaks after
        // each "元" and at each "|", so "10元购买" becomes "10元\n购买".
        payBtnText = payBtnText.contains("查看") ? payBtnText.replace("查看", "查看\n") : payBtnText.replace("元", "元\n").replace("|", "\n");
        paidBtn.setText(payBtnText);
        paidBtn.setTextColor(payBtnTextColor);

        // An entry notice takes priority over the countdown. With neither, the time line is
        // hidden.
        if (StringUtils.isNotBlank(paidTimeText)) {
            paidTimeTv.setText(paidTimeText);
            paidTimeTv.setVisibility(View.VISIBLE);
        } else if (showPaidClock) {
            String text = "距开场还有 " + StringUtils.formatDuration(seconds);
            // The countdown string is parsed as HTML before display.
            paidTimeTv.setText(Html.fromHtml(text));
            paidTimeTv.setVisibility(View.VISIBLE);
        } else {
            paidTimeTv.setVisibility(View.GONE);
        }

        if (mode != 1) {
            articlePnl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.openNewsBrief(context, brief);
                }
            });
        }
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setGame(GameModel game) {
    }

    public void setOnMoreClickListener(View.OnClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setOnBuyClickListener(View.OnClickListener onBuyClickListener) {

    }

    public void setOnShareClickListener(View.OnClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    /**
     * With a null listener the control is hidden, so a listener the host never set removes that
     * control from every row.
     */
    private void bindControl(View control, Object tag, View.OnClickListener listener) {
        control.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        control.setTag(tag);
        control.setOnClickListener(listener);
    }


    /**
     * Set only by the two-argument constructor and read by bindItem.
     */
    private int mode;
    /**
     * Each listener is null until its setter is called, and bindControl hides any control whose
     * listener is null.
     */
    private View.OnClickListener onMoreClickListener, onItemClickListener, onShareClickListener;
}
