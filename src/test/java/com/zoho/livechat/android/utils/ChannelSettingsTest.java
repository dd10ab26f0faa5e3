/*
 * Stores channel settings JSON in the preferences under android_channel and checks what
 * LiveChatUtil reports from them. Each assertion reflects the settings stored just before it.
 * Conversations saved in a test stay in the store for the rest of that test, and the multiple-chat
 * checks depend on them.
 */
package com.zoho.livechat.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.chat.adapter.ConversationType;
import appcontext.AppContextHolder;
import com.zoho.livechat.android.models.SalesIQChat;
import livechat.startup.ConversationStore;
import prefs.ChatPreferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored channel's rules that starting a chat branches on, read back as LiveChatUtil reports them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingsTest {
    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    private static void storeChannel(String json) {
        ChatPreferences.getPreferences().edit().putString("android_channel", json).commit();
    }

    @Test
    public void anOpenChatBlocksAnotherOnlyWhenMultipleChatsAreOff() {
        storeChannel("{\"allow_multiple_live_chat\":false}");
        // Multiple chats are off, but no chat is open yet, so nothing is restricted.
        assertFalse(LiveChatUtil.isMultipleChatRestricted());

        SalesIQChat waiting = new SalesIQChat("ack1", "chat1", "conv1", 100L, 1, null);
        ConversationStore.syncConversation(waiting);
        ConversationStore.syncConversation(new SalesIQChat("ack2", "chat2", "conv2", 200L, 2, ConversationType.Call));
        ConversationStore.syncConversation(new SalesIQChat("ack3", "chat3", "conv3", 300L, 4, ConversationType.Chat));
        // Newest first; ended chats are not open; a chat stored without a type counts as a chat.
        assertEquals(Arrays.asList("chat2", "chat1"), LiveChatUtil.getAllOpenChatIds());
        assertEquals(Arrays.asList("chat1"), LiveChatUtil.getAllOpenChatIds(ConversationType.Chat));
        // Only chat2 is reported as connected, even though chat1 is open too.
        assertEquals(Arrays.asList("chat2"), LiveChatUtil.getConnectedChatIds());
        // Open chats now exist and the setting is still false, so the restriction applies.
        assertTrue(LiveChatUtil.isMultipleChatRestricted());

        storeChannel("{\"allow_multiple_live_chat\":true}");
        // Turning the setting on lifts the restriction although both chats are still open.
        assertFalse(LiveChatUtil.checkMultipleChatRestriction());
    }

    @Test
    public void chatConsentIsRequiredOnlyWithGdprOnAndConfigTwo() {
        // Both conditions hold here, so consent is required; the policy URL is read from the same
        // portal_config object.
        storeChannel("{\"portal_config\":{\"isgdprenabled\":true,\"chatprivacyconfig\":2,\"chatprivacypolicyurl\":\"https://x/p\"}}");
        assertTrue(LiveChatUtil.requireChatGDPRConsent());
        assertEquals("https://x/p", LiveChatUtil.getChatConsentPolicyUrl());

        storeChannel("{\"portal_config\":{\"isgdprenabled\":true,\"chatprivacyconfig\":1}}");
        assertFalse(LiveChatUtil.requireChatGDPRConsent());
        storeChannel("{\"portal_config\":{\"isgdprenabled\":false,\"chatprivacyconfig\":2}}");
        // With GDPR off, the config is reported as 0 although 2 is stored, and consent is not
        // required.
        assertEquals(0, LiveChatUtil.getChatConsentConfig());
        assertFalse(LiveChatUtil.requireChatGDPRConsent());
    }
}
