/*
 * Inflates the launcher layout and holds its root ConstraintLayout, the toggle FAB and the scrim
 * view, throwing NullPointerException when either required child is not found.
 */
package launcher;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;

import views.Preconditions;

public final class LauncherBinding {
    public final MobilistenToggleFAB fab;

    public final ConstraintLayout rootLayout;
    public final View scrimView;

    public LauncherBinding(ConstraintLayout constraintLayout, MobilistenToggleFAB mobilistenToggleFAB, View view) {
        this.rootLayout = constraintLayout;
        this.fab = mobilistenToggleFAB;
        this.scrimView = view;
    }

    public static LauncherBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and attachToRoot false, so the root's layout_
        // attributes are not applied and the caller must add the root to a container.
        View inflate = layoutInflater.inflate(R.layout.siq_launcher, null, false);
        int i = R.id.siq_custom_core_fab;
        MobilistenToggleFAB fab = (MobilistenToggleFAB) Preconditions.findRequiredView(inflate, i);
        if (fab != null) {
            // The layout's root element must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) inflate;
            // i is updated before each lookup, so when the exception is built it still holds the
            // id of the view that was missing, and the message names that resource.
            i = R.id.siq_launcher_scrim_view;
            View scrimView = Preconditions.findRequiredView(inflate, i);
            if (scrimView != null) {
                return new LauncherBinding(rootLayout, fab, scrimView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
