/*
 * Shared descriptor for a general trigger error with code -1 and a trigger message string. Its
 * toString gives the same General label as the articles and conversation general errors.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class GeneralTriggerError extends ErrorDescriptor {

    public static final GeneralTriggerError INSTANCE = new GeneralTriggerError(-1, R.string.siq_trigger_general_error);

    public GeneralTriggerError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeneralTriggerError)) return false;
        GeneralTriggerError that = (GeneralTriggerError) o;
        // Field values play no part in equality.
        return true;
    }

    @Override
    public final int hashCode() {
        return 731477539;
    }

    @Override
    public final String toString() {
        return "General";
    }
}
