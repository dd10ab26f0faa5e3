/*
 * Shared descriptor with code 1420, paired with the brand-back-online info string and the label
 * LeaveAsMissedConversationEmbedOnline.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class LeaveAsMissedEmbedOnlineError extends ErrorDescriptor {

    public static final LeaveAsMissedEmbedOnlineError INSTANCE = new LeaveAsMissedEmbedOnlineError(1420, R.string.siq_info_brand_back_to_online);

    public LeaveAsMissedEmbedOnlineError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LeaveAsMissedEmbedOnlineError)) return false;
        LeaveAsMissedEmbedOnlineError that = (LeaveAsMissedEmbedOnlineError) o;
        // Equality depends on class alone, never on code or message.
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash shared by all instances, consistent with that equality.
        return 1156866546;
    }

    @Override
    public final String toString() {
        return "LeaveAsMissedConversationEmbedOnline";
    }
}
