/*
 * Switches the navigation bar's light appearance by editing the system UI flags of the decor view
 * held by the wrapper given at construction.
 */
package viewcompat;

import android.view.View;
import android.view.Window;

import app.receiver2.ObjectWrapper;
import insets.InsetsHelper;

/** The system bars' look through the decor view's system UI flags (before API 30). */
public class InsetsHelperLegacy extends InsetsHelper {
    public final Window window;
    public final ObjectWrapper decorView;

    public InsetsHelperLegacy(Window window, ObjectWrapper decorView) {
        this.window = window;
        this.decorView = decorView;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setLightNavigationBars(boolean light) {
        // The wrapper's target must be a View, or this cast throws ClassCastException.
        View view = (View) decorView.target;
        // Reads the current flags and then sets or clears only the light-navigation bit, so the
        // other flags survive the change.
        int flags = view.getSystemUiVisibility();
        int flag = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }
}
