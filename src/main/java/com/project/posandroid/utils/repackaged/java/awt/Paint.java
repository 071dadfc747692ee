package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Class representing the Java Paint class
 */
public interface Paint {
}
