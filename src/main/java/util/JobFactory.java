package util;

import android.content.Context;

/** Whether the SDK may start its background jobs; off while an initialisation swaps its state. */
public final class JobFactory {
    public static volatile boolean enabled = true;

    private JobFactory() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        JobFactory.enabled = enabled;
    }
}
