/*
 * Shows one image full screen: the URL comes from the "data" intent extra and is loaded into a
 * TouchImageView through Universal Image Loader, and a tap on the image closes the screen.
 */
package com.brarevio.lotteryman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.brarevio.lottery.view.TouchImageView;

/**
 * 图片全屏查看页
 */
public class TouchImageViewActivity extends Activity {

    private DisplayImageOptions displayOptions;

    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, imageUrl stays null, and the loader then shows the
            // empty-URI placeholder.
            imageUrl = intent.getStringExtra("data");
        }

        // One placeholder covers loading, failure and an empty URL. Images are cached in memory
        // and on disk, and EXIF data is used to orient them.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.default_nophoto);
        builder.showImageOnFail(R.drawable.default_nophoto);
        builder.showImageForEmptyUri(R.drawable.default_nophoto);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        displayOptions = builder.build();

        setContentView(R.layout.activity_touch_img);
        ImageView img = (TouchImageView) findViewById(R.id.img);

        // 加载图片
        ImageLoader.getInstance().displayImage(imageUrl, img, displayOptions);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
