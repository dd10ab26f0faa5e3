/*
 * A single shared implementation of CommonPreferences: getInstance creates it under a lock, and
 * the first Application passed fixes the PreferenceHelper it will use, built lazily through
 * AppServiceProvider code 0 on the first getStore. Static reads go straight to PreferenceKey, and
 * writes are collected in PreferenceBatch objects; writeValue copies one typed value into a
 * SharedPreferences.Editor.
 */
package app.settings;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.Lazy;

import preferences.PreferenceHelper;

import keys.PreferenceKey;

import preferencesdomain.CommonPreferences;

import utils.StringUtils;

import appcontext.AppContextHolder;

import store.PreferenceBatch;

public final class PreferenceStore implements CommonPreferences {
    public static PreferenceStore instance;
    public static final Object lock = new Object();
    public final Lazy store;

    /**
     * Picks the editor method by runtime type; a null value or any other type, such as Double,
     * writes nothing. For example, an Integer 5 goes to putInt and 5L to putLong, both under
     * StringUtils.keyName(key).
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
            // The Set is passed on as it is; its elements are not checked to be Strings here.
            editor.putStringSet(StringUtils.keyName(key), (valueObj instanceof Set) ? (Set) valueObj : null);
        }
    }

    /**
     * Building a store does not build the helper; the provider runs on the first getStore.
     */
    public PreferenceStore(Application application) {
        AppServiceProvider provider = new AppServiceProvider(application, 0);
        this.store = kotlin.LazyKt.lazy(provider);
    }

    public final PreferenceHelper getStore() {
        // kotlin.LazyKt.lazy is synchronized by default, so the helper is created once even with
        // concurrent first calls, and every later call returns that same helper.
        return (PreferenceHelper) this.store.getValue();
    }

    /** The one store, made on first use under the lock. */
    public static PreferenceStore getInstance(Application application) {
        // The Application argument only matters for the call that creates the instance; later
        // calls return the existing store whatever they pass.
        synchronized (lock) {
            if (instance == null) {
                instance = new PreferenceStore(application);
            }
            return instance;
        }
    }

    public static PreferenceStore getInstance() {
        // Falls back to the Application held by AppContextHolder.
        return getInstance(AppContextHolder.getApplication());
    }

    /** The one store, as the repository of the SDK's common preferences. */
    public static PreferenceStore getPreferencesRepository() {
        return getInstance();
    }

    /** The data source the repository reads through. */
    public final PreferenceHelper getCommonLocalDataSource() {
        return getStore();
    }

    public final PreferenceHelper getBackend() {
        // Same helper as getCommonLocalDataSource.
        return getStore();
    }

    /** The one store, for callers that hold it as a Lazy. */
    public static final Lazy preferences = kotlin.LazyKt.lazy(() -> getInstance());

    /** The key's stored value as it is now (null when none), held as a Lazy that is already read. */
    public final Lazy get(PreferenceKey key) {
        // The value is read now, not on first access, so a later change to the key is not
        // reflected in the returned Lazy.
        return kotlin.LazyKt.lazyOf(key.getValue(null));
    }

    /** A batch holding one change; nothing is written until it is committed or saved. */
    public static PreferenceBatch put(PreferenceKey key, Object value) {
        return new PreferenceBatch().put(key, value);
    }

    public static PreferenceBatch putBoolean(PreferenceKey key, boolean value) {
        // Boxes the boolean and delegates to put.
        return put(key, value);
    }

    public static PreferenceBatch editor() {
        // Each call returns a new, separate PreferenceBatch object.
        return new PreferenceBatch();
    }

    /**
     * edit and getEditor are aliases for editor.
     */
    public static PreferenceBatch edit() {
        return editor();
    }

    public static PreferenceBatch getEditor() {
        return editor();
    }

    public static Object getValue(PreferenceKey key, Object defaultValue) {
        // These static reads use PreferenceKey directly and never call getStore, so they do not
        // trigger creation of the helper.
        return key.getValue(defaultValue);
    }

    public static boolean getBoolean(PreferenceKey key, boolean defaultValue) {
        return key.getBoolean(defaultValue);
    }

    public static String getString(PreferenceKey key, String defaultValue) {
        return key.getString(defaultValue);
    }

    public static boolean contains(PreferenceKey key) {
        // True when PreferenceKey.isStored reports a stored value; no default is involved.
        return key.isStored();
    }
}
