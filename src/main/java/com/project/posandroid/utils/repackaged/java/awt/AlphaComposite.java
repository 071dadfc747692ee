package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Representing the Java AlphaComposite class
 */
public class AlphaComposite extends Composite {

    /**
     * Placeholder rule constant
     */
    public static final String SRC_OVER = null;

    /**
     * Returns a new empty instance, ignoring the arguments
     * @param rule String indicating the rule applied
     * @param alpha Alpha value
     * @return Returns an empty AlphaComposite class
     */
    public static AlphaComposite getInstance(String rule, float alpha) {
        // Rule and alpha are discarded, and every call returns a new instance with no blending
        // state.
        return new AlphaComposite();
    }
}
