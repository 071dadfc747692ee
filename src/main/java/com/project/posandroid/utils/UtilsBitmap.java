package com.project.posandroid.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Both methods return null when the path is null or its file cannot be decoded.
 */
public class UtilsBitmap {

    public static Bitmap getBitmapPath(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes at 1/inSampleSize of the width and height (the decoder rounds it down to a power of
     * two).
     */
    public static Bitmap getBitmapFromLocalPath(String path, int inSampleSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
