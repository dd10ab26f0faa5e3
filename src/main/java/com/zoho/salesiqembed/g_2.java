package com.zoho.salesiqembed;

import android.app.Activity;

/**
 * The SDK's public helpers under R8's short name.
 */
public final class g_2 {
    private g_2() {
    }

    /** The page title tracking reports for the screen: its title, else its class name; null without one. */
    public static String a(Activity activity) {
        if (activity == null) {
            return null;
        }
        CharSequence title = activity.getTitle();
        return title != null && title.length() > 0 ? title.toString() : activity.getClass().getSimpleName();
    }
}
