package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stand-in for androidx's ContextCompat under the name the code uses. */
public final class ContextHelper {
    public static final Object lock = new Object();

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
