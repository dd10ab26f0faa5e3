/*
 * Immutable value describing a chat department: ids and names, availability, engagement, two queue
 * sizes and its communication mode. equals, hashCode and toString all draw on the same eight
 * fields. withCommunicationMode returns a changed copy instead of mutating.
 */
package app.chat;

import communication.CommunicationMode;
import text.StringUtil;

public final class SIQDepartment {
    public final String id;
    public final String name;

    public final Boolean available;

    public final String displayName;

    public final boolean isEngaged;

    public final long queueSize;

    public final long currentQueueSize;

    public final CommunicationMode communicationMode;

    public SIQDepartment(String id, String name, Boolean available, String displayName, boolean isEngaged, long queueSize, long currentQueueSize, CommunicationMode communicationMode) {
        this.id = id;
        this.name = name;
        this.available = available;
        this.displayName = displayName;
        this.isEngaged = isEngaged;
        this.queueSize = queueSize;
        this.currentQueueSize = currentQueueSize;
        this.communicationMode = communicationMode;
    }

    /**
     * Copies every field from department and swaps in only the given mode; the original object is
     * left unchanged.
     */
    public static SIQDepartment withCommunicationMode(SIQDepartment department, CommunicationMode communicationMode) {
        return new SIQDepartment(department.id, department.name, department.available, department.displayName, department.isEngaged, department.queueSize, department.currentQueueSize, communicationMode);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SIQDepartment)) {
            return false;
        }
        SIQDepartment department = (SIQDepartment) obj;
        // Reference fields go through xo.a_2.g and primitives use ==, while communicationMode is
        // compared by identity, so two distinct mode objects never match here.
        return xo.a_2.g(this.id, department.id) && xo.a_2.g(this.name, department.name) && xo.a_2.g(this.available, department.available) && xo.a_2.g(this.displayName, department.displayName) && this.isEngaged == department.isEngaged && this.queueSize == department.queueSize && this.currentQueueSize == department.currentQueueSize && this.communicationMode == department.communicationMode;
    }

    @Override
    public final int hashCode() {
        String str = this.id;
        // Uses the usual 31-multiplier chain in field order, with a null field adding 0 and
        // isEngaged adding 1 or 0; reordering the steps changes every hash.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.name;
        int iHashCode = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool = this.available;
        int iHashCode2 = (iHashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        String str3 = this.displayName;
        int iHashCode3 = (iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        boolean engaged = this.isEngaged;
        int engagedHash = engaged ? 1 : 0;
        // Both queue sizes are folded in through StringUtil.hashLong, currentQueueSize last, then
        // the mode's hash is added without another multiply.
        int queueHash = StringUtil.hashLong(this.currentQueueSize, StringUtil.hashLong(this.queueSize, (iHashCode3 + engagedHash) * 31, 31), 31);
        CommunicationMode communicationMode = this.communicationMode;
        return queueHash + (communicationMode != null ? communicationMode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SIQDepartment(id=" + this.id + ", name=" + this.name + ", available=" + this.available + ", displayName=" + this.displayName + ", isEngaged=" + this.isEngaged + ", queueSize=" + this.queueSize + ", currentQueueSize=" + this.currentQueueSize + ", communicationMode=" + this.communicationMode + ')';
    }

    /**
     * Leaves available and displayName null, isEngaged false and both queue sizes 0;
     * communicationMode is passed to xo.a_2.p only after all fields are set.
     */
    public SIQDepartment(String id, String name, CommunicationMode communicationMode) {
        this(id, name, null, null, false, 0L, 0L, communicationMode);
        xo.a_2.p(communicationMode, "communicationMode");
    }

    /**
     * Uses the same defaults but also leaves id null, so only name and mode carry values.
     */
    public SIQDepartment(String name, CommunicationMode communicationMode) {
        this(null, name, null, null, false, 0L, 0L, communicationMode);
        xo.a_2.p(communicationMode, "communicationMode");
    }
}
