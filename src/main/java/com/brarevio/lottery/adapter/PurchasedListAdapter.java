/*
 * Binds a growing list of message models to rows with avatar, name and level icon, time, comment
 * and plan text, where an int mode decides how the comment is split: as a reply naming the plan,
 * as a tip with its amount and a total tip count on the first row, or as plain text with an
 * optional leading mention. addMessages appends a page and clear empties the list, each triggering
 * a refresh. Click handling comes from outside through three setters, and each row's model is put
 * in the tag of its clickable views so one listener can tell which message was tapped.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.MyMsgListModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class PurchasedListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<MyMsgListModel> messages = new ArrayList<MyMsgListModel>();
    private DisplayImageOptions imageOptions;
    private Context context;
    private Drawable[] levelIcons;
    /**
     * 2 is the reply layout, 3 the tip layout, 3 and 4 hide the follow button, and other values
     * use the default mention parsing; it is read on every bind, so a change reaches rows as they
     * are next bound.
     */
    public int mode = 0;
    public int shareCount = 0;

    public PurchasedListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageOptions = AppUtil.getDefaultAvatarOptions();
        // 15 density-independent pixels in pixels, e.g. 30 at density 2.
        int d = (int) (15f * AppUtil.getScreenDensity(context));
        levelIcons = DrawableUtil.getMasterIcons(context);
        // The same Drawable objects are reused by every row, and getView resizes the one it shows
        // to 16 dp, replacing the 15 dp set here.
        for (Drawable item : levelIcons) {
            item.setBounds(0, 0, d, d);
        }
    }

    /**
     * Appends rather than replaces, so successive pages accumulate until clear is called.
     */
    public void addMessages(ArrayList<MyMsgListModel> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MyMsgListModel getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PurchasedHolder holder;

        if (convertView == null) {
            holder = new PurchasedHolder();
            convertView = inflater.inflate(R.layout.layout_purchased_item, null);
            holder.countLayout = convertView.findViewById(R.id.countLv);
            holder.countText = (TextView) convertView.findViewById(R.id.countTv);
            holder.userImage = (ImageView) convertView.findViewById(R.id.userImg);
            holder.userNameText = (TextView) convertView.findViewById(R.id.userNameTv);
            holder.timeText = (TextView) convertView.findViewById(R.id.timeTv);
            holder.followText = (TextView) convertView.findViewById(R.id.followTv);
            holder.nickNameText = (TextView) convertView.findViewById(R.id.nickNameTv);
            holder.commentText = (TextView) convertView.findViewById(R.id.commentTv);
            holder.contentText = (TextView) convertView.findViewById(R.id.contentTv);
            holder.moneyText = (TextView) convertView.findViewById(R.id.moneyTv);
            convertView.setTag(holder);
        } else {
            holder = (PurchasedHolder) convertView.getTag();
        }

        MyMsgListModel msg = messages.get(position);

        ImageLoader.getInstance().displayImage(msg.pic, holder.userImage, imageOptions);
        holder.userNameText.setText(msg.NickName);// 名字
        int level = msg.level;
        // level is used directly as the icon array index, so level 1 shows levelIcons[1]; zero or
        // below clears the icon, which also removes one left on a recycled row.
        if (level > 0) {
            Drawable temp = levelIcons[level];
            temp.setBounds(0, 0, (int) (16f * AppUtil.getScreenDensity(context)), (int) (16f * AppUtil.getScreenDensity(context)));
            holder.userNameText.setCompoundDrawables(null, null, temp, null);
        } else {
            holder.userNameText.setCompoundDrawables(null, null, null, null);
        }
        String time = msg.Time;
        // Drops everything up to the first hyphen and from the last colon, then turns T into a
        // space, so a year-month-dayThh:mm:ss stamp shows as month-day hh:mm.
        time = time.substring(time.indexOf("-") + 1, time.lastIndexOf(":")).replace("T", " ");
        holder.timeText.setText(time);// 时间

        holder.nickNameText.setText(msg.title + "");

        if (this.mode == 2) {
            holder.nickNameText.setVisibility(View.VISIBLE);
            holder.moneyText.setVisibility(View.GONE);
            // Removes the @title mention from the comment because the title is shown on its own in
            // nickNameText.
            String comment = msg.Comment.replace("@" + msg.title, "");
            holder.commentText.setText(comment);//评论
            holder.nickNameText.setText("@" + msg.title);
        } else if (mode == 3) {
            holder.nickNameText.setVisibility(View.GONE);
            holder.moneyText.setVisibility(View.VISIBLE);
            // Splits right after the two-character tip marker: the text up to and including it
            // goes to commentText, and the remainder, the amount, goes to moneyText.
            String shareLeft = msg.Comment.substring(0, msg.Comment.indexOf("打赏") + 2);
            String shareLeft_1 = msg.Comment.substring(msg.Comment.indexOf("打赏") + 2, msg.Comment.length());
            holder.commentText.setText(shareLeft);
            holder.moneyText.setText(shareLeft_1);
            // Only position 0 shows the total, and other rows hide the count layout explicitly
            // because they may be recycled from the first row.
            if (position == 0) {
                holder.countLayout.setVisibility(View.VISIBLE);
                holder.countText.setText("共获赏" + shareCount + "次");
            } else {
                holder.countLayout.setVisibility(View.GONE);
            }
        } else {
            holder.moneyText.setVisibility(View.GONE);// 隐藏赏钱金额
            if (msg.Comment.startsWith("@")) {// 用于判断是否回复用户
                holder.nickNameText.setVisibility(View.VISIBLE);
                // A leading mention runs up to the first space: @abc hi gives name abc and comment
                // " hi" with its space kept; with no space the whole text after @ is the name and
                // the comment is empty.
                int space = msg.Comment.indexOf(" ") < 0 ? msg.Comment.length() : msg.Comment.indexOf(" ");
                String name = msg.Comment.substring(1, space);
                String comment = msg.Comment.substring(space);
                holder.commentText.setText(comment);// 评论
                holder.nickNameText.setText("@" + name);
            } else {
                holder.nickNameText.setVisibility(View.GONE);
                holder.commentText.setText(msg.Comment + "");// 评论
            }
        }

        //Mode为4或3时不显示关注按钮
        if (this.mode == 4 || mode == 3) {
            holder.followText.setVisibility(View.GONE);
        } else {
            holder.followText.setVisibility(View.VISIBLE);
        }

        holder.contentText.setText("方案名:" + msg.title + "\n推荐赛事:" + msg.Content);// 方案名称,推荐赛事
        // Tags are reset on every bind so a recycled view always carries the model of the row it
        // now shows.
        holder.contentText.setTag(msg);
        holder.followText.setTag(msg);
        holder.userImage.setTag(msg);

        //方案名称监听,关注按钮监听,头像按钮监听
        holder.contentText.setOnClickListener(contentClickListener);
        // Listeners are read from the fields at bind time, so one set after rows are shown reaches
        // those rows only when they are bound again.
        holder.followText.setOnClickListener(followClickListener);
        holder.userImage.setOnClickListener(avatarClickListener);

        return convertView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private class PurchasedHolder {
        public TextView countText;// 获赏次数
        public ImageView userImage;// 头像
        public TextView userNameText;// 名字
        public TextView timeText;// 时间
        public TextView followText;// 关注按钮
        public TextView nickNameText;
        public TextView commentText;// 评论
        public TextView contentText;// 方案名称,推荐赛事
        public TextView moneyText;// 赏钱金额
        public View countLayout;// 获赏次数布局
    }

    private OnClickListener followClickListener;

    public void setFollowClickListener(OnClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    private OnClickListener contentClickListener;

    public void setContentClickListener(OnClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    private OnClickListener avatarClickListener;

    public void setAvatarClickListener(OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
