package app.telemetry;

/** Stand-in for the measurement library's config store, under the name the code uses. */
public final class DepartmentClickListener {
    public ConfigSource source;
}
