/*
 * Shared descriptor for code 1017 with the resource-limit-reached message and the label
 * ResourceLimitReachedForCurrentPlan, all identical to ResourceLimitExceededError. Check the
 * class, not the code or toString, to tell them apart.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class ResourceLimitReachedError extends ErrorDescriptor {

    public static final ResourceLimitReachedError INSTANCE = new ResourceLimitReachedError(1017, R.string.mobilisten_conversation_error_resource_limit_reached);

    public ResourceLimitReachedError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLimitReachedError)) return false;
        ResourceLimitReachedError that = (ResourceLimitReachedError) o;
        // Any instance of this class matches any other, fields ignored.
        return true;
    }

    @Override
    public final int hashCode() {
        return 2099077227;
    }

    @Override
    public final String toString() {
        return "ResourceLimitReachedForCurrentPlan";
    }
}
