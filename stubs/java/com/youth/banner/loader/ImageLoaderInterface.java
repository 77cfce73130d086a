// Stand-in for Banner 1.x's loader.ImageLoaderInterface (com.youth.banner, not served by any registry): makes the view of
// one banner page and shows an image in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}
