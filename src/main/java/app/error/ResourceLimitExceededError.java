/*
 * Shared descriptor for code 1017, a resource limit reached on the current plan.
 * ResourceLimitReachedError has the same code, message and label, yet the two never compare equal
 * because equals checks the class.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class ResourceLimitExceededError extends ErrorDescriptor {

    public static final ResourceLimitExceededError INSTANCE = new ResourceLimitExceededError(1017, R.string.mobilisten_conversation_error_resource_limit_reached);

    public ResourceLimitExceededError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLimitExceededError)) return false;
        ResourceLimitExceededError that = (ResourceLimitExceededError) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant shared by the instances of this class.
        return -1318161428;
    }

    @Override
    public final String toString() {
        return "ResourceLimitReachedForCurrentPlan";
    }
}
