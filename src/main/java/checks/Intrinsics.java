package checks;

import android.view.View;

/**
 * Kotlin's Intrinsics checks under a borrowed name, merged with the show/hide view helpers.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    /** checkNotNull. */
    public static void m(Object value) {
        // Same call as checkNotNull: it throws when value is null and does nothing otherwise.
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: true when both are null, otherwise first.equals(second).
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Hides the view (GONE). */
    public static void I(View view) {
        xo.a_2.I(view);
    }

    /** Hides the view (GONE). */
    public static void hide(View view) {
        xo.a_2.I(view);
    }

    /** Shows the view (VISIBLE). */
    public static void show(View view) {
        xo.a_2.W(view);
    }
}
