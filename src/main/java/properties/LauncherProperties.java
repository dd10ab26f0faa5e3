package properties;

import android.graphics.drawable.Drawable;

/**
 * The app's settings for the SDK's launcher button: its icon, and the icons of the toggle's call,
 * chat and close states.
 */
public final class LauncherProperties {
    public Drawable icon;
    public Drawable iconA;
    public Drawable iconB;
    public Drawable iconC;
}
