package preferences;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Locale;
import java.util.TimeZone;

import appcontext.AppContextHolder;
import json.GsonProvider;
import keys.PreferenceKey;
import prefs.ChatPreferences;

/**
 * The SDK's preferences as a data source: typed reads of the SDK's preferences file and of the
 * channel settings stored in it as JSON text ("android_channel"). Reads handed back as a
 * SalesIQResult fail (instead of throwing) while no application is set. Every helper reads the
 * same file; the Java callers use the static members, the Kotlin ones a helper instance.
 */
public final class PreferenceHelper {
    /** The shared helper. */
    public static final PreferenceHelper INSTANCE = new PreferenceHelper();
    public static final PreferenceHelper instance = INSTANCE;

    private PreferenceHelper() {
    }

    /** A helper for the application; sets it as the SDK's application when none is set yet. */
    public PreferenceHelper(Application application) {
        useApplication(application);
    }

    public static PreferenceHelper getInstance(Application application) {
        useApplication(application);
        return INSTANCE;
    }

    private static void useApplication(Application application) {
        if (application != null && AppContextHolder.getAppContext() == null) {
            AppContextHolder.init(application);
        }
    }

    /** The SDK's preferences; throws while no application is set. */
    private static SharedPreferences preferences() {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        if (preferences == null) {
            throw new IllegalStateException("The SDK's preferences are not available yet");
        }
        return preferences;
    }

    private static String storedString(String key) {
        SharedPreferences preferences = ChatPreferences.getPreferences();
        return preferences != null ? preferences.getString(key, null) : null;
    }

    /**
     * The stored value whatever its type (null when none). With {@code catching}, a failed read
     * gives a failure result; without, it throws.
     */
    public static SalesIQResult<Object> read(String key, boolean catching) {
        try {
            return SalesIQResult.success(preferences().getAll().get(key));
        } catch (RuntimeException e) {
            if (!catching) {
                throw e;
            }
            return SalesIQResult.failure(e);
        }
    }

