package com.mellerel.superutil;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    /**
     * True when the screen is in portrait.
     */
    public static boolean isVerticalScreen(Context context) {
        // A square or undefined orientation counts as not portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
