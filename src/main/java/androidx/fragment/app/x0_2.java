package androidx.fragment.app;

/**
 * A callback type under the short name R8 left it, which {@code app.activity.TaggedCallback}
 * implements; the code calls none of its members.
 */
public interface x0_2 {
}
