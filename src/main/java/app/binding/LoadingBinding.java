/*
 * Wraps the inflated loading overlay and looks up its container and text views once, in the
 * private constructor, so callers reach them as final fields; the static inflate method is the
 * only way to build one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;

/**
 * View binding of the loading overlay (layout siq_loading); inflated against a parent without
 * being added to it.
 */
public final class LoadingBinding {
    public final ConstraintLayout root;
    public final LinearLayout loadingContainer;
    public final TextView loadingText;

    private LoadingBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById answers null when the inflated layout has no view with this id.
        this.loadingContainer = root.findViewById(R.id.siq_loading_container);
        this.loadingText = root.findViewById(R.id.siq_loading_text);
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, inflate returns the layout's own root, so the cast needs
        // siq_loading's root to be a ConstraintLayout.
        return new LoadingBinding((ConstraintLayout) inflater.inflate(R.layout.siq_loading, parent, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
