/*
 * Click handler that keeps one launcher binding and, on each click, calls that binding's fab w
 * with true and a w0_2 built from 8 and the same binding.
 */
package app.launcher;

import android.view.View;

import androidx.lifecycle.w0_2;

import kotlin.jvm.internal.Intrinsics;
import launcher.LauncherBinding;

public final class BindingClickListener implements View.OnClickListener {
    public final LauncherBinding $binding;

    public BindingClickListener(LauncherBinding launcherBinding) {
        this.$binding = launcherBinding;
    }

    @Override
    public final void onClick(View view) {
        LauncherBinding launcherBinding = this.$binding;
        Intrinsics.checkNotNullParameter(launcherBinding, "$binding");
        launcherBinding.fab.w(true, new w0_2(8, launcherBinding));
    }
}
