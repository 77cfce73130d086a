/*
 * Wraps Glide so callers can load a file, URI, URL or resource into an ImageView with one call.
 * Each loader first asks isInvalid whether the context is null or a destroyed Activity, and does
 * nothing if so. It then builds a RequestBuilder, applies any RequestOptions, and starts the load
 * with into. Exceptions from Glide are caught and printed, so none of these methods throws. Every
 * loader decodes to a Bitmap except loadResource, which decodes a GIF.
 */
package com.brarevio.lottery.uitl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 对Glide加载图片作简单的封装
 */

public class ImageLoader {
    /**
     * 加载本地图片文件
     *
     * @param context
     * @param file
     * @param target
     */
    public static void loadFile(Context context, File file, ImageView target,
                                Target ch) {
        // When both targets are given, the ImageView takes priority; the Target is used only when
        // target is null. With both null, nothing is loaded.
        if (isInvalid(context)) return;
        try {
            if (target != null) {
                RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
                diyRequestBuilder.load(file);
                diyRequestBuilder.into(target);
            } else if (ch != null){
                RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
                diyRequestBuilder.load(file);
                diyRequestBuilder.into(ch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载URL指定图片资源
     *
     * @param context
     * @param url
     * @param pid
     * @param target
     */
    public static void loadWithPlaceholder(Context context, String url, int pid,
                                           ImageView target) {
        if (isInvalid(context)) return;
        try {
            // pid is shown while the image loads, and the result is cropped to a circle.
            RequestOptions options = new RequestOptions().centerCrop().circleCrop().placeholder(pid);
            RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
            diyRequestBuilder.load(url);
            diyRequestBuilder.apply(options);
            diyRequestBuilder.into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUri(Context context, Uri uri, ImageView target,
                               Target ch) {
        // Follows the same target rule as loadFile, with a Uri as the source.
        if (isInvalid(context)) return;
        try {
            if (target != null) {
                RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
                diyRequestBuilder.load(uri);
                diyRequestBuilder.into(target);
            } else if (ch != null){
                RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
                diyRequestBuilder.load(uri);
                diyRequestBuilder.into(ch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载URL指定图片资源
     *
     * @param context
     * @param url
     * @param pid
     * @param target
     */
    public static void loadWithTransform(Context context, String url, int pid,
                                         int roundingPixels, ImageView target) {
        if (isInvalid(context)) return;
        try {
            // RoundedCorners rounds the corners using roundingPixels as the radius in pixels; pid
            // is the placeholder resource.
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(
                    roundingPixels)).placeholder(pid);
            RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
            diyRequestBuilder.load(url);
            diyRequestBuilder.apply(options);
            diyRequestBuilder.into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载URL指定图片资源
     *
     * @param context
     * @param url
     * @param target
     */
    public static void loadUrl(Context context, String url, ImageView target) {
        if (isInvalid(context)) return;
        try {
            // A plain load with Glide's defaults: no placeholder, error image or transformation.
            RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
            diyRequestBuilder.load(url);
            diyRequestBuilder.into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定尺寸大小URL指定图片资源
     *
     * @param context
     * @param url
     * @param width
     * @param height
     * @param target
     */
    public static void loadSized(Context context, String url, int width,
                                 int height, ImageView target) {
        if (isInvalid(context)) return;
        try {
            // The value passed as height is used as the placeholder resource id and width as the
            // error resource id. When width is 0, height serves as both; for example, width 0 with
            // height R shows R while loading and on failure.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(height)
                    .error(((width == 0) ? height : width));
            RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
            diyRequestBuilder.load(url);
            diyRequestBuilder.apply(options);
            diyRequestBuilder.into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载URL指定图片资源
     *
     * @param context
     * @param url
     * @param errorDrawable
     * @param placeholderDrawable
     * @param target
     */
    public static void loadWithDrawables(Context context, String url,
                                         Drawable errorDrawable, Drawable placeholderDrawable,
                                         ImageView target) {
        if (isInvalid(context)) return;
        try {
            // Takes Drawable objects for both the placeholder and the error state instead of
            // resource ids, and applies no transformation.
            RequestOptions options = new RequestOptions().placeholder(placeholderDrawable)
                    .error(errorDrawable);
            RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
            diyRequestBuilder.load(url);
            diyRequestBuilder.apply(options);
            diyRequestBuilder.into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载URL指定图片资源
     *
     * @param context
     * @param url
     * @param pid
     * @param target
     */
    public static void loadPlaceholder(Context context, String url, int pid,
                                       ImageView target) {
        if (isInvalid(context)) return;
        try {
            // Only a placeholder is applied, with no crop or transformation.
            RequestOptions options = new RequestOptions().placeholder(pid);
            RequestBuilder<Bitmap> diyRequestBuilder = Glide.with(context).asBitmap();
            diyRequestBuilder.load(url);
            diyRequestBuilder.apply(options);
            diyRequestBuilder.into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载Resource指定图片资源
     *
     * @param context
     * @param res
     * @param target
     */
    public static void loadResource(Context context, int res,
                                    ImageView target) {
        if (isInvalid(context)) return;
        try {
            //加载gif需要这样用
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(AppUtil.dpToPx(context, 100.0F));
            // asGif makes Glide decode the resource as an animated GifDrawable instead of a still
            // Bitmap; the id is passed as an Integer so Glide treats it as a resource id.
            RequestBuilder<GifDrawable> diyRequestBuilder = Glide.with(context).asGif();
            diyRequestBuilder.apply(options);
            diyRequestBuilder.load(Integer.valueOf(res));
            diyRequestBuilder.into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放目标
     *
     * @param context
     * @param view
     */
    public static void clear(Context context, ImageView view) {
        try {
            // Cancels any pending load for the view and frees its resources. Unlike the loaders,
            // this skips isInvalid, so an exception Glide.with raises for the context is caught
            // and printed.
            Glide.with(context).clear(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断context状态生命周期是否结束
     *
     * @param context
     * @return 是否已结束生命周期(true:已结束)
     */
    private static boolean isInvalid(Context context) {
        // A null context counts as ended.
        if (context == null) {
            return true;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older versions, and for any
        // context that is not an Activity, the method returns false and the load goes ahead.
        if (context instanceof FragmentActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                return ((FragmentActivity) context).isDestroyed();
        } else if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                return ((Activity) context).isDestroyed();
        }

        return false;
    }
}
