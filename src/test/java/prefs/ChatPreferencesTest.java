package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appcontext.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The open-chat record that pushes and read receipts check, and pixel sizes from dp. */
@RunWith(RobolectricTestRunner.class)
public class ChatPreferencesTest {
    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void closingAChatKeepsItsIdButNotTheOpenFlag() {
        ChatPreferences.updateOpenChat("c1", true);
        assertTrue(ChatPreferences.getOpenChat().isOpen);
        assertEquals("c1", ChatPreferences.session().chatId);
        ChatPreferences.setChatFlag("c1", false);
        assertFalse(ChatPreferences.getOpenChat().isOpen);
        assertEquals("c1", ChatPreferences.getOpenChat().chatId);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpAreRoundedToWholePixels() {
        assertEquals(8, ChatPreferences.dpToPx(4f));
        assertEquals(1, ChatPreferences.dpToPx(0.4f));
        assertEquals(0, ChatPreferences.dpToPx(0.2f));
    }
}
