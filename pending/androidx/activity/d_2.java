package androidx.activity;

public final class d_2 implements androidx.lifecycle.t_2 {
    public final int W;
    public final Object X;
    public final Object Y;

    public d_2(Object first, Object second, int kind) {
        W = kind;
        X = first;
        Y = second;
    }

    @Override
    public final void c(androidx.lifecycle.v_2 source, androidx.lifecycle.m_2 event) {
        // Kind 0 reacts only to ON_CREATE: it sets handler.e from the activity, then calls
        // handler.d(handler.g). Every other kind calls registry.a(item) only on ON_DESTROY.
        switch (W) {
            case 0:
                k0_2 handler = (k0_2) X;
                s_2 activity = (s_2) Y;
                if (event == androidx.lifecycle.m_2.ON_CREATE) {
                    handler.e = i_2.a(activity);
                    handler.d(handler.g);
                    return;
                }
                return;
            default:
                t0.r_2 registry = (t0.r_2) X;
                t0.t_2 item = (t0.t_2) Y;
                if (event == androidx.lifecycle.m_2.ON_DESTROY) {
                    registry.a(item);
                    return;
                } else {
                    // Any other event only calls getClass, which throws NullPointerException if
                    // registry is null.
                    registry.getClass();
                    return;
                }
        }
    }
}
