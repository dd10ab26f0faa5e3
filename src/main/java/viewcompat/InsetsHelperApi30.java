/*
 * Switches the navigation bar between light and dark appearance by passing one appearance flag to
 * the insets controller given at construction.
 */
package viewcompat;

import android.view.Window;
import android.view.WindowInsetsController;

import app.receiver2.ObjectWrapper;
import insets.InsetsHelper;

/** The system bars' look through the window's insets controller (API 30 and up). */
public class InsetsHelperApi30 extends InsetsHelper {
    public final WindowInsetsController controller;
    public final ObjectWrapper decorView;
    public Window window;

    public InsetsHelperApi30(WindowInsetsController controller, ObjectWrapper decorView) {
        this.controller = controller;
        this.decorView = decorView;
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        int flag = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // The second argument masks the change to this one flag, so other appearance bits stay as
        // they are; passing 0 clears it and passing the flag sets it.
        controller.setSystemBarsAppearance(light ? flag : 0, flag);
    }
}
