/*
 * A session is identified by a string id, an optional holder of a platform log session id, and a
 * fresh private object. That object is new for each instance and is part of equals and hashCode.
 * So two separately built keys are never equal, even when their id and holder match, and an
 * instance equals only itself.
 */
package app.events;

import android.media.metrics.LogSessionId;

import java.util.Objects;

public final class SessionKey {
    public final String sessionId;
    public final SessionIdHolder sessionIdHolder;
    public final Object identity;

    static {
        // One instance is built when the class loads, chosen by platform level: the string-only
        // form below API 31, otherwise the form with an unset holder. The instance is not kept.
        if (util.Util.SDK_INT < 31) {
            new SessionKey("");
        } else {
            new SessionKey(SessionIdHolder.UNSET, "");
        }
    }

    public SessionKey(String str) {
        com.bumptech.glide.c_2.A(util.Util.SDK_INT < 31);
        this.sessionId = str;
        // This form has no holder, so equals and hashCode treat the holder as null.
        this.sessionIdHolder = null;
        this.identity = new Object();
    }

    public SessionKey(LogSessionId logSessionId, String str) {
        this(new SessionIdHolder(logSessionId), str);
    }

    public SessionKey(SessionIdHolder sessionIdHolder, String str) {
        this.sessionIdHolder = sessionIdHolder;
        this.sessionId = str;
        this.identity = new Object();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionKey)) {
            return false;
        }
        SessionKey other = (SessionKey) obj;
        if (Objects.equals(this.sessionId, other.sessionId) && Objects.equals(this.sessionIdHolder, other.sessionIdHolder) && Objects.equals(this.identity, other.identity)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        Object[] values = new Object[3];
        values[0] = this.sessionId;
        values[1] = this.sessionIdHolder;
        values[2] = this.identity;
        // The hash covers the same three fields that equals compares.
        return Objects.hash(values);
    }
}
