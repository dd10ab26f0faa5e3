package runtime;

/**
 * Kotlin's Intrinsics checks under a borrowed name, with R8's renamed members.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /** areEqual. */
    public static boolean isEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
