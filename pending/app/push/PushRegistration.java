/*
 * Immutable value pairing a push registration id with its status, both fixed in the constructor
 * and read back through getters.
 */
package app.push;

public final class PushRegistration {

    private final String id;
    private final ug.l_2 status;

    public PushRegistration(String id, ug.l_2 status) {
        xo.a_2.p(status, "status");
        this.id = id;
        this.status = status;
    }

    public final String getId() {
        return this.id;
    }

    public final ug.l_2 getStatus() {
        return this.status;
    }
}
