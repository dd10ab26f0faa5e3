// Stand-in for the measurement library's config source (only handed to the config store).
package app.telemetry;

public final class ConfigSource {
}
