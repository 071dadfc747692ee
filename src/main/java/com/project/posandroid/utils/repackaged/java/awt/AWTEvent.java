/*
 * A bare event type whose only state is the source object kept by EventObject.
 */
package com.project.posandroid.utils.repackaged.java.awt;

import java.util.EventObject;

/**
 * Representing base AWTEvent class
 */
public class AWTEvent extends EventObject {

    /**
     * EventObject rejects a null source with IllegalArgumentException.
     */
    public AWTEvent(Object o) {
        super(o);
    }
}
