// Stand-in for Tink's SecretBytes, which R8 merged into app.telemetry.AnalyticsCallbackHub (its kind 13): a key's
// secret bytes. The plugin dispatcher's key branch imports it here until that class is in the build.
package tink;

public class AnalyticsCallbackHub {
    public final Object bytes;

    public AnalyticsCallbackHub(int kind, Object bytes) {
        this.bytes = bytes;
    }
}
