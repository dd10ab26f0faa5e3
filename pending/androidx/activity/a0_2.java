/*
 * Hook that hands a window's current layout attributes to another routine.
 */
package androidx.activity;

import android.view.Window;

public final class a0_2 extends z_2 {
    @Override
    public void b(Window window) {
        xo.a_2.p(window, "window");
        w_2.B(window.getAttributes());
    }
}
