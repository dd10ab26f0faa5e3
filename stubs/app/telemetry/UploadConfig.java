package app.telemetry;

/** Stand-in for the measurement library's upload controller settings (only passed around). */
public final class UploadConfig {
}
