package bridge;

/**
 * A plugin reply on its way to the main thread: owner is the reply helper (com.belvovia.plugin.f_2)
 * whose result receives the list.
 */
public final class ResultBridge {
    public final Object owner;

    public ResultBridge(Object owner) {
        this.owner = owner;
    }
}
