/*
 * Immutable record of one session event: session id, first session id, session index, event
 * timestamp, data collection status, installation id and auth token. equals compares all seven
 * fields and hashCode combines the same seven, so instances that are equal hash alike.
 */
package app.sessions;

import com.google.firebase.sessions.DataCollectionStatus;

public final class SessionInfo {
    public final DataCollectionStatus dataCollectionStatus;
    public final long eventTimestampUs;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;
    public final String firstSessionId;
    public final String sessionId;
    public final int sessionIndex;

    @Override
    public final int hashCode() {
        // The hash starts at sessionId.hashCode() * 31 and folds in the other fields through
        // un.f_2 helpers, each with factor 31. The token's hash is added last. sessionId,
        // dataCollectionStatus and firebaseAuthenticationToken are dereferenced directly, so they
        // must be non-null when this runs.
        return this.firebaseAuthenticationToken.hashCode() + un.f_2.m(this.firebaseInstallationId, (this.dataCollectionStatus.hashCode() + un.f_2.l(this.eventTimestampUs, un.f_2.k(this.sessionIndex, un.f_2.m(this.firstSessionId, this.sessionId.hashCode() * 31, 31), 31), 31)) * 31, 31);
    }


    @Override
    public final String toString() {
        // The output lists all seven fields in declaration order, for example
        // SessionInfo(sessionId=a, firstSessionId=a, sessionIndex=0, …,
        // firebaseAuthenticationToken=t).
        StringBuilder sb = new StringBuilder("SessionInfo(sessionId=");
        sb.append(this.sessionId);
        sb.append(", firstSessionId=");
        sb.append(this.firstSessionId);
        sb.append(", sessionIndex=");
        sb.append(this.sessionIndex);
        sb.append(", eventTimestampUs=");
        sb.append(this.eventTimestampUs);
        sb.append(", dataCollectionStatus=");
        sb.append(this.dataCollectionStatus);
        sb.append(", firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        return un.f_2.r(sb, this.firebaseAuthenticationToken, ')');
    }

    /**
     * Only sessionId and firstSessionId are passed to xo.a_2.p, each with its own name. The other
     * five values are stored exactly as given.
     */
    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs, DataCollectionStatus dataCollectionStatus, String firebaseInstallationId, String firebaseAuthenticationToken) {
        xo.a_2.p(sessionId, "sessionId");
        xo.a_2.p(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) obj;
        if (!xo.a_2.g(this.sessionId, sessionInfo.sessionId)) {
            return false;
        }
        if (!xo.a_2.g(this.firstSessionId, sessionInfo.firstSessionId)) {
            return false;
        }
        if (this.sessionIndex != sessionInfo.sessionIndex) {
            return false;
        }
        if (this.eventTimestampUs != sessionInfo.eventTimestampUs) {
            return false;
        }
        if (!xo.a_2.g(this.dataCollectionStatus, sessionInfo.dataCollectionStatus)) {
            return false;
        }
        if (!xo.a_2.g(this.firebaseInstallationId, sessionInfo.firebaseInstallationId)) {
            return false;
        }
        if (!xo.a_2.g(this.firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken)) {
            return false;
        }
        return true;
    }
}
