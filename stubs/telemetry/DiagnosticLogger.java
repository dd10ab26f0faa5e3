// Stand-in for Firebase measurement's diagnostics component (zzhj): only its set-up check is called.
package telemetry;

/** A runtime component that must be set up before use. */
public class DiagnosticLogger {
    public void ensureInitialized() {
    }
}
