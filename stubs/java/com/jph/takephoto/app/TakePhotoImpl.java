// Stand-in for TakePhoto's app.TakePhotoImpl (com.jph.takephoto, not served by any registry): gets the photo through the
// system's camera (into a new MediaStore entry) or picker, then crops it to the asked aspect and compresses it in process.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the picked or captured picture in onActivityResult, crops it and writes it as JPEG to
 * outPutUri before the listener is called, all on the calling thread. Unlike the library, no crop
 * screen is shown: the picture is cut to the largest centred area of the aspect, so a 4000×3000
 * photo at 1:1 keeps the middle 3000×3000 from x = 500. The showCompressDialog argument is
 * ignored. When compression is configured, the longest side is scaled to maxPixel. JPEG quality
 * then drops from 90 in steps of 10 until the file fits maxSize or quality reaches 10, and the
 * result is written beside the original as compress_ plus its name.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("takephoto_out");
            captureUri = savedInstanceState.getParcelable("takephoto_capture");
            cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto_crop");
            compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto_compress");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_out", outPutUri);
        outState.putParcelable("takephoto_capture", captureUri);
        outState.putSerializable("takephoto_crop", cropOptions);
        outState.putSerializable("takephoto_compress", compressConfig);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.takeFail(TResult.of(new TImage(null, null)), "没有可用的相机或相册");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == REQUEST_CAPTURE ? captureUri : (data == null ? null : data.getData());
        TImage image = new TImage(outPutUri == null ? null : outPutUri.getPath(), null);
        try {
            Bitmap bitmap = crop(decode(source));
            File original = new File(outPutUri.getPath());
            write(bitmap, original, 90);
            if (compressConfig != null) {
                image = new TImage(original.getPath(), compress(bitmap, original).getPath());
            }
            listener.takeSuccess(TResult.of(image));
        } catch (Exception e) {
            listener.takeFail(TResult.of(image), "图片处理失败：" + e.getMessage());
        }
    }

    private Bitmap decode(Uri source) throws IOException {
        if (source == null) {
            throw new IOException("no picture");
        }
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + source);
            }
            return bitmap;
        }
    }

    /** The largest centred part of the picture with the aspect of the crop options. */
    private Bitmap crop(Bitmap bitmap) {
        if (cropOptions == null || cropOptions.getAspectX() <= 0 || cropOptions.getAspectY() <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = Math.min(width, height * cropOptions.getAspectX() / cropOptions.getAspectY());
        int cropHeight = Math.min(height, width * cropOptions.getAspectY() / cropOptions.getAspectX());
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    /** Scales the picture into maxPixel and lowers the JPEG quality until the file fits maxSize bytes. */
    private File compress(Bitmap bitmap, File original) throws IOException {
        int maxPixel = compressConfig.getMaxPixel();
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && longest > maxPixel) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxPixel / longest, bitmap.getHeight() * maxPixel / longest, true);
        }
        File compressed = new File(original.getParentFile(), "compress_" + original.getName());
        int quality = 90;
        while (write(bitmap, compressed, quality) > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
        }
        return compressed;
    }

    private static long write(Bitmap bitmap, File file, int quality) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return bytes.size();
    }
}
