/*
 * Covers how PreferenceHelper reads the SDK's preferences file. setUp gives AppContextHolder the
 * Robolectric application and keeps the same SharedPreferences the helper reads, so the test's
 * commits are what the helper sees. The first test shows that the channel getters depend only on
 * the JSON stored under "android_channel". The second shows that results wrap the stored value and
 * report success, and that a type mismatch reports failure.
 */
package preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import app.settings.PreferenceStore;
import appcontext.AppContextHolder;
import keys.PreferenceKey;
import prefs.ChatPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The helper reads the stored channel settings and the SDK's preferences file, and the store
 * hands out that helper.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceHelperTest {
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppContextHolder.init(application);
        preferences = ChatPreferences.getPreferences();
    }

    @Test
    public void channelSettingsComeFromTheStoredChannel() {
        // Nothing is stored under "android_channel" yet, so there is no config and read receipts
        // are off.
        assertNull(PreferenceHelper.getConfig());
        assertFalse(PreferenceHelper.isReadAllowed());
        // commit() writes synchronously, so the getters below already see the new JSON.
        preferences.edit().putString("android_channel", "{\"read_receipt\":true,"
                + "\"message_actions\":{\"enabled\":true},"
                + "\"resources\":{\"article\":{\"allow_likes\":true}}}").commit();
        assertTrue(PreferenceHelper.getConfig().getAsJsonObject("message_actions").get("enabled").getAsBoolean());
        // The resource config is the "article" object inside "resources", which is where
        // allow_likes sits.
        assertTrue(PreferenceHelper.getResourceConfig().get("allow_likes").getAsBoolean());
        // The channel's read_receipt being true is what turns this on.
        assertTrue(PreferenceHelper.isReadAllowed());
    }

    @Test
    public void resultsCarryTheStoredValuesAndTypeMismatchesFail() {
        // "screenname" is stored as an int so that the string read below meets a type mismatch.
        preferences.edit().putString("jwt_access_token", "true").putInt("screenname", 3).commit();
        PreferenceHelper helper = PreferenceStore.getInstance().getStore();
        // The store hands out the single shared helper, not a new one.
        assertSame(PreferenceHelper.INSTANCE, helper);
        assertEquals(Boolean.TRUE, helper.contains("jwt_access_token").getData());
        assertEquals("true", PreferenceHelper.getString(helper, "jwt_access_token").getData());
        // PreferenceKey.JwtAccessToken names the same "jwt_access_token" entry that the string
        // read above used.
        assertEquals("true", helper.getPreference(PreferenceKey.JwtAccessToken).getData());
        // An int stored under the key is not converted to text; the result is a failure.
        assertFalse(PreferenceHelper.getString(helper, "screenname").isSuccess());
        // A key that was never written gives back the caller's default, true, as successful data.
        assertEquals(Boolean.TRUE, helper.getBoolean("show_feedback_after_skip", true).getData());
    }
}
