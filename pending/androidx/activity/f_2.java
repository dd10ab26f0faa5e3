package androidx.activity;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class f_2 implements androidx.lifecycle.t_2 {
    public final int W;
    public final Object X;

    public f_2(int kind, Object target) {
        this.W = kind;
        this.X = target;
    }

    @Override
    public final void c(androidx.lifecycle.v_2 source, androidx.lifecycle.m_2 event) {
        switch (this.W) {
            case 0:
                Activity activity = (s_2) this.X;
                // Only ON_STOP acts. peekDecorView does not create the decor view, so nothing is
                // built just to cancel its input events.
                if (event == androidx.lifecycle.m_2.ON_STOP) {
                    Window window = activity.getWindow();
                    View peekDecorView = window == null ? null : window.peekDecorView();
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Kind 1 forwards the source and event unchanged.
                s_2.c((s_2) this.X, source, event);
                return;
            default:
                r4.c_2 registry = (r4.c_2) this.X;
                xo.a_2.p(registry, "this$0");
                // f becomes true on ON_START and false on ON_STOP; other events leave it as is.
                if (event == androidx.lifecycle.m_2.ON_START) {
                    registry.f = true;
                } else if (event == androidx.lifecycle.m_2.ON_STOP) {
                    registry.f = false;
                }
                return;
        }
    }
}
