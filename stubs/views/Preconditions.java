// Stands in for the view-binding library's required-view look-up (ViewBindings), under the name the launcher's binding uses.
package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
