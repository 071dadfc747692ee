package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Class representing the Java Transparency class
 */
public class Transparency {
    /**
     * This is the only constant, and its value 0 drives no behaviour in this class.
     */
    public static final int TRANSLUCENT = 0;
}
