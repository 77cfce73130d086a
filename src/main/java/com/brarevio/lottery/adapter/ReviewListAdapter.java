/*
 * Shows a list of ReviewModel2 comments: an avatar, a name cut to length with an optional master
 * badge, a shortened time, the content with an optional clickable leading mention, and a like
 * count with a coin icon. Rows are changed through addReviews (append), addReviewFirst (prepend)
 * and clearReviews, and each of these calls notifyDataSetChanged. getView reuses a ViewHolder and
 * uses it to look up the child views. Avatar and mention taps open a profile through
 * AppUtil.openDaRenDetail, while like and reply taps go to listeners set from outside, which read
 * the row's model or id from the view tag. The icon drawables are built once and shared by all
 * rows.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.ReviewModel2;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class ReviewListAdapter extends BaseAdapter {
    private Context context = null;
    private LayoutInflater inflater = null;
    private Drawable coinGoodIcon = null, coinUngoodIcon = null, masterIcon = null;
    private ArrayList<ReviewModel2> reviews = new ArrayList<ReviewModel2>();
    private DisplayImageOptions imageOptions;
    private OnClickListener replyClickListener;
    private OnClickListener goodClickListener;

    public ReviewListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageOptions = AppUtil.getDefaultAvatarOptions();
        // The icon size in pixels is 18dp scaled by screen density; for example, a density of 2.0
        // gives 36 px square bounds.
        int p = (int) (18 * AppUtil.getScreenDensity(context));
        coinGoodIcon = context.getResources().getDrawable(R.drawable.coin_good);
        coinGoodIcon.setBounds(0, 0, p, p);
        coinUngoodIcon = context.getResources().getDrawable(R.drawable.coin_ungood);
        coinUngoodIcon.setBounds(0, 0, p, p);
        masterIcon = context.getResources().getDrawable(R.drawable.master_icon);
        masterIcon.setBounds(0, 0, p, p);
    }

    /**
     * Returns the backing list itself, so a caller that edits it must then call
     * notifyDataSetChanged.
     */
    public ArrayList<ReviewModel2> getReviews() {
        return reviews;
    }

    @Override
    public int getCount() {
        return reviews.size();
    }

    @Override
    public ReviewModel2 getItem(int position) {
        return reviews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_review, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageView nameImg = (ImageView)viewHolder.findView(R.id.userImg);
        TextView nameTv = (TextView)viewHolder.findView(R.id.userNameTv);
        TextView timeTv = (TextView)viewHolder.findView(R.id.timeTv);
        ImageView replyIconImg = (ImageView)viewHolder.findView(R.id.reviewTv);
        TextView prizeTv = (TextView)viewHolder.findView(R.id.goodTv);
        TextView contentTv = (TextView)viewHolder.findView(R.id.contentTv);

        ReviewModel2 item = reviews.get(position);
        viewHolder.setTag(item);

        // Keyed by R.id.itemPnl, so it does not overwrite the holder stored with the keyless
        // setTag.
        view.setTag(R.id.itemPnl, item.id);
        ImageLoader.getInstance().displayImage(item.pic, nameImg, imageOptions);
        // Names longer than 10 characters are cut to their first 10 with no ellipsis, so a
        // 12-character name shows 10.
        nameTv.setText(item.membername.length() > 10 ? item.membername.subSequence(0, 10) : item.membername);
        if (item.ismaster) {
            // The shared master icon is resized to 16dp on each bind, which replaces the 18dp
            // bounds set in the constructor for every row that uses it.
            masterIcon.setBounds(0, 0, (int) (16 * AppUtil.getScreenDensity(context)), (int) (16 * AppUtil.getScreenDensity(context)));
            nameTv.setCompoundDrawables(null, null, masterIcon, null);
        } else {
            // Cleared explicitly because a recycled row may come from a master's review.
            nameTv.setCompoundDrawables(null, null, null, null);
        }
        timeTv.setText(StringUtils.shortenIsoDate(item.time));
        // A leading mention runs up to the first space; for "@bob hi", indexSpace is 4, so the
        // span covers "@bob".
        if (item.content.startsWith("@")) {
            int indexSpace = item.content.indexOf(" ");
            // a mention without a following space spans the whole content
            if (indexSpace < 0) {
                indexSpace = item.content.length();
            }
            SpannableString s = new SpannableString(item.content);
            ClickableSpan clickableSpan = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    // Opens the profile of perpostlistmemberid, the mentioned member, not the
                    // author of this review.
                    AppUtil.openDaRenDetail(context, item.perpostlistmemberid,  null);
                }
                @Override
                public void updateDrawState(TextPaint ds)
                {
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };
            s.setSpan(clickableSpan, 0, indexSpace, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_blue_70b2e4)), 0, indexSpace, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTv.setText(s);
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentTv.setText(item.content);
        }
        // Concatenating with a string turns the count into text; setText(int) would treat the
        // number as a resource id.
        prizeTv.setText("" + item.good);
        prizeTv.setCompoundDrawablePadding(3);
        if (item.isgood) {
            prizeTv.setCompoundDrawables(coinGoodIcon, null, null, null);
        } else {
            prizeTv.setCompoundDrawables(coinUngoodIcon, null, null, null);
        }
        nameImg.setOnClickListener(v -> AppUtil.openDaRenDetail(context, item.memberid, null));
        // The like listener gets the whole model from the tag, while the reply listener gets only
        // the review id.
        prizeTv.setTag(item);
        replyIconImg.setTag(item.id);
        prizeTv.setOnClickListener(goodClickListener);
        replyIconImg.setOnClickListener(replyClickListener);
        return view;
    }

    public void addReviews(ArrayList<ReviewModel2> reviews) {
        // Appends the new reviews after the current ones; a null argument throws from addAll.
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    public void setReplyClickListener(OnClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }
    public void addReviewFirst(ReviewModel2 item) {
        // Inserting at index 0 moves every existing review down by one position.
        this.reviews.add(0, item);
        notifyDataSetChanged();
    }
    public void clearReviews() {
        if(reviews != null) {
            reviews.clear();
        }
        notifyDataSetChanged();
    }


    public void setGoodClickListener(OnClickListener goodClickListener) {
        this.goodClickListener = goodClickListener;
    }
}
