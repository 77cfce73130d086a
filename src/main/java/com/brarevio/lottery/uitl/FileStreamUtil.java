package com.brarevio.lottery.uitl;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Streams of the images the app uploads.
 */
public class FileStreamUtil {

    public static File getFile(String path) {
        return new File(path);
    }

    /** Null when the file cannot be opened. */
    public static InputStream openStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The bitmap as JPEG at quality 100. */
    public static InputStream bitmapToInputStream(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
