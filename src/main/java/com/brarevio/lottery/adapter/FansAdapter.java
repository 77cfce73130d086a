/*
 * Backs a list of fans or followed users, built from FavlistModel rows appended in pages. Row 0
 * carries a header with a total supplied by the caller, not the list size. In delete mode each row
 * gets an edit button that opens a confirmation dialog. Confirming asks a DarenToolView to
 * unfollow, and the FavRemoveListener attached to that tool view drops the row from items and
 * refreshes when its onComplete runs.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.FavlistModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.DarenToolView;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class FansAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;
    /**
     * Total shown in the header; set by the constructor or setFansCount and independent of
     * items.size().
     */
    private int fansCount;
    private boolean showDelete;
    private boolean showCount;
    /**
     * Chooses the header wording: 0 gives the fans text, and any other value gives the following
     * text.
     */
    private int mode = 0; //0粉丝 1关注

    /**
     * Package-private so FavRemoveListener can remove a row directly.
     */
    ArrayList<FavlistModel> items = new ArrayList<>();

    public boolean getShowDelete(){
        return this.showDelete;
    }

    public FansAdapter(Context context, int mode, int count, boolean showCount) {
        this.context = context;
        this.fansCount = count;
        this.mode = mode;
        this.showCount = showCount;

        inflater = LayoutInflater.from(context);
        imageOptions = AppUtil.getDefaultAvatarOptions();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FavlistModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views on the recycled convertView through its tag.
     */
    private class FansHolder {
        public View countLayout;
        public TextView countTv;
        public ImageView userImg;
        public TextView userNameTv;
        public TextView classifyTv;
        public View interactImg;
        public TextView editTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansHolder holder;
        if (convertView == null) {
            holder = new FansHolder();
            convertView = inflater.inflate(R.layout.item_fans, null);
            holder.countLayout  = (View)convertView.findViewById(R.id.countLv);
            holder.countTv = (TextView)convertView.findViewById(R.id.countTv);
            holder.userImg = (ImageView)convertView.findViewById(R.id.userImg);
            holder.userNameTv = (TextView)convertView.findViewById(R.id.userNameTv);
            holder.classifyTv = (TextView)convertView.findViewById(R.id.classifyTv);
            holder.interactImg = (View)convertView.findViewById(R.id.interactImg);
            holder.editTv = (TextView)convertView.findViewById(R.id.tv_edit);
            convertView.setTag(holder);
        }
        else {
            holder = (FansHolder)convertView.getTag();
        }

        // Only position 0 shows the header, and every other row hides it so a recycled view does
        // not carry it along. Example with mode 1 and count 12: row 0 reads 共关注12人.
        if(position == 0){
            holder.countLayout.setVisibility(View.VISIBLE);
            if(mode == 0){
                holder.countTv.setText("共有粉丝" + fansCount + "人");
            }
            else{
                holder.countTv.setText("共关注" + fansCount + "人");
            }

        }
        else{
            holder.countLayout.setVisibility(View.GONE);
        }

        // A false showCount overrides the branch above and hides the header on every row,
        // including the first.
        if(!showCount){
            holder.countLayout.setVisibility(View.GONE);
        }

        // Final so the click handler below works on this exact model.
        final FavlistModel m = items.get(position);
        holder.userNameTv.setText(m.name);
        holder.classifyTv.setText(m.gamelist);

        ImageLoader.getInstance().displayImage(m.pic, holder.userImg, imageOptions);
        if(m.isinteract){
            holder.interactImg.setVisibility(View.VISIBLE);
        }
        else{
            holder.interactImg.setVisibility(View.GONE);
        }

        // The click handler is rebound on every bind because a recycled view may now show a
        // different model. Each click makes a fresh DarenToolView, which owns the removal callback
        // for that model.
        if(showDelete){
            holder.editTv.setVisibility(View.VISIBLE);
            AppUtil.debounceClick(holder.editTv, new AppUtil.IDoListener() {
                @Override
                public void doSomething(View v) {
                    DarenToolView darenToolView = new DarenToolView(context);
                    darenToolView.setDarenToolListener(new FavRemoveListener(FansAdapter.this, m));
                    ConfirmDialog.showTwoButtonDialog(context, "", "确定要移除该关注吗?", "确定", new UnfollowClickListener(FansAdapter.this, darenToolView, m), "取消", new EmptyDialogListener(FansAdapter.this)).show();
                }
            });
        }
        else{
            holder.editTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Appends rather than replaces, so clearItems must come first for a fresh load.
     */
    public void addItems(ArrayList<FavlistModel> tips) {
        this.items.addAll(tips);
        notifyDataSetChanged();
    }

    public void setFansCount(int count) {
        this.fansCount = count;
        notifyDataSetChanged();
    }

    public void clearItems(){
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Toggling redraws every row so the edit buttons appear or disappear.
     */
    public void setShowDelete(boolean b) {
        this.showDelete = b;
        notifyDataSetChanged();
    }
}
