package store;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import keys.PreferenceKey;
import app.settings.PreferenceStore;
import prefs.ChatPreferences;

/**
 * Preference changes gathered by key and written to the SDK's preferences in one edit. A null
 * value removes the key; other values are written by PreferenceStore.writeValue, by their runtime
 * type.
 */
public final class PreferenceBatch {
    public final Map<PreferenceKey, Object> values = new LinkedHashMap<>();

    public PreferenceBatch put(PreferenceKey key, Object value) {
        values.put(key, value);
        return this;
    }

    public PreferenceBatch putString(PreferenceKey key, String value) {
        return put(key, value);
    }

    /**
     * Writes the gathered values: at once when {@code sync} is true, otherwise in the background
     * (the in-memory preferences change at once either way). Returns false when nothing could be
     * written, either for lack of preferences or a failed synchronous write.
     */
    public boolean commit(boolean sync) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        if (preferences == null) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<PreferenceKey, Object> entry : values.entrySet()) {
            if (entry.getValue() == null) {
                editor.remove(entry.getKey().toKey());
            } else {
                PreferenceStore.writeValue(editor, entry.getKey(), entry.getValue());
            }
        }
        if (sync) {
            return editor.commit();
        }
        editor.apply();
        return true;
    }

    public boolean save(boolean sync) {
        return commit(sync);
    }

    public boolean apply(boolean sync) {
        return commit(sync);
    }
}
