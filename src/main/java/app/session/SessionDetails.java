/*
 * Immutable value holding one session id string, with equality and hash based only on that id. The
 * constructor rejects null through Kotlin's parameter check, which throws before the field is
 * assigned. The text form starts with "SessionDetails(sessionId=" and is built by a helper given
 * the id and a closing parenthesis.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import text.StringUtil;

public final class SessionDetails {

    @NotNull
    public final String sessionId;

    public SessionDetails(@NotNull String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionDetails)) return false;
        SessionDetails other = (SessionDetails) obj;
        if (!Intrinsics.areEqual(this.sessionId, other.sessionId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }

    @Override
    @NotNull
    public final String toString() {
        return StringUtil.appendWithSuffix(new StringBuilder("SessionDetails(sessionId="), this.sessionId, ')');
    }
}
