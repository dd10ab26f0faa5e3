package actions;

/**
 * The visitor actions the SDK reports to visitor tracking.
 */
public enum TrackingAction {
    LandedOnApp("landed_on_app");

    public final String key;

    TrackingAction(String key) {
        this.key = key;
    }
}
