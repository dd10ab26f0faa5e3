// Stand-in for Firebase measurement's feature flags (zzbh) under the names the code uses, each with its default.
package app.telemetry;

/** A measurement feature and whether it is on where the app's settings don't say. */
public enum FeatureFlags {
    TRIGGER_HANDLING(false);

    public final boolean defaultValue;

    FeatureFlags(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
