// Stand-in for Banner 1.x's loader.ImageLoader (com.youth.banner, not served by any registry): an image loader whose
// pages are plain ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
