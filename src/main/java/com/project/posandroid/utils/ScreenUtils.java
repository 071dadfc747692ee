/*
 * Converts dp to pixels using the system display density; for example, 10 dp at density 2.625
 * gives 26.
 */
package com.project.posandroid.utils;

import android.content.res.Resources;

public class ScreenUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
