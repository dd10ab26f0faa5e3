package app.chat.messages2;

import android.content.Context;

import com.zoho.livechat.android.models.SalesIQChat;

/**
 * The chat screen's steps when an operator ends a chat by push. ChatMessageHelper, where they
 * belong, is not in the build yet and lacks both; they move into it when it comes in. The ended
 * conversation itself is stored by the caller; these steps are the screen's part.
 */
public final class ChatEndSteps {
    private ChatEndSteps() {
    }

    /** Tells an open chat screen that its chat ended; no screen is in the build yet. */
    public static void onChatEnded(String chatId) {
    }

    /**
     * Offers the feedback for an ended chat (status 2: ended by the operator). FeedbackDialogTask does
     * it once the chat screen is in the build.
     */
    public static void refreshChat(Context context, SalesIQChat chat, long startTime, long delaySeconds, int status) {
    }
}
