package app.launch;

import android.content.Intent;

import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails;

import triggers.TriggerManager;

/**
 * Readies the chat screen's intent for a chat that waits for its attender: the waiting details
 * are kept under the intent's chat id (where the chat screen reads them, as a triggered chat's
 * are) and a reopened chat is marked so.
 */
public final class ChatIntentHelper {
    private ChatIntentHelper() {
    }

    public static void putWaitingChatDetails(Intent intent, boolean shouldReopen, WaitingChatDetails details) {
        if (shouldReopen) {
            intent.putExtra("should_reopen_chat", true);
        }
        String chatId = intent.getStringExtra("chid");
        if (details != null && chatId != null) {
            TriggerManager.INSTANCE.saveWaitingChatDetails(chatId, details);
        }
    }
}
