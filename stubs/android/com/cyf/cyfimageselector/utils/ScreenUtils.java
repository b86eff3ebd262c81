/*
 * Stand-in for the cyfimageselector library (com.cyf.cyfimageselector), which no package registry
 * serves: only the members this app calls, written from their callers.
 */
package com.cyf.cyfimageselector.utils;

import android.content.Context;

/** Screen size helpers, set up once from an activity. */
public class ScreenUtils {
    private static float density = 1f;

    public static void initScreen(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
