/*
 * Callback for animation events: start and end get the item's index and view, while cancel and
 * repeat get only the index.
 */
package com.project.posandroid.utils;

import android.view.View;

public class AnimationJebus {

    public interface OnAnimationDevListener {
        void onAnimationStart(int index, View view);

        void onAnimationEnd(int index, View view);

        void onAnimationCancel(int index);

        void onAnimationRepeat(int index);
    }
}