    public SalesIQResult<Boolean> contains(String key) {
        try {
            return SalesIQResult.success(preferences().contains(key));
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    /** The stored string; a value stored under another type fails. */
    public SalesIQResult<String> getString(String key) {
        try {
            return SalesIQResult.success(preferences().getString(key, null));
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    public static SalesIQResult<String> getString(PreferenceHelper helper, String key) {
        return helper.getString(key);
    }

    /** Removes the key at once (written in the background). */
    public SalesIQResult<Object> remove(String key) {
        try {
            preferences().edit().remove(key).apply();
            return SalesIQResult.success();
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    public SalesIQResult<Boolean> getBoolean(String key, boolean defaultValue) {
        try {
            return SalesIQResult.success(preferences().getBoolean(key, defaultValue));
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    public SalesIQResult<Long> getLong(String key, long defaultValue) {
        try {
            return SalesIQResult.success(preferences().getLong(key, defaultValue));
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    public SalesIQResult<Object> getPreference(PreferenceKey key) {
        return read(key.toKey(), true);
    }

    /** The channel settings as stored at start-up; null when none are stored or they don't parse. */
    public static JsonObject getConfig() {
        String json = storedString("android_channel");
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The knowledge base's article settings: the channel's resources.article; null when absent. */
    public static JsonObject getResourceConfig() {
        JsonObject resources = child(getConfig(), "resources");
        return child(resources, "article");
    }

    private static JsonObject child(JsonObject parent, String name) {
        JsonElement element = parent != null ? parent.get(name) : null;
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** Whether the channel sends read receipts (its read_receipt setting); false when unset. */
    public static boolean isReadAllowed() {
        JsonObject config = getConfig();
        JsonElement element = config != null ? config.get("read_receipt") : null;
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }

    public boolean isReadReceiptsEnabled() {
        return isReadAllowed();
    }

    /** The portal's screen name, which the server's paths and file URLs carry as the account. */
    public static String getAccountId() {
        return LiveChatUtil.getScreenName();
    }

    public String getScreenName() {
        return LiveChatUtil.getScreenName();
    }

    /** The visitor's id from registration, which the visitor's own messages carry. */
    public String getVisitorId() {
        return LiveChatUtil.getAnnonID();
    }

    public String getZuid() {
        return getVisitorId();
    }

    public String getDisplayName() {
        return LiveChatUtil.getVisitorName();
    }

    public String getVisitorName() {
        return LiveChatUtil.getVisitorName();
    }

    /** The id the real-time channel knows the visitor by: the registration id. */
    public String getVisitorWmsId() {
        return getVisitorId();
    }

    public String getAppId() {
        return LiveChatUtil.getAppID();
    }

    /** The device's language (e.g. "en"), sent with new conversations. */
    public String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /** The device's time zone id (e.g. "Asia/Riyadh"). */
    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /** The sign-in token of a signed-in visitor's first transcript load; null when none is stored. */
    public String getZldt() {
        return storedString("zldt");
    }

    /** The widget's code, which the form calls' paths carry: the portal's screen name. */
    public String getWidgetCode() {
        return LiveChatUtil.getScreenName();
    }

    /** The visitor's session id. */
    public String getSid() {
        return LiveChatUtil.getSID();
    }

    /** The SDK's preferences file (the name is the key about to be written; all keys share one file). */
    public SharedPreferences getPreferences(String name) {
        return preferences();
    }

    public SalesIQResult<Object> putString(PreferenceKey key, String value) {
        return putString(key.toKey(), value);
    }

    /** Stores the string (a null value removes the key), written in the background. */
    public SalesIQResult<Object> putString(String key, String value) {
        try {
            preferences().edit().putString(key, value).apply();
            return SalesIQResult.success();
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    public SalesIQResult<Object> putBoolean(String key, boolean value) {
        try {
            preferences().edit().putBoolean(key, value).apply();
            return SalesIQResult.success();
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    /** The visitor's sign-in (JWT) access token, null while the visitor is not signed in. */
    public String getAuthToken() {
        return getString(PreferenceKey.JwtAccessToken, null).getData();
    }

    public SalesIQResult<String> getString(PreferenceKey key, String defaultValue) {
        try {
            return SalesIQResult.success(preferences().getString(key.toKey(), defaultValue));
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    /** A copy of the stored set (null when none), so the caller may change it. */
    public SalesIQResult<java.util.Set<String>> getStringSet(PreferenceKey key) {
        try {
            java.util.Set<String> set = preferences().getStringSet(key.toKey(), null);
            return SalesIQResult.success(set != null ? new java.util.HashSet<>(set) : null);
        } catch (RuntimeException e) {
            return SalesIQResult.failure(e);
        }
    }

    /**
     * The channel settings as stored at start-up ("android_channel"), as JSON: the status messages
     * are read from it (its "chat" object's "waiting_message"). Null when none are stored or they
     * don't parse.
     */
    public JsonObject getStatusMessagesJson() {
        String json = storedString("android_channel");
        if (json == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            LiveChatUtil.log(e);
            return null;
        }
    }

    /** The channel settings as stored at start-up ("android_channel"); null when none are stored or they don't parse. */
    public Channel getChannel() {
        String json = storedString("android_channel");
        if (json == null) {
            return null;
        }
        try {
            return GsonProvider.gson.fromJson(json, Channel.class);
        } catch (RuntimeException e) {
            LiveChatUtil.log(e);
            return null;
        }
    }

    // The knowledge base's screens.

    /** How many recently viewed articles the knowledge base lists (the app's setRecentlyViewedCount); null when unset. */
    public static Integer getStoredValue() {
        Object value = read(PreferenceKey.KnowledgeBaseRecentlyViewedLimit.toKey(), false).getData();
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : null;
    }
}
