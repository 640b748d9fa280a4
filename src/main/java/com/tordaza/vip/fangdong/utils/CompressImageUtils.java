package com.tordaza.vip.fangdong.utils;

import android.graphics.Bitmap;

/**
 * Scales a picked picture down before it is shown or uploaded.
 */
public class CompressImageUtils {

    private static final float MAX_WIDTH = 480f;
    private static final float MAX_HEIGHT = 800f;

    /**
     * Returns the bitmap scaled down (keeping its proportions) to fit 480x800, or the same bitmap
     * when it already fits.
     */
    public static Bitmap compressScale(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        float scale = Math.max(w / MAX_WIDTH, h / MAX_HEIGHT);
        if (scale <= 1f) {
            return image;
        }
        int newW = Math.max(1, Math.round(w / scale));
        int newH = Math.max(1, Math.round(h / scale));
        return Bitmap.createScaledBitmap(image, newW, newH, true);
    }
}
