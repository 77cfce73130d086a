package com.brarevio.lottery.uitl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.j;
import com.bumptech.glide.load.n.i_2;
import com.bumptech.glide.load.p.c.t;
import com.bumptech.glide.p.e_2;
import com.bumptech.glide.p.i.h_2;

import java.io.File;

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
                                h_2 ch) {
        // Every loader skips work for a null or destroyed context. Exceptions are only printed,
        // never rethrown.
        if (isInvalid(context)) return;
        try {
            // target wins over ch. With both null nothing is loaded.
            if (target != null) {
                j<Bitmap> diyRequestBuilder = c_2.e(context).b();
                diyRequestBuilder.a(file);
                diyRequestBuilder.a(target);
            } else if (ch != null){
                j<Bitmap> diyRequestBuilder = c_2.e(context).b();
                diyRequestBuilder.a(file);
                diyRequestBuilder.a(ch);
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
            e_2 options = new e_2().b().c().c(pid);
            j<Bitmap> diyRequestBuilder = c_2.e(context).b();
            diyRequestBuilder.a(url);
            diyRequestBuilder.a(options);
            diyRequestBuilder.a(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadUri(Context context, Uri uri, ImageView target,
                               h_2 ch) {
        if (isInvalid(context)) return;
        try {
            // Same order as loadFile: target first, then ch, and nothing if both are null.
            if (target != null) {
                j<Bitmap> diyRequestBuilder = c_2.e(context).b();
                diyRequestBuilder.a(uri);
                diyRequestBuilder.a(target);
            } else if (ch != null){
                j<Bitmap> diyRequestBuilder = c_2.e(context).b();
                diyRequestBuilder.a(uri);
                diyRequestBuilder.a(ch);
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
            e_2 options = new e_2().a(new t(
                    roundingPixels)).c(pid);
            j<Bitmap> diyRequestBuilder = c_2.e(context).b();
            diyRequestBuilder.a(url);
            diyRequestBuilder.a(options);
            diyRequestBuilder.a(target);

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
            j<Bitmap> diyRequestBuilder = c_2.e(context).b();
            diyRequestBuilder.a(url);
            diyRequestBuilder.a(target);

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
            // A width of 0 falls back to height, so width 0 with height 80 passes 80 for both.
            e_2 options = new e_2().b().c(height)
                    .a(((width == 0) ? height : width));
            j<Bitmap> diyRequestBuilder = c_2.e(context).b();
            diyRequestBuilder.a(url);
            diyRequestBuilder.a(options);
            diyRequestBuilder.a(target);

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
            e_2 options = new e_2().b(placeholderDrawable)
                    .a(errorDrawable);
            j<Bitmap> diyRequestBuilder = c_2.e(context).b();
            diyRequestBuilder.a(url);
            diyRequestBuilder.a(options);
            diyRequestBuilder.a(target);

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
            e_2 options = new e_2().c(pid);
            j<Bitmap> diyRequestBuilder = c_2.e(context).b();
            diyRequestBuilder.a(url);
            diyRequestBuilder.a(options);
            diyRequestBuilder.a(target);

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
            e_2 options = new e_2().a(i_2.c)
                    .b(AppUtil.dpToPx(context, 100.0F));
            j<com.bumptech.glide.load.p.g.c_2> diyRequestBuilder = c_2.e(context).d();
            diyRequestBuilder.a(options);
            diyRequestBuilder.a(Integer.valueOf(res));
            diyRequestBuilder.a(target);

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
        // Runs without the isInvalid check, so it is attempted even for a destroyed context. Any
        // failure is only printed.
        try {
            c_2.e(context).a(view);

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
        if (context == null) {
            return true;
        }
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
