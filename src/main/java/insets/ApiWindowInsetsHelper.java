/*
 * Gives viewcompat.InsetsHelperApi30 another name, adding nothing and handing the controller and
 * decor view straight to its constructor.
 */
package insets;

import android.view.WindowInsetsController;

import app.receiver2.ObjectWrapper;

/** The departments sheet's name for {@link viewcompat.InsetsHelperApi30}. */
public class ApiWindowInsetsHelper extends viewcompat.InsetsHelperApi30 {
    public ApiWindowInsetsHelper(WindowInsetsController controller, ObjectWrapper decorView) {
        super(controller, decorView);
    }
}
