package app.telemetry;

/** Stand-in for the measurement library's config source (only handed to the config store). */
public final class ConfigSource {
}
