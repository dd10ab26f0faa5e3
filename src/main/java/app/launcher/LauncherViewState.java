/*
 * Holds the views and window layout params of one floating launcher as plain mutable fields with a
 * few accessors. LauncherTouchListener reads the fields directly: it rewrites launcherParams x and
 * y during drags, fades labelView, looks up the drag-to-dismiss background inside dismissView and
 * animates the fab reached through fabHost.
 */
package app.launcher;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import launcher.LauncherBinding;

public final class LauncherViewState {
    /**
     * Its x and y are the window position that drags and snaps rewrite before
     * Launcher.updateLayout applies them.
     */
    public WindowManager.LayoutParams launcherParams;
    public Integer savedValue;
    public View launcherView;
    public View dimView;
    public TextView labelView;
    public LauncherBinding fabHost;
    public LauncherTouchListener touchHandler;
    public WindowManager.LayoutParams dismissParams;
    /**
     * Parent of the drag-to-dismiss background that LauncherTouchListener finds by id.
     */
    public View dismissView;
    public ViewGroup rootLayout;

    public final LauncherBinding getFabHost() {
        return this.fabHost;
    }

    public final TextView getLabelView() {
        return this.labelView;
    }

    public final void setFabHost(LauncherBinding launcherBinding) {
        this.fabHost = launcherBinding;
    }

    /**
     * Takes a ConstraintLayout but stores it as a plain View.
     */
    public final void setLauncherView(ConstraintLayout launcherRootView) {
        this.launcherView = launcherRootView;
    }

    public final void setRootLayout(ConstraintLayout body) {
        this.rootLayout = body;
    }

    public final WindowManager.LayoutParams getLauncherParams() {
        return this.launcherParams;
    }

    public final void setLauncherParams(WindowManager.LayoutParams params) {
        this.launcherParams = params;
    }

    public final Integer getSavedValue() {
        return this.savedValue;
    }

    public final void setSavedValue(Integer value) {
        this.savedValue = value;
    }

    public final ViewGroup getRootLayout() {
        return this.rootLayout;
    }

}
