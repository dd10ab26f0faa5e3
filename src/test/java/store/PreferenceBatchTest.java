/*
 * Checks the names and types that PreferenceStore chains and PreferenceBatch write into the SDK's
 * preferences file. setUp keeps the raw SharedPreferences so that writes can be checked under
 * literal key names. Other checks read back through PreferenceKey's own getters. A batch is filled
 * with put() and then written by commit, save or apply.
 */
package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;
import app.settings.PreferenceStore;
import keys.PreferenceKey;
import prefs.ChatPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

/** Batched writes land under the key names the code reads directly, and a null removes a key. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceBatchTest {
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppContextHolder.init(application);
        preferences = ChatPreferences.getPreferences();
    }

    @Test
    public void writesUnderTheNamesTheCodeReads() {
        // putBoolean starts a chain, and nothing is checked until commit(true) writes the whole
        // chain.
        PreferenceStore.putBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed, true)
                .putString(PreferenceKey.VisitorEmail, "a@b.c")
                .commit(true);
        // The keys are written under their snake_case names, for example VisitorEmail as
        // "visitor_email".
        assertTrue(preferences.getBoolean("is_campaign_suggestions_subscribed", false));
        assertEquals("a@b.c", preferences.getString("visitor_email", null));
    }

    @Test
    public void aMissingValueReadsAsTheCallersDefault() {
        // Nothing is stored yet, so each read returns exactly the default passed in, whether false
        // or true.
        assertFalse(PreferenceKey.EnableDragDismissing.getBoolean(false));
        assertTrue(PreferenceKey.ShowFeedbackAfterSkip.getBoolean(true));
        // save(false) also persists the value, as the read below shows.
        new PreferenceBatch().put(PreferenceKey.EnableDragDismissing, true).save(false);
        assertTrue(PreferenceKey.EnableDragDismissing.getBoolean(false));
    }

    @Test
    public void anIntegerStaysAnIntAndASetASet() {
        new PreferenceBatch()
                .put(PreferenceKey.KnowledgeBaseRecentlyViewedLimit, 7)
                .put(PreferenceKey.OngoingConversationContextRequestedMessages, new HashSet<>(Collections.singleton("m1")))
                .commit(true);
        // getInt would throw ClassCastException if the 7 had been stored as a long or a string, so
        // this proves it stayed an int.
        assertEquals(7, preferences.getInt("knowledge_base_recently_viewed_limit", 0));
        assertEquals(Collections.singleton("m1"),
                PreferenceKey.OngoingConversationContextRequestedMessages.getValue(null));
    }

    @Test
    public void aNullValueRemovesTheKey() {
        // The value is stored first, so its removal can be observed.
        new PreferenceBatch().put(PreferenceKey.OngoingConversationContextAppStatus, "waiting").commit(true);
        assertTrue(PreferenceKey.OngoingConversationContextAppStatus.isStored());
        PreferenceBatch batch = new PreferenceBatch();
        // The null goes straight into the batch's values map.
        batch.values.put(PreferenceKey.OngoingConversationContextAppStatus, null);
        batch.apply(true);
        assertFalse(PreferenceKey.OngoingConversationContextAppStatus.isStored());
        // Once the key is removed, reads fall back to the caller's default.
        assertEquals("none", PreferenceKey.OngoingConversationContextAppStatus.getString("none"));
    }
}
