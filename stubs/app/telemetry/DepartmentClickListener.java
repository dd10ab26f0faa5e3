// Stand-in for the measurement library's config store, under the name the code uses.
package app.telemetry;

public final class DepartmentClickListener {
    public ConfigSource source;
}
