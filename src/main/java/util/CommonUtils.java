package util;

import android.view.View;

/**
 * Kotlin's Intrinsics checks under a borrowed name, merged with a view helper.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** checkNotNullParameter. */
    public static void checkParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** Hides the view (GONE). */
    public static void hideView(View view) {
        xo.a_2.I(view);
    }
}
