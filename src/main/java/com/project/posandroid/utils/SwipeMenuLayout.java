/*
 * A FrameLayout with the three standard view constructors, so it can be built in code or inflated
 * from XML, with or without a default style attribute. It adds no behaviour of its own.
 */
package com.project.posandroid.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout whose menu exposure SwipeFractionListener reports.
 */
public class SwipeMenuLayout extends FrameLayout {

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
