package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.b1_2;

public final class g_2 implements r4.b_2 {
    public final int a;
    public final Object b;

    public g_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Bundle a() {
        // a decides how b is cast. A mismatched b throws ClassCastException, and any a above 1
        // calls b1_2.Y().
        switch (this.a) {
            case 0:
                return s_2.b((s_2) this.b);
            case 1:
                return androidx.fragment.app.h0_2.e((androidx.fragment.app.h0_2) this.b);
            default:
                return ((b1_2) this.b).Y();
        }
    }
}
