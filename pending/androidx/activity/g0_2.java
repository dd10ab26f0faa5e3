/*
 * Adapts the platform's OnBackInvokedCallback to several kinds of back handler. When back is
 * invoked, the int a decides how b is cast and called.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class g0_2 implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public g0_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    public final void onBackInvoked() {
        switch (this.a) {
            case 0:
                ((kotlin.jvm.functions.Function0) this.b).invoke();
                return;
            case 1:
                ((androidx.appcompat.app.AppCompatDelegateImpl) this.b).onBackPressed();
                return;
            case 2:
                ((Runnable) this.b).run();
                return;
            case 3:
                ((com.google.android.material.motion.MaterialBackHandler) this.b).handleBackInvoked();
                return;
            // Any value of a outside 0 to 3 treats b as the base activity. A mismatched pair
            // therefore fails with a ClassCastException.
            default:
                ((ui.BaseActivity) this.b).onBackPressed();
                return;
        }
    }
}
