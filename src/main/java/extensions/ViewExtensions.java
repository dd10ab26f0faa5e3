package extensions;

import android.view.View;

/**
 * View extension helpers under a borrowed name; the rounded background is xo.a_2.e.
 */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /**
     * Rounded background of color. shape is a corner radius, eight radii or a drawable to tint;
     * radius, when given, rounds all corners.
     */
    public static void setRoundedBackground(View view, Object shape, Number radius, int color) {
        xo.a_2.e(view, shape, radius, color);
    }
}
