// Stand-in for the first commit's app/receiver2/ObjectWrapper (a grab-bag of merged library callbacks, still in pending/): only its wrapped target is read.
package app.receiver2;

/** A callback wrapping one target. */
public class ObjectWrapper {
    public final Object target;

    public ObjectWrapper(int kind, Object target) {
        this.target = target;
    }

    /** A window's decor view, for the insets helpers. */
    public ObjectWrapper(Object target) {
        this.target = target;
    }
}
