package com.project.posandroid.utils.repackaged.java.awt;

import android.graphics.Bitmap;

/**
 * Class representing the Java Image class
 */
@SuppressWarnings("unused")
public abstract class Image {

    /**
     * Static string defining scale variations
     */
    public static final String SCALE_DEFAULT = null;
    /**
     * All scale constants are null, so they cannot be told apart, and getScaledInstance ignores
     * them anyway.
     */
    public static final String SCALE_REPLICATE = null;
    public static final String SCALE_SMOOTH = null;

    /**
     * Gets the Android Bitmap
     *
     * @return The current Android Bitmap
     */
    public abstract Bitmap getBitmap();

    /**
     * Gets the source Bitmap width
     *
     * @return the bitmap width
     */
    public int getWidth() {
        // Each call goes through getBitmap, so a null Bitmap throws NullPointerException here.
        return getBitmap().getWidth();
    }

    /**
     * Gets the source Bitmap height
     *
     * @return the bitmap height
     */
    public int getHeight() {
        return getBitmap().getHeight();
    }

    /**
     * Gets the source Bitmap width
     *
     * @return the bitmap width
     */
    public int getWidth(Object handler) {
        // The handler is ignored and the size comes straight from the Bitmap.
        return getWidth();
    }

    /**
     * Gets the source Bitmap height
     *
     * @return the bitmap height
     */
    public int getHeight(Object handler) {
        return getHeight();
    }

    /**
     * Getting the current instance as scaled
     *
     * @param width  the new Bitmap width
     * @param height the new Bitmap height
     * @param method The method used to scale ( SCALE_DEFAULT, SCALE_SMOOTH, etc ...)
     * @return this same instance, unscaled
     */
    public Image getScaledInstance(int width, int height, String method) {
        // Returns this unchanged, so callers get the original size rather than width by height.
        return this;
    }
}
