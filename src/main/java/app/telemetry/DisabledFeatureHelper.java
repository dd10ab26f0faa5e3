/*
 * A BaseFeature over the given runtime whose isEnabled always returns false.
 */
package app.telemetry;

public final class DisabledFeatureHelper extends BaseFeature {
    @Override
    public final boolean isEnabled() {
        return false;
    }

    public DisabledFeatureHelper(AppRuntime runtime) {
        super(runtime);
    }
}
