package app.settings;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.Lazy;

import app.preferences.PreferenceHelper;

import keys.PreferenceKey;

import app.preferences.store.PreferenceStorage;

import app.util.StringUtils;

public final class PreferenceStore implements PreferenceStorage {
    public static PreferenceStore instance;
    public static final Object lock = new Object();
    public final Lazy store;

    /**
     * Writes by runtime type; null and unsupported types are skipped without error. An Integer
     * goes in as an int, so it must be read back with getInt, not getLong.
     */
    public static final void writeValue(SharedPreferences.Editor editor, PreferenceKey key, Object valueObj) {
        if (valueObj instanceof Boolean) {
            editor.putBoolean(StringUtils.keyName(key), (Boolean) valueObj);
        } else if (valueObj instanceof Integer) {
            editor.putInt(StringUtils.keyName(key), ((Number) valueObj).intValue());
        } else if (valueObj instanceof Long) {
            editor.putLong(StringUtils.keyName(key), ((Number) valueObj).longValue());
        } else if (valueObj instanceof String) {
            editor.putString(StringUtils.keyName(key), (String) valueObj);
        } else if (valueObj instanceof Float) {
            editor.putFloat(StringUtils.keyName(key), ((Number) valueObj).floatValue());
        } else if (valueObj instanceof Set) {
            editor.putStringSet(StringUtils.keyName(key), (valueObj instanceof Set) ? (Set) valueObj : null);
        }
    }

    /**
     * Getter 0 makes the wrapped provider produce the PreferenceHelper that getStore casts back.
     */
    public PreferenceStore(Application application) {
        AppServiceProvider provider = new AppServiceProvider(application, 0);
        this.store = kotlin.LazyKt.lazy(provider);
    }

    public final PreferenceHelper getStore() {
        return (PreferenceHelper) this.store.getValue();
    }
}
