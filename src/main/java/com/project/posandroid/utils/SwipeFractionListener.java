package com.project.posandroid.utils;

/**
 * Lets listeners follow how far a SwipeMenuLayout's menu is exposed.
 */
public interface SwipeFractionListener {

    /**
     * Called when the menu view is beginning to be exposed
     */
    void beginMenuSwipeFraction(SwipeMenuLayout swipeMenuLayout, float swipeFraction);

    /**
     * Called when the menu view has ended being exposed in a scroll
     */
    void endMenuSwipeFraction(SwipeMenuLayout swipeMenuLayout, float swipeFraction);

}
