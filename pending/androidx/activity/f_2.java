/*
 * Lifecycle observer whose kind W decides how X is cast. Kind 0 cancels pending input events on an
 * activity's decor view at ON_STOP. Kind 1 forwards every event to a static ComponentActivity
 * method. Any other kind toggles a SavedStateRegistry flag, so saving state is allowed from
 * ON_START until ON_STOP.
 */
package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class f_2 implements androidx.lifecycle.LifecycleEventObserver {
    public final int W;
    public final Object X;

    public f_2(int kind, Object target) {
        this.W = kind;
        this.X = target;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        switch (this.W) {
            case 0:
                Activity activity = (ComponentActivity) this.X;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    // The window may be null, and peekDecorView returns null when no decor view
                    // exists yet, so both are checked before cancelling.
                    View peekDecorView = window == null ? null : window.peekDecorView();
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ComponentActivity.c((ComponentActivity) this.X, source, event);
                return;
            default:
                androidx.savedstate.SavedStateRegistry registry = (androidx.savedstate.SavedStateRegistry) this.X;
                xo.a_2.p(registry, "this$0");
                if (event == androidx.lifecycle.Lifecycle.Event.ON_START) {
                    registry.mAllowingSavingState = true;
                } else if (event == androidx.lifecycle.Lifecycle.Event.ON_STOP) {
                    registry.mAllowingSavingState = false;
                }
                return;
        }
    }
}
