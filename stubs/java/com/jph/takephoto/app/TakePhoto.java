// Stand-in for TakePhoto's app.TakePhoto (com.jph.takephoto, not served by any registry): takes a photo with the camera or
// picks one from the gallery, crops and compresses it, and hands the file to a TakeResultListener.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Takes a photo with the camera and writes it, cropped, to outPutUri (a file uri). */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Picks a photo from the gallery and writes it, cropped, to outPutUri (a file uri). */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
