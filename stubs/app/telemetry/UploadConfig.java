// Stand-in for the measurement library's upload controller settings (only passed around).
package app.telemetry;

public final class UploadConfig {
}
