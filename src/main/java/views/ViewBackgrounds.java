package views;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

/** Backgrounds of buttons and rows. */
public final class ViewBackgrounds {
    private ViewBackgrounds() {
    }

    /**
     * A background of [colour] with the corner [radii] (or [stroke] as its border), with a ripple of
     * [rippleColour] on touch when [ripple].
     */
    public static void setRippleBackground(View view, int colour, float[] radii, Integer stroke, boolean ripple, int rippleColour) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colour);
        if (radii != null) {
            shape.setCornerRadii(radii);
        }
        if (stroke != null) {
            shape.setStroke(1, stroke);
        }
        Drawable background = ripple ? new RippleDrawable(ColorStateList.valueOf(rippleColour), shape, null) : shape;
        view.setBackground(background);
    }
}
