package launcher;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Subclasses expose the top-level layout of their inflated view tree.
 */
public abstract class LauncherBindingBase {
    public abstract ConstraintLayout getRoot();

    /** The root, under the name the launcher's removal reads. */
    public final ConstraintLayout getRootLayout() {
        return getRoot();
    }
}
