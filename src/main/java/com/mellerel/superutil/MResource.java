package com.mellerel.superutil;

import android.content.Context;

public class MResource {

    /**
     * A resource id by its type ("layout", "id", "drawable", ...) and name in the app's package;
     * 0 when there is none.
     */
    public static int getIdByName(Context context, String type, String name) {
        // Resolves against the app's package name, so the resource must be merged into the app.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
