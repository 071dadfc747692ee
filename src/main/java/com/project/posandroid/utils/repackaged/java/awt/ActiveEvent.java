package com.project.posandroid.utils.repackaged.java.awt;

/**
 * Representing the ActiveEvent AWT interface
 */
public interface ActiveEvent {
    /**
     * This is the only method, so a lambda can implement the interface.
     */
    void dispatch();
}
