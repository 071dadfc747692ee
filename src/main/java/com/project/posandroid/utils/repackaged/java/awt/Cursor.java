package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Representing an empty Cursor AWT class
 */
public class Cursor {

    /**
     * Placeholder cursor type constant
     */
    public static final String HAND_CURSOR = null;

    /**
     * Returns empty Cursor in Android implementation
     * @param cursorType Type of cursor class
     * @return empty Cursor instance
     */
    public static Cursor getPredefinedCursor(String cursorType){
        // The type is ignored, so every cursor, HAND_CURSOR included, is an identical empty
        // object.
        return new Cursor();
    }
}
