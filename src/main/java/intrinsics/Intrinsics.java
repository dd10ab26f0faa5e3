package intrinsics;

import android.view.View;

/**
 * Kotlin's Intrinsics checks under a borrowed name, merged with the background view helpers.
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

    /** Background of color with all corners rounded by radius; mask is R8's default-argument mask. */
    public static void setRoundedBackground(View view, int radius, int color, int mask) {
        xo.a_2.d(view, radius, color, mask);
    }

    /**
     * Background of color with the eight corner radii (or one radius), and a stroke when
     * strokeColor and strokeWidth are given; mask is R8's default-argument mask.
     */
    public static void setBackground(View view, float[] radii, Float radius, int color, Integer strokeColor, Integer strokeWidth, int mask) {
        xo.a_2.f(view, radii, radius, color, strokeColor, strokeWidth, mask);
    }
}
