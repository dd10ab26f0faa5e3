package app.preferences.store;

/** The kind of object app.settings.PreferenceStore is; the code calls nothing through it. */
public interface PreferenceStorage {
}
