/*
 * Lifecycle observer whose behaviour is chosen by the kind W, with X and Y holding the two objects
 * it acts on. Kind 0 binds a back dispatcher to an activity on ON_CREATE. Any other kind removes a
 * menu provider from its host on ON_DESTROY.
 */
package androidx.activity;

public final class d_2 implements androidx.lifecycle.LifecycleEventObserver {
    public final int W;
    public final Object X;
    public final Object Y;

    /**
     * The argument order differs from the field order: first goes to X, second goes to Y, and kind
     * goes to W.
     */
    public d_2(Object first, Object second, int kind) {
        W = kind;
        X = first;
        Y = second;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event) {
        switch (W) {
            case 0:
                OnBackPressedDispatcher handler = (OnBackPressedDispatcher) X;
                ComponentActivity activity = (ComponentActivity) Y;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_CREATE) {
                    // Field e is assigned before d runs with g, so d sees the value just taken
                    // from the activity.
                    handler.e = i_2.a(activity);
                    handler.d(handler.g);
                    return;
                }
                return;
            default:
                androidx.core.view.MenuHostHelper registry = (androidx.core.view.MenuHostHelper) X;
                androidx.core.view.MenuProvider item = (androidx.core.view.MenuProvider) Y;
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    registry.removeMenuProvider(item);
                    return;
                } else {
                    // Every event other than ON_DESTROY leaves the host's providers unchanged.
                    registry.getClass();
                    return;
                }
        }
    }
}
