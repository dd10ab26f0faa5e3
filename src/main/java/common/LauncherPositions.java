package common;

import android.content.SharedPreferences;

import fab.FabVerticalSide;
import prefs.ChatPreferences;

/**
 * Where the launcher was last left, kept in the SDK's preferences: its height from the bottom of
 * the screen, whether it sits at the screen's end (right) edge, and whether it is on the lower
 * half.
 */
public final class LauncherPositions {
    private static final String KEY_Y = "launcher_y";
    private static final String KEY_AT_END = "launcher_at_end";
    private static final String KEY_BOTTOM_SIDE = "is_launcher_in_bottom_side";

    private LauncherPositions() {
    }

    /**
     * Saves the launcher's place after a drag. A launcher whose toggle opens upwards (Top) is on
     * the lower half of the screen.
     */
    public static void savePosition(int y, boolean atEnd, FabVerticalSide side) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        if (preferences != null) {
            preferences.edit().putInt(KEY_Y, y).putBoolean(KEY_AT_END, atEnd)
                    .putBoolean(KEY_BOTTOM_SIDE, side == FabVerticalSide.Top).commit();
        }
    }

    /** Brings a height saved on a taller (portrait) screen within the landscape screen. */
    public static void adjustForLandscape() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        if (preferences != null && preferences.contains(KEY_Y)) {
            int maxY = ChatPreferences.getScreenHeight() - ChatPreferences.dpToPx(72.0F);
            if (preferences.getInt(KEY_Y, 0) > maxY) {
                preferences.edit().putInt(KEY_Y, Math.max(0, maxY)).commit();
            }
        }
    }

    /** The saved height from the bottom of the screen, or the default when none is saved. */
    public static int getY(int defaultY) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getInt(KEY_Y, defaultY) : defaultY;
    }

    /** Whether the launcher sits at the screen's end edge; it starts there. */
    public static boolean isAtEnd() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences == null || preferences.getBoolean(KEY_AT_END, true);
    }

    /** The side the launcher's toggle opens to: upwards on the lower half of the screen. */
    public static FabVerticalSide getVerticalSide() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences == null || preferences.getBoolean(KEY_BOTTOM_SIDE, true) ? FabVerticalSide.Top : FabVerticalSide.Bottom;
    }
}
