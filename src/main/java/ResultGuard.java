/**
 * A check on a successful result's value (ChatStarter's started call): it must be there.
 */
public final class ResultGuard {
    private ResultGuard() {
    }

    public static void check(Object value) {
        if (value == null) {
            throw new IllegalStateException("A successful result holds no value");
        }
    }
}
