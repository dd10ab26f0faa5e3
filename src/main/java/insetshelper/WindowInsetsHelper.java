package insetshelper;

/** The system bars' look over a window (androidx core's insets controller, by API level). */
public abstract class WindowInsetsHelper {
    /** Dark icons on the navigation bar when [light]. */
    public abstract void setLightNavigationBars(boolean light);
}
