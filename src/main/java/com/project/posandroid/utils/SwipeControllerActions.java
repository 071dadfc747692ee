/*
 * Base class whose left-click callback does nothing unless overridden.
 */
package com.project.posandroid.utils;

public abstract  class SwipeControllerActions {

    public void onLeftClicked(int position) {

    }

}
