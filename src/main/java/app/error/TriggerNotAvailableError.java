/*
 * Shared descriptor for a trigger that is not available, with code 712 and the
 * trigger-not-available message string.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class TriggerNotAvailableError extends ErrorDescriptor {

    public static final TriggerNotAvailableError INSTANCE = new TriggerNotAvailableError(712, R.string.siq_trigger_not_available);

    public TriggerNotAvailableError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TriggerNotAvailableError)) return false;
        TriggerNotAvailableError that = (TriggerNotAvailableError) o;
        // Equal to every instance of this class, whatever it holds.
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed value for all instances.
        return 1380237257;
    }

    @Override
    public final String toString() {
        return "TriggerNotAvailable";
    }
}
