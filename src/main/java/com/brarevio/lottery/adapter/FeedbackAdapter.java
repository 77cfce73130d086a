/*
 * Renders a feedback chat list: each MsgModel row shows either the user-side panel (when master is
 * true) or the staff-side panel, with views cached in a FeedbackViewHolder stored as the row's
 * tag. Staff text becomes a SpannableString with clickable LinkSpans for one web address, for
 * phone-number patterns, or for an appended detail label, and is then passed through SmileUtils
 * before display. Tapping a span dispatches on its type: open a browser, parse a scheme intent,
 * dial, or forward a position to the OnPositionListener given through setListener. Tapped images
 * carry their URL as the view tag, and onClick opens TouchImageViewActivity with it as the "data"
 * extra.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.brarevio.lottery.listen.OnPositionListener;
import com.brarevio.lottery.model.MsgModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.SmileUtils;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.TouchImageViewActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The adapter is also the click listener for both image views; getView registers it per row, and
 * onClick reads the URL back from the clicked view's tag.
 */
public class FeedbackAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used for resources, for building intents and for the smiley parsing. LinkSpan reads it at
     * click time as well.
     */
    private Context context;
    private ArrayList<MsgModel> items;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    /**
     * Receives positions 1 to 4 from LinkSpan types 3 to 6. It may be null, and then those spans
     * do nothing when tapped.
     */
    private OnPositionListener listener;

    public void setListener(OnPositionListener listener) {
        this.listener = listener;
    }

    /**
     * This is a non-static inner class, so it reads the adapter's context and listener when
     * clicked rather than copying them at creation.
     */
    private class LinkSpan extends ClickableSpan {

        LinkSpan(String url, int type) {
            this.url = url;
            this.type = type;
        }

        private String url;

        /**
         * url(0), scheme(1), phone(2)
         * 0 普通链接，1 scheme, 2 电话
         */
        private int type;

        /**
         * Types 0 to 2 build an intent and start it through AppUtil.startActivitySafely. Types 3
         * to 6 map to listener positions 1 to 4 (type 3 gives 1, type 6 gives 4). Any other type
         * does nothing.
         */
        @Override
        public void onClick(View widget) {
            if (type == 0) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                AppUtil.startActivitySafely(context, intent);
            } else if (type == 1) {
                Intent intent = AppUtil.parseSchemeIntent(context, new String[]{url});
                AppUtil.startActivitySafely(context, intent);
            } else if (type == 2) {
                // For phone spans, url holds the matched digits, so "010-12345678" becomes
                // "tel:010-12345678". ACTION_DIAL opens the dialer without placing the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                        Uri.parse("tel:" + url));
                AppUtil.startActivitySafely(context, phoneIntent);
            } else if (type == 3) {
                if (listener != null) {
                    listener.onPosition(1);
                }
            } else if (type == 4) {
                if (listener != null) {
                    listener.onPosition(2);
                }
            } else if (type == 5) {
                if (listener != null) {
                    listener.onPosition(3);
                }
            } else if (type == 6) {
                if (listener != null) {
                    listener.onPosition(4);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Every link gets second_theme_color and loses the default underline.
            ds.setColor(context.getResources().getColor(R.color.second_theme_color));
            ds.setUnderlineText(false);
        }
    }

    /**
     * The caller's list is kept by reference, so after changing it the caller must call
     * notifyDataSetChanged for the list to refresh.
     */
    public FeedbackAdapter(Context ctx, ArrayList<MsgModel> arr) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        items = arr;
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
    public View getView(int position, View convertView, ViewGroup arg2) {
        FeedbackViewHolder viewHolder = null;
        // Views are looked up only when a row is first inflated; recycled rows get them from the
        // holder. Inflating with a null parent means the XML root's layout params are not applied.
        if (convertView == null) {
            viewHolder = new FeedbackViewHolder();
            convertView = inflater.inflate(R.layout.item_feedback, null);
            viewHolder.userPanel = convertView.findViewById(R.id.userPnl);
            viewHolder.ourPanel = convertView.findViewById(R.id.ourPnl);
            viewHolder.userSayText = convertView.findViewById(R.id.userSayTv);
            viewHolder.userSayImage = convertView.findViewById(R.id.userSayImg);
            viewHolder.contentText = convertView.findViewById(R.id.contentTv);
            viewHolder.userTimeText = convertView.findViewById(R.id.userTime);
            viewHolder.ourTimeText = convertView.findViewById(R.id.ourTime);
            viewHolder.ourIcon = convertView.findViewById(R.id.ourIcon);
            viewHolder.staffNameText = convertView.findViewById(R.id.staff_name);
            LinearLayout contentPnl = convertView.findViewById(R.id.contentPnl);
            viewHolder.titleText = convertView.findViewById(R.id.titleTv);
            viewHolder.contentImage = convertView.findViewById(R.id.contentImg);
            viewHolder.userIcon = convertView.findViewById(R.id.userIcon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FeedbackViewHolder) convertView.getTag();
        }

        // Any exception while binding, such as a null `info`, is logged. The row
        // is still returned with whatever was bound before the failure.
        try {
            MsgModel model = items.get(position);
            // A null model skips binding, so a recycled row keeps showing whatever it last
            // displayed.
            if (model != null) {
                // 我方信息
                if (model.master) {
                    // Each branch hides the other panel because a recycled row may have shown the
                    // opposite side.
                    viewHolder.userPanel.setVisibility(View.VISIBLE);
                    viewHolder.ourPanel.setVisibility(View.GONE);

                    // 图片
                    if (StringUtils.isNotBlank(model.info.img)) {
                        viewHolder.userSayImage.setVisibility(View.VISIBLE);
                        // The URL stored as the tag is what onClick passes on to the image viewer.
                        viewHolder.userSayImage.setTag(model.info.img);
                        ImageLoader.getInstance().displayImage(model.info.img,
                                viewHolder.userSayImage, imageOptions);
                        viewHolder.userSayImage.setOnClickListener(this);
                    } else
                        viewHolder.userSayImage.setVisibility(View.GONE);

                    // 内容
                    if (StringUtils.isNotBlank(model.info.content)) {
                        Spannable span = SmileUtils.getSmiledText(context, model.info.content);
                        viewHolder.userSayText.setVisibility(View.VISIBLE);
                        viewHolder.userSayText.setText(span, TextView.BufferType.SPANNABLE);
                    } else {
                        viewHolder.userSayText.setVisibility(View.GONE);
                    }

                    viewHolder.userTimeText.setText(model.ct);

                    DataBindingAdapters.loadImageWithPlaceholder(viewHolder.userIcon, model.ico,
                            context.getResources().getDrawable(R.drawable.avatar_place_holder));
                } else {
                    // 客服信息
                    viewHolder.userPanel.setVisibility(View.GONE);
                    // Staff rows set the name, avatar, title, content, image and time on every
                    // bind, so no field carries over from a recycled row.
                    viewHolder.ourPanel.setVisibility(View.VISIBLE);

                    viewHolder.staffNameText.setText(model.cn);
                    // Known names map to bundled staff avatars, and anything else, including a
                    // null `ico`, gets staff_default.
                    if ("userdefault".equals(model.ico)) {
                        viewHolder.ourIcon.setImageResource(R.drawable.user_default);
                    } else if ("staff1".equals(model.ico)) {
                        viewHolder.ourIcon.setImageResource(R.drawable.staff1);
                    } else if ("staff2".equals(model.ico)) {
                        viewHolder.ourIcon.setImageResource(R.drawable.staff2);
                    } else if ("staff3".equals(model.ico)) {
                        viewHolder.ourIcon.setImageResource(R.drawable.staff3);
                    } else if ("staff4".equals(model.ico)) {
                        viewHolder.ourIcon.setImageResource(R.drawable.staff4);
                    } else {
                        viewHolder.ourIcon.setImageResource(R.drawable.staff_default);
                    }

                    // 标题
                    if (model.info.title != null && !model.info.title.equals("")) {
                        viewHolder.titleText.setVisibility(View.VISIBLE);
                        viewHolder.titleText.setText(model.info.title);
                        viewHolder.contentText.setTextColor(-6513508);
                    } else {
                        viewHolder.titleText.setVisibility(View.GONE);
                        viewHolder.contentText.setTextColor(-10330533);
                    }

                    // 内容
                    if (StringUtils.isNotBlank(model.info.content)) {
                        viewHolder.contentText.setVisibility(View.VISIBLE);
                        {
                            String content = model.info.content;
                            SpannableString spannableString = new SpannableString(content);
                            int urlStartIndex = content.indexOf("http:");
                            if (urlStartIndex <= -1) {
                                urlStartIndex = content.indexOf("https:");
                            }
                            if (urlStartIndex > -1) {
                                int urlEndIndex = content.indexOf(" ", urlStartIndex);
                                if (urlEndIndex == -1) {
                                    urlEndIndex = content.indexOf(" ",
                                            urlStartIndex);
                                }
                                // With no following space, the link runs to the end of the text.
                                if (urlEndIndex == -1) {
                                    urlEndIndex = content.length();
                                }
                                String url = content.substring(urlStartIndex, urlEndIndex);
                                spannableString.setSpan(new LinkSpan(url, 0), urlStartIndex,
                                        urlEndIndex,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            // 电话号码 座机、分机、手机号码
                            String sPattern = "\\d{4}-\\d{4}-\\d{2}";
                            // Three phone patterns are applied in turn, and each match becomes a
                            // type-2 dial span. For example, "1234-5678-90" matches this first
                            // pattern.
                            Pattern p = Pattern.compile(sPattern);
                            Matcher m = p.matcher(content);
                            while (m.find()) {
                                spannableString.setSpan(new LinkSpan(m.group(), 2),
                                        m.start(),
                                        m.end(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            // Any run of 11 digits matches, including the first 11 digits of a
                            // longer run, so spans from different patterns can overlap.
                            sPattern = "\\d{11}";
                            p = Pattern.compile(sPattern);
                            m = p.matcher(content);
                            while (m.find()) {
                                spannableString.setSpan(new LinkSpan(m.group(), 2),
                                        m.start(),
                                        m.end(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            // This pattern matches a 3- or 4-digit area code, a dash, then 8
                            // digits, as in "010-12345678" or "0755-12345678".
                            sPattern = "\\d{3}-\\d{8}|\\d{4}-\\d{8}";
                            p = Pattern.compile(sPattern);
                            m = p.matcher(content);
                            while (m.find()) {
                                spannableString.setSpan(new LinkSpan(m.group(), 2),
                                        m.start(),
                                        m.end(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            // When the model has a url, a label is appended and spannableString is
                            // rebuilt from the longer text. That drops the link and phone spans
                            // set above, so only the label is then clickable.
                            if (model.info.url != null && !model.info.url.equals("")) {
                                // A url containing "&action001=" gets the "马上查看>>" label; any
                                // other url gets "点击详情>>".
                                if (!model.info.url.contains("&action001=")) {
                                    content += "  点击详情>>";
                                } else {
                                    content += "  马上查看>>";
                                }

                                spannableString = new SpannableString(content);
                                // Both labels are exactly 8 characters (two spaces, four
                                // characters, ">>"), so the span from length()-8 to length()
                                // covers the whole label. Its click goes through
                                // AppUtil.parseSchemeIntent.
                                spannableString.setSpan(new LinkSpan(model.info.url, 1),
                                        content.length() - 8,
                                        content.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            Spannable span = SmileUtils.getSmiledText(context, spannableString);
                            viewHolder.contentText.setText(span, TextView.BufferType.SPANNABLE);
                            // LinkMovementMethod routes touches on the text to its ClickableSpans;
                            // without it the LinkSpans would not react.
                            viewHolder.contentText.setMovementMethod(LinkMovementMethod
                                    .getInstance());// 必须加这一段
                        }
                    } else {
                        viewHolder.contentText.setVisibility(View.GONE);
                    }

                    // 图片
                    if (model.info.img != null && !model.info.img.equals("")) {
                        // The content image uses the same tag-and-click handling as the user
                        // image.
                        viewHolder.contentImage.setVisibility(View.VISIBLE);
                        viewHolder.contentImage.setTag(model.info.img);
                        ImageLoader.getInstance().displayImage(model.info.img,
                                viewHolder.contentImage, imageOptions);
                        viewHolder.contentImage.setOnClickListener(this);
                    } else
                        viewHolder.contentImage.setVisibility(View.GONE);

                    viewHolder.ourTimeText.setText(model.ct);
                }
            }
        } catch (Exception e) {
            Log.e("iws", "msglistadapter e:" + e);
        }

        return convertView;
    }

    /**
     * Only the two image views register this listener. Each carries its image URL as a String tag,
     * which is handed to TouchImageViewActivity unchanged.
     */
    @Override
    public void onClick(View v) {
        String urlString = (String) v.getTag();
        Intent intent = new Intent();
        intent.setClass(this.context, TouchImageViewActivity.class);
        intent.putExtra("data", urlString);
        AppUtil.startActivitySafely(this.context, intent);
    }

    /**
     * Both panels live in one layout, and visibility picks which one a row shows.
     */
    private class FeedbackViewHolder {
        public RelativeLayout userPanel;
        public RelativeLayout ourPanel;
        public TextView userSayText;
        public ImageView userSayImage;
        public ImageView userIcon;
        public TextView contentText;
        public TextView userTimeText;
        public TextView ourTimeText;
        public ImageView ourIcon;
        public TextView staffNameText;
        public TextView titleText;
        public ImageView contentImage;
    }
}
