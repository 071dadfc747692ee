package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Class representing the Java Stroke class
 */
public interface Stroke {
}
