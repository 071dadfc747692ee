package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Class representing the Java Shape class
 */
public interface Shape {
}
