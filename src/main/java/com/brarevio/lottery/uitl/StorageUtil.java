/*
 * Reports whether external storage is mounted and how many bytes are free on external and internal
 * storage. Free space is computed as available blocks times block size from StatFs.
 */
package com.brarevio.lottery.uitl;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {

    /**
     * 判断外部存储空间是否存在
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取外部存储可用空间的大小
     */
    public static long getExternalAvailableSize(){
        File file = null;
        // -1 signals that external storage is not mounted.
        long availableSize = -1L;
        if (isExternalStorageMounted()) {
            file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            // Both factors are held as long before multiplying, so the product does not overflow
            // int on large volumes.
            availableSize = availableBlocks * blockSize;
        }
        return availableSize;
    }

    /**
     * 获取内部存储可用空间的大小
     */
    public static long getInternalAvailableSize(){
        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

}
