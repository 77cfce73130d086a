/*
 * Fills three fixed recommendation slots from a list of MidRecommendModel items chosen by their
 * exact position string. Slot 1 has an optional title and an image loaded through Universal Image
 * Loader with a placeholder. Slots 2 and 3 show a title and subtitle in a clickable layout. A
 * click opens the item's URL as a scheme intent through AppUtil, but a listener is attached only
 * when the URL is not blank.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.brarevio.lottery.model.MidRecommendModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 中间推荐的栏位
 */
public class MidRecommendView extends LinearLayout {

    private Context context;
    private DisplayImageOptions imageOptions;
    private TextView title1Text;
    private FitImageView image1;

    private LinearLayout layout2;
    private TextView title2Text;
    private TextView subTitle2Text;

    private LinearLayout layout3;
    private TextView title3Text;
    private TextView subTitle3Text;

    public MidRecommendView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MidRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Built once with the no-photo placeholder and reused for every image load.
        imageOptions = AppUtil.createLoadingOptions(R.drawable.default_nophoto);
        View.inflate(context, R.layout.view_midrecommend, this);
        image1 = (FitImageView) findViewById(R.id.img1);
        title1Text = (TextView) findViewById(R.id.title1);

        layout2 = (LinearLayout) findViewById(R.id.layout2);
        title2Text = (TextView) findViewById(R.id.title2);
        subTitle2Text = (TextView) findViewById(R.id.subTitle2);

        layout3 = (LinearLayout) findViewById(R.id.layout3);
        title3Text = (TextView) findViewById(R.id.title3);
        subTitle3Text = (TextView) findViewById(R.id.subTitle3);
    }

    public void setData(ArrayList<MidRecommendModel> midRecommendList) {
        // A null or empty list returns at once and leaves whatever an earlier call displayed.
        if (null == midRecommendList || midRecommendList.size() == 0){
            return;
        }
        // Items whose position matches no slot are skipped. When two items share a slot, the later
        // one overwrites the texts and image and replaces the listener if it has a URL.
        for(int i=0;i<midRecommendList.size();i++){
            final MidRecommendModel item = midRecommendList.get(i);
            if (item.position.equals("位置1")){
                // A blank title hides the title view, and a later non-blank title shows it again.
                if (StringUtils.isBlank(item.title)){
                    title1Text.setVisibility(GONE);
                }else{
                    title1Text.setVisibility(VISIBLE);
                    title1Text.setText(item.title);
                }
                ImageLoader.getInstance().displayImage(item.pic, image1, imageOptions);
                // With a blank URL no listener is set, so a listener from an earlier call stays
                // attached. The URL is copied into a final local for the anonymous class.
                if (StringUtils.isNotBlank(item.url)) {
                    final String url = item.url;
                    image1.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            AppUtil.startActivitySafely(context, AppUtil.parseSchemeIntent(context, url));
                        }
                    });
                }
            }else if (item.position.equals("位置2")){
                // Slots 2 and 3 set their texts without any blank check, so a blank title or
                // subtitle is shown as-is rather than hidden.
                title2Text.setText(item.title);
                subTitle2Text.setText(item.subtitle);
                if (StringUtils.isNotBlank(item.url)){
                    final String url = item.url;
                    layout2.setOnClickListener(new OnClickListener(){
                        public void onClick(View v) {
                            AppUtil.startActivitySafely(context, AppUtil.parseSchemeIntent(context, url));
                        }

                    });
                }
            }else if (item.position.equals("位置3")){
                title3Text.setText(item.title);
                subTitle3Text.setText(item.subtitle);
                if (StringUtils.isNotBlank(item.url)){
                    final String url = item.url;
                    layout3.setOnClickListener(new OnClickListener(){
                        public void onClick(View v) {
                            AppUtil.startActivitySafely(context, AppUtil.parseSchemeIntent(context, url));
                        }

                    });
                }
            }
        }
    }
}
