/*
 * A static lock object and a static instance field that starts null; nothing in this class assigns
 * instance or uses lock.
 */
package util.sync;

public final class SharedInstance {
    public static final Object lock = new Object();
    public static SharedInstance instance;
}
