package com.tordaza.vip.fangdong.utils;

import android.content.Context;

import com.tordaza.vip.fangdong.base.BaseApplication;

import java.io.File;

/**
 * Where the app puts image files: the directory compressed pictures are written to, and the file
 * the bank-card camera screen saves its shot in.
 */
public class FileUtils {

    private static String path;

    /**
     * Makes the compressed-image directory (under the app's cache, so clearing the cache clears
     * it) from the given context.
     */
    public static void init(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "compress");
        dir.mkdirs();
        path = dir.getAbsolutePath();
    }

    /**
     * The compressed-image directory; set up from the application context when init was not
     * called first, and made again if the cache has been cleared since.
     */
    public static String getPath() {
        if (path == null) {
            init(BaseApplication.getContext());
        }
        new File(path).mkdirs();
        return path;
    }

    /**
     * Logs the size of an image before (photos, a path) and after compression (file).
     */
    public static void getImgSize(String photos, File file) {
        LogUtils.d("House", "原图大小: " + new File(photos).length() / 1024 + "KB, 压缩后: "
                + file.length() / 1024 + "KB, " + file.getAbsolutePath());
    }

    /**
     * The file the bank-card camera screen writes its picture to (one fixed file, overwritten
     * by each shot).
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
