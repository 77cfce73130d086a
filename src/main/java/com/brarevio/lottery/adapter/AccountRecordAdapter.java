/*
 * Turns a list of account record items into list rows, and the recordType string given at
 * construction decides how each row is filled. Rows of "record_zijin" and "record_chonzhi" show a
 * signed amount. Rows of "record_tikuan" show a withdrawal, with either a failure text or a
 * four-dot progress track picked by the status string. The adapter is also the click listener for
 * every row's cancel view: a click takes the model kept in that view's tag, asks for confirmation,
 * and then cancelWithdraw posts the record id on a background task. When the reply's status is
 * zero, it rewrites the matching item in the same list the rows read from and redraws the list.
 */
package com.brarevio.lottery.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.async.AsyncRunner;
import app.async.AsyncPreTask;
import app.async.AsyncBackgroundTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.model.AccountRecordItemModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class AccountRecordAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Picks which branch of getView fills a row; any other value leaves the money, balance and
     * state views as the inflated layout or a recycled row left them.
     */
    private String recordType = "";
    private ArrayList<AccountRecordItemModel> items;
    /**
     * One request map reused by every cancelWithdraw call: it is cleared and refilled just before
     * the background task reads it, so two cancels started close together share the same map.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set by the pre-task of cancelWithdraw and dismissed first thing in its result handler.
     */
    private ProgressDialog progressDialog;

    /**
     * The list is kept by reference, so items the caller adds, and the status changes made by
     * cancelWithdraw, both show up on the next redraw.
     */
    public AccountRecordAdapter(Context context, ArrayList<AccountRecordItemModel> items, String recordType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.recordType = recordType;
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
        // The row position doubles as the id, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountRecordHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows get the same holder
        // back from the view's tag.
        if (convertView == null) {
            holder = new AccountRecordHolder();
            convertView = inflater.inflate(R.layout.item_buy_lottery, null);
            holder.recordNameTv = (TextView) convertView.findViewById(R.id.recordNameTv);
            holder.cancelTv = (TextView) convertView.findViewById(R.id.cancelTv);
            // A single listener serves every row; it finds its record through the tag that each
            // bind sets on cancelTv, so a recycled cancel view always points at the item it now
            // shows.
            holder.cancelTv.setOnClickListener(this);
            holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
            holder.moneyTv = (TextView) convertView.findViewById(R.id.moneyTv);
            holder.stateTv = (TextView) convertView.findViewById(R.id.stateTv);
            holder.remainTv = (TextView) convertView.findViewById(R.id.remainTv);
            holder.processLv = (View)convertView.findViewById(R.id.processLv);
            holder.line1 = (View)convertView.findViewById(R.id.line1);
            holder.line2 = (View)convertView.findViewById(R.id.line2);
            holder.line3 = (View)convertView.findViewById(R.id.line3);
            holder.line4 = (View)convertView.findViewById(R.id.line4);
            holder.line5 = (View)convertView.findViewById(R.id.line5);
            holder.line6 = (View)convertView.findViewById(R.id.line6);
            holder.line7 = (View)convertView.findViewById(R.id.line7);
            holder.line8 = (View)convertView.findViewById(R.id.line8);
            holder.dot1 = (ImageView)convertView.findViewById(R.id.dot1);
            holder.dot2 = (ImageView)convertView.findViewById(R.id.dot2);
            holder.dot3 = (ImageView)convertView.findViewById(R.id.dot3);
            holder.dot4 = (ImageView)convertView.findViewById(R.id.dot4);
            convertView.setTag(holder);
        } else {
            holder = (AccountRecordHolder) convertView.getTag();
        }
        AccountRecordItemModel model = items.get(position);
        holder.recordNameTv.setText(model.type);
        holder.dateTv.setText(model.t);
        // The click handler reads this tag, so it has to be refreshed on every bind, not only when
        // the row is created.
        holder.cancelTv.setTag(model);
        // Fund and top-up records hide the progress track and state text and only colour the
        // amount by its sign.
        if (recordType.equals("record_zijin") || recordType.equals("record_chonzhi")) {
            holder.processLv.setVisibility(View.GONE);
            // Only values above zero get a "+" and the first colour, so 50 shows "+50". Zero shows
            // "0" and -20 shows "-20", both in the second colour, because the sign comes from the
            // number itself.
            if (model.money > 0) {
                holder.moneyTv.setText("+" + model.money);
                holder.moneyTv.setTextColor(0xFFD24C0A);
            } else {
                holder.moneyTv.setText("" + model.money);
                holder.moneyTv.setTextColor(0xFF429A12);
            }
            // Only "record_zijin" writes the balance text; for "record_chonzhi" the balance view
            // keeps whatever text the layout or a recycled row gave it.
            if (recordType.equals("record_zijin"))
                holder.remainTv.setText("余额：" + model.moneyleft);
            holder.stateTv.setVisibility(View.GONE);
        } else if (recordType.equals("record_tikuan")) {
            // The minus sign is added here rather than taken from the number, so money 100 shows
            // as "-100".
            holder.moneyTv.setText("-" + model.money);
            // Hidden by default on each bind; only the statuses 到账 and 提款失败 make it visible again
            // with their own text and colour.
            holder.remainTv.setVisibility(View.INVISIBLE);
            if (model.status.equals("到账")) {
                holder.remainTv.setVisibility(View.VISIBLE);
                holder.remainTv.setTextColor(0xFF429A12);
                holder.remainTv.setText("成功");
            }
            else if (model.status.equals("提款失败")) {
                holder.remainTv.setVisibility(View.VISIBLE);
                holder.remainTv.setTextColor(0xFF898989);
                holder.remainTv.setText("失败");
            }
            // A failed withdrawal swaps the progress track for stateTv. It shows the reason when
            // that is not blank, otherwise the raw status string.
            if(model.status.equals("提款失败")) {
                holder.processLv.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.moneyTv.setTextColor(0xFF898989);
                String reason = model.reason;
                if (!StringUtils.isBlank(reason))
                    holder.stateTv.setText(reason);
                else
                    holder.stateTv.setText(model.status);
            }else{
                holder.processLv.setVisibility(View.VISIBLE);
                holder.stateTv.setVisibility(View.GONE);
                holder.moneyTv.setTextColor(0xFF429A12);
                // Colour pair for the progress track; a segment is either this green or this gray.
                int color_green = 0xFFA1DA5D;
                int color_gray = 0xFFD6D6D6;
                // Each later status lights one more dot and two more line segments: 申请 lights dot1
                // and line1–2, 通过审核 dot1–2 and line1–4, 汇款 dot1–3 and line1–6, and 到账 all four
                // dots and all eight lines. Every branch sets all twelve views, so a recycled row
                // never keeps colours from another item.
                if(model.status.equals("申请")){
                    holder.dot1.setImageResource(R.drawable.dot_index_green);
                    holder.dot2.setImageResource(R.drawable.dot_index_gray);
                    holder.dot3.setImageResource(R.drawable.dot_index_gray);
                    holder.dot4.setImageResource(R.drawable.dot_index_gray);
                    holder.line1.setBackgroundColor(color_green);
                    holder.line2.setBackgroundColor(color_green);
                    holder.line3.setBackgroundColor(color_gray);
                    holder.line4.setBackgroundColor(color_gray);
                    holder.line5.setBackgroundColor(color_gray);
                    holder.line6.setBackgroundColor(color_gray);
                    holder.line7.setBackgroundColor(color_gray);
                    holder.line8.setBackgroundColor(color_gray);
                }else if(model.status.equals("通过审核")){
                    holder.dot1.setImageResource(R.drawable.dot_index_green);
                    holder.dot2.setImageResource(R.drawable.dot_index_green);
                    holder.dot3.setImageResource(R.drawable.dot_index_gray);
                    holder.dot4.setImageResource(R.drawable.dot_index_gray);
                    holder.line1.setBackgroundColor(color_green);
                    holder.line2.setBackgroundColor(color_green);
                    holder.line3.setBackgroundColor(color_green);
                    holder.line4.setBackgroundColor(color_green);
                    holder.line5.setBackgroundColor(color_gray);
                    holder.line6.setBackgroundColor(color_gray);
                    holder.line7.setBackgroundColor(color_gray);
                    holder.line8.setBackgroundColor(color_gray);
                }else if(model.status.equals("汇款")){
                    holder.dot1.setImageResource(R.drawable.dot_index_green);
                    holder.dot2.setImageResource(R.drawable.dot_index_green);
                    holder.dot3.setImageResource(R.drawable.dot_index_green);
                    holder.dot4.setImageResource(R.drawable.dot_index_gray);
                    holder.line1.setBackgroundColor(color_green);
                    holder.line2.setBackgroundColor(color_green);
                    holder.line3.setBackgroundColor(color_green);
                    holder.line4.setBackgroundColor(color_green);
                    holder.line5.setBackgroundColor(color_green);
                    holder.line6.setBackgroundColor(color_green);
                    holder.line7.setBackgroundColor(color_gray);
                    holder.line8.setBackgroundColor(color_gray);
                }else if(model.status.equals("到账")){
                    holder.dot1.setImageResource(R.drawable.dot_index_green);
                    holder.dot2.setImageResource(R.drawable.dot_index_green);
                    holder.dot3.setImageResource(R.drawable.dot_index_green);
                    holder.dot4.setImageResource(R.drawable.dot_index_green);
                    holder.line1.setBackgroundColor(color_green);
                    holder.line2.setBackgroundColor(color_green);
                    holder.line3.setBackgroundColor(color_green);
                    holder.line4.setBackgroundColor(color_green);
                    holder.line5.setBackgroundColor(color_green);
                    holder.line6.setBackgroundColor(color_green);
                    holder.line7.setBackgroundColor(color_green);
                    holder.line8.setBackgroundColor(color_green);
                }else{
                    holder.dot1.setImageResource(R.drawable.dot_index_gray);
                    holder.dot2.setImageResource(R.drawable.dot_index_gray);
                    holder.dot3.setImageResource(R.drawable.dot_index_gray);
                    holder.dot4.setImageResource(R.drawable.dot_index_gray);
                    holder.line1.setBackgroundColor(color_gray);
                    holder.line2.setBackgroundColor(color_gray);
                    holder.line3.setBackgroundColor(color_gray);
                    holder.line4.setBackgroundColor(color_gray);
                    holder.line5.setBackgroundColor(color_gray);
                    holder.line6.setBackgroundColor(color_gray);
                    holder.line7.setBackgroundColor(color_gray);
                    holder.line8.setBackgroundColor(color_gray);
                }
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the model set during getView, so this is the record shown in the row that was
        // tapped.
        final AccountRecordItemModel item = (AccountRecordItemModel) v.getTag();
        // Nothing is sent here; cancelWithdraw runs only from the listener handed to the
        // confirmation dialog.
        ConfirmDialog.showSimpleDialog(context, "温馨提示", "确认取消本次提款？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelWithdraw(item);
            }
        }).show();
    }

    /**
     * Runs in three steps: the pre-task shows a progress dialog, the background task posts the id,
     * and the result handler parses the reply and updates the list. The id is written into the
     * shared params map before execution starts.
     */
    public void cancelWithdraw(final AccountRecordItemModel model) {
        params.clear();
        params.put("id", model.id);

        AsyncRunner.execute(new AsyncPreTask<String>() {

            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(context);
            }

        }, new AsyncBackgroundTask<String>() {

            @Override
            public String call() {
                // The reply body is returned as a string; the handler treats an empty string as a
                // network failure.
                return HttpHelper.getInstance(context).post(ApiUrls.getCancelReturnChargeUrl(), params);
            }

        }, new AsyncResultHandler<String>() {

            @Override
            public void onResult(String data) {
                DialogUtil.dismissProgress(progressDialog);
                // Any non-empty reply goes on to JSON parsing; the progress dialog has already
                // been dismissed either way.
                if (data.equals("")) {
                    ToastUtil.showNetworkError(context);
                } else {
                    BaseDataModel<Object> base = null;
                    try {
                        // HTML escaping is turned off for this parse. A syntax error is logged and
                        // leaves base null, which then ends in the "请求接口异常" toast.
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        base = gson.fromJson(data, new TypeToken<BaseDataModel<Object>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", "UserInfo json转换错误 e:" + e);
                    }
                    if (base == null) {
                        ToastUtil.showToast(context, "请求接口异常");
                        return;
                    }
                    // The addition data is saved before the status is checked, so it is stored on
                    // success and on failure alike.
                    AppUtil.saveAdditionInfo(base.addition);
                    if (base.status == 0) {
                        ToastUtil.showToast(context, "取消成功");
                        // Finds the first item with the cancelled id and marks it 提款失败 with reason
                        // 用户取消. On the next bind that row takes the failure branch and shows the
                        // reason, without reloading the list from the server.
                        for (AccountRecordItemModel item : items) {
                            if (item.id.equals(model.id)) {
                                item.status = "提款失败";
                                item.reason = "用户取消";
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(context, base.msg);
                    }
                }
            }
        });
    }

    /**
     * Holds the views of one inflated row so getView does not search the view tree again when the
     * row is recycled.
     */
    private class AccountRecordHolder {
        public TextView recordNameTv, dateTv, moneyTv, remainTv, stateTv, cancelTv;
        public View processLv, line1, line2, line3, line4, line5, line6, line7, line8;
        public ImageView dot1, dot2, dot3, dot4;
    }
}
