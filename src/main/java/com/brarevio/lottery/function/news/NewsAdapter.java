/*
 * Draws each news item by setting its headline text and loading its drawable resource id into the
 * image view through Glide; the caller chooses the row layout.
 */
package com.brarevio.lottery.function.news;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarevio.lottery.model.NewsModel1;
import com.brarevio.lotteryman.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NewsAdapter extends BaseQuickAdapter<NewsModel1, BaseViewHolder> {

    public NewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel1 item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = (ImageView) helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(item.getImgRes())
                .into(imageView);
    }
}
