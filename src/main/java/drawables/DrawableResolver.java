/*
 * Loads a drawable resource by id through ResourcesCompat, resolving its theme attributes against
 * the given theme rather than the context's.
 */
package drawables;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/** A drawable resource for a theme. */
public final class DrawableResolver {
    private DrawableResolver() {
    }

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, id, theme);
    }
}
