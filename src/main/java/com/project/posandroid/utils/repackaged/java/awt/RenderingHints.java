/*
 * Rendering hint keys and values exist here only as String constants, every one null, so code
 * naming them compiles but carries no hint information.
 */
package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Definition of an empty RenderingHints class
 * to represent setRenderingHint methods
 */
public class RenderingHints {

    /**
     * Predefined static strings
     */
    public static final String VALUE_RENDER_QUALITY = null;
    public static final String VALUE_ANTIALIAS_ON = null;
    public static final String VALUE_ANTIALIAS_OFF = null;
    public static final String VALUE_FRACTIONALMETRICS_ON = null;
    public static final String VALUE_TEXT_ANTIALIAS_ON = null;
    /**
     * Every key and value is null, so comparing or looking up by them cannot tell one hint from
     * another.
     */
    public static final String KEY_RENDERING = null;
    public static final String KEY_ANTIALIASING = null;
    public static final String KEY_FRACTIONALMETRICS = null;
    public static final String KEY_TEXT_ANTIALIASING = null;
}
