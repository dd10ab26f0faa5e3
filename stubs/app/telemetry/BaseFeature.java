// Stand-in for Firebase measurement's runtime component base (zzjv): a part of the runtime that says whether it is on.
package app.telemetry;

/** A runtime component. */
public abstract class BaseFeature {
    public final AppRuntime runtime;

    protected BaseFeature(AppRuntime runtime) {
        this.runtime = runtime;
    }

    public abstract boolean isEnabled();
}
