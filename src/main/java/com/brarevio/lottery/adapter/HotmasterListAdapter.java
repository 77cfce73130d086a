/*
 * Shows a growing list of HotmasterModel entries in item_hotmaster rows, each with an avatar
 * loaded through Universal Image Loader. Callers append pages with addMasters or empty the list
 * with clearMasters, and both redraw the list. The public expanded flag chooses between a compact
 * row (single-line remark and a level badge) and an expanded row (two-line remark, update count
 * and separator lines). getView reads the flag on each bind, so after changing it the caller must
 * call notifyDataSetChanged for rows to redraw.
 */
package com.brarevio.lottery.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.model.HotmasterModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

public class HotmasterListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: addMasters copies entries in with addAll, so later changes to the
     * caller's list do not show here.
     */
    private ArrayList<HotmasterModel> masters = new ArrayList<HotmasterModel>();
    private DisplayImageOptions imageOptions;
    /**
     * Indexed directly by master.level, so every positive level must be less than the array's
     * length.
     */
    private Drawable[] levelDrawables;
    public boolean expanded;

    public HotmasterListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        imageOptions = AppUtil.getDefaultAvatarOptions();
        levelDrawables = DrawableUtil.getMasterIcons(context);
    }

    public void addMasters(ArrayList<HotmasterModel> masters) {
        // Appends rather than replaces, so loading a further page keeps earlier rows. Call
        // clearMasters first for a fresh load.
        this.masters.addAll(masters);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return masters.size();
    }

    @Override
    public HotmasterModel getItem(int position) {
        return masters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotmaster, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageView userImg = (ImageView) holder.findView(R.id.userImg);
        ImageView levelImg = (ImageView) holder.findView(R.id.levelImg);
        TextView userNameTv = (TextView) holder.findView(R.id.userNameTv);
        TextView rewardTv = (TextView) holder.findView(R.id.rewardTv);
        View masterLine0 = holder.findView(R.id.masterLine0);
        View masterLine1 = holder.findView(R.id.masterLine1);
        TextView newArticleCount = (TextView) holder.findView(R.id.newArticleCount);

        HotmasterModel master = masters.get(position);

        // Each mode sets the visibility of every toggled view, because a recycled row may have
        // been bound in the other mode and would otherwise keep its lines, badge or count.
        if (!expanded) {
            masterLine0.setVisibility(View.GONE);
            masterLine1.setVisibility(View.GONE);
            levelImg.setVisibility(View.GONE);
            newArticleCount.setVisibility(View.GONE);
            rewardTv.setSingleLine(true);

            // A level of 0 or below shows no badge. For example, level 2 shows levelDrawables[2].
            if (master.level > 0) {
                levelImg.setVisibility(View.VISIBLE);
                levelImg.setImageDrawable(levelDrawables[master.level]);
            } else {
                levelImg.setVisibility(View.GONE);
            }
        } else {
            levelImg.setVisibility(View.GONE);
            // A positive paycount, for example 3, shows as "3场更新". Zero hides the count.
            if (master.paycount > 0) {
                newArticleCount.setVisibility(View.VISIBLE);
                newArticleCount.setText(master.paycount + "场更新");
            } else {
                newArticleCount.setVisibility(View.GONE);
            }

            masterLine1.setVisibility(View.VISIBLE);
            masterLine0.setVisibility(View.VISIBLE);

            // setSingleLine(false) has to undo the compact mode's single-line setting before
            // setLines(2) fixes the remark at two lines.
            rewardTv.setSingleLine(false);
            rewardTv.setLines(2);
        }

        userNameTv.setText(master.nickname);
        rewardTv.setText(master.remark);
        ImageLoader.getInstance().displayImage(master.pic, userImg, imageOptions);

        return convertView;
    }

    /**
     * Empties the adapter's own list and redraws. The adapter stays usable, so addMasters can
     * follow.
     */
    public void clearMasters() {
        this.masters.clear();
        notifyDataSetChanged();
    }
}
