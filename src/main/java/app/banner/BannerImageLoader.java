/*
 * Banner image loader that shows one ad per page. It loads the ad image with a placeholder,
 * clipped to a radius when one is set. A debounced click then opens the ad's URL as a scheme
 * intent from the main activity.
 */
package app.banner;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.brarevio.lottery.model.AdModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ImageLoader;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;

public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    /**
     * Zero selects the plain load; any other value is passed on as the corner radius.
     */
    private int cornerRadius = 0;
    private ScaleType scaleType = ScaleType.FIT_XY;

    public BannerImageLoader() {
    }

    public BannerImageLoader(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner must be given AdModel items, or this cast throws ClassCastException.
        AdModel ad = (AdModel) path;
        imageView.setScaleType(scaleType);

        if (cornerRadius == 0) {
            ImageLoader.loadPlaceholder(context, ad.img, R.drawable.banner_place_holder, imageView);
        } else {
            ImageLoader.loadWithTransform(context, ad.img, R.drawable.banner_place_holder, cornerRadius, imageView);
        }

        // Debouncing keeps rapid taps from launching the target twice; the intent starts from the
        // main activity, not from the passed context.
        AppUtil.debounceClick(imageView, view -> AppUtil.startActivitySafely(LotteryManApplication.mainActivity,
                AppUtil.parseSchemeIntent(context, new String[]{ad.url})));
    }
}
