package preferences;

import app.settings.PreferenceStore;
import kotlin.Lazy;
import store.PreferenceBatch;

/** The SDK's preference store as the chat screen's form pieces reach it. */
public final class PreferenceAccess {
    /** The store, made on first use. */
    public static final Lazy holder = PreferenceStore.preferences;

    private PreferenceAccess() {
    }

    public static PreferenceStore getStore() {
        return PreferenceStore.getInstance();
    }

    /** A batch of changes to the store, written by its save. */
    public static PreferenceBatch getEditor() {
        return PreferenceStore.getEditor();
    }
}
