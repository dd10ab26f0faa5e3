package prefs;

import android.view.View;

import java.util.HashMap;

import common.TimeUtils;

/** The launchers' root views by activity hash code: TimeUtils.launcherViews under this name. */
public final class LauncherCache {
    public static final HashMap<Integer, View> entries = TimeUtils.launcherViews;

    private LauncherCache() {
    }
}
