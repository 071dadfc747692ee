package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Class representing the Java Composite class
 */
public class Composite {
}
