/*
 * Reads the DisplayMetrics of the application context on each call. MoiveApplication.onCreate must
 * have run first, or getInstance gives null.
 */
package com.velreren.video.utils;

import android.util.DisplayMetrics;

import com.velreren.video.MoiveApplication;

/**
 * Screen sizes and dp conversion from the app's display metrics.
 */
public final class ScreenUtils {

    private static final ScreenUtils instance = new ScreenUtils();

    public static ScreenUtils getInstance() {
        return instance;
    }

    private DisplayMetrics metrics() {
        return MoiveApplication.getInstance().getContext().getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public float getScreenWidthDp() {
        // Pixels divided by density: 720 px at density 2.0 gives 360.0 dp.
        return metrics().widthPixels / metrics().density;
    }

    public int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10.3 dp at density 1.5 is 15.45, which gives 15.
        return Math.round(dp * metrics().density);
    }
}
