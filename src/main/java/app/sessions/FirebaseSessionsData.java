/*
 * Value type wrapping one session id that may be null, with equality, hashing and a
 * "FirebaseSessionsData(sessionId=…)" string all derived from that id.
 */
package app.sessions;

public final class FirebaseSessionsData {
    public final String sessionId;

    @Override
    public final int hashCode() {
        String str = this.sessionId;
        // A null id hashes to 0, so every instance holding null gets the same hash code.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }


    @Override
    public final String toString() {
        return un.f_2.r(new StringBuilder("FirebaseSessionsData(sessionId="), this.sessionId, ')');
    }

    public FirebaseSessionsData(String sessionId) {
        this.sessionId = sessionId;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FirebaseSessionsData)) {
            return false;
        }
        return xo.a_2.g(this.sessionId, ((FirebaseSessionsData) obj).sessionId);
    }
}
