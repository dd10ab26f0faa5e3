/*
 * Saved-state provider whose int a chooses where the bundle comes from. Value 0 asks a
 * ComponentActivity, 1 asks a FragmentActivity, and any other value returns the FragmentManager's
 * full saved state.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class g_2 implements androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    public final int a;
    public final Object b;

    /**
     * b must match the kind in a, because saveState casts it without checking.
     */
    public g_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return ComponentActivity.b((ComponentActivity) this.b);
            case 1:
                return androidx.fragment.app.FragmentActivity.e((androidx.fragment.app.FragmentActivity) this.b);
            default:
                return ((FragmentManager) this.b).saveAllStateInternal();
        }
    }
}
