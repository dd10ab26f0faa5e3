package insets;

import android.view.Window;

import app.receiver2.ObjectWrapper;

/** The departments sheet's name for {@link viewcompat.InsetsHelperLegacy}. */
public class LegacyWindowInsetsHelper extends viewcompat.InsetsHelperLegacy {
    public LegacyWindowInsetsHelper(Window window, ObjectWrapper decorView) {
        super(window, decorView);
    }
}
