package viewlookup;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** A view binding's lookup of a child view by id. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
