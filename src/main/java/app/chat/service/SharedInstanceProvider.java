/*
 * Returns one shared ChatDataStore as a no-argument function. The first invoke creates the store
 * and stores it in ChatDataStore.instance, and later calls return that same store.
 */
package app.chat.service;

import app.chat.data.ChatDataStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharedInstanceProvider extends Lambda implements Function0 {
    public static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider(0);

    // Lazily creates the shared store instance under its lock.
    @Override
    public final Object invoke() {
        ChatDataStore dataStore;
        // Checking and assigning under ChatDataStore.LOCK keeps two concurrent callers from each
        // creating a store.
        synchronized (ChatDataStore.LOCK) {
            dataStore = ChatDataStore.instance;
            if (dataStore == null) {
                dataStore = new ChatDataStore();
                ChatDataStore.instance = dataStore;
            }
        }
        return dataStore;
    }

    /**
     * The arity goes to Lambda. INSTANCE passes 0, matching Function0.
     */
    public SharedInstanceProvider(int arity) {
        super(arity);
    }
}
