/*
 * Runnable for a ComponentActivity whose kind picks the action. Kind 0 rebuilds the options menu,
 * and any other kind runs the activity's back-press handling.
 */
package androidx.activity;

public final class e_2 implements Runnable {
    public final int W;
    public final ComponentActivity X;

    public e_2(ComponentActivity activity, int kind) {
        this.W = kind;
        this.X = activity;
    }

    @Override
    public final void run() {
        switch (this.W) {
            case 0:
                this.X.invalidateMenu();
                return;
            default:
                try {
                    ComponentActivity.access$onBackPressed$s1027565324(this.X);
                    return;
                } catch (IllegalStateException e) {
                    // Only an IllegalStateException with this exact message is swallowed. Any
                    // other message propagates to the caller.
                    if (!xo.a_2.g(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    // Likewise, only a NullPointerException with this exact message is ignored,
                    // and any other one is rethrown.
                    if (!xo.a_2.g(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
        }
    }
}
