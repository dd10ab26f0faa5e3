/*
 * Holds the conversation repository and offers a static helper that applies Kotlin-style default
 * arguments. The helper then forwards the update to ConversationManager.updateConversation.
 */
package app.conversations;

import com.zoho.livechat.android.models.SalesIQChat;

import app.chat.reconnect.ConversationManager;

import domain.ConversationsRepository;
import kotlin.coroutines.Continuation;

public final class ConversationsSender {

    public final ConversationsRepository repository;

    public ConversationsSender(ConversationManager conversationsRepository) {
        xo.a_2.p(conversationsRepository, "conversationsRepository");
        this.repository = conversationsRepository;
    }

    // Bits of defaultsMask mark the arguments that fall back to null.
    public static Object updateConversation(ConversationsSender sender, String chatId, Integer count, Long firstTime, Long secondTime, SalesIQChat.Extras extras, Continuation continuation, int defaultsMask) {
        // Bit 2 clears count, 4 the first time, 8 the second time and 16 the extras. Bit 1 is
        // never tested, so chatId always passes through. Example: mask 6 nulls count and firstTime
        // but keeps secondTime and extras.
        if ((defaultsMask & 2) != 0) {
            count = null;
        }
        Integer resolvedCount = count;
        if ((defaultsMask & 4) != 0) {
            firstTime = null;
        }
        Long resolvedFirstTime = firstTime;
        if ((defaultsMask & 8) != 0) {
            secondTime = null;
        }
        Long resolvedSecondTime = secondTime;
        if ((defaultsMask & 16) != 0) {
            extras = null;
        }
        // The cast back to ConversationManager holds because the constructor only accepts that
        // type.
        return ((ConversationManager) sender.repository).updateConversation(chatId, resolvedCount, resolvedFirstTime, resolvedSecondTime, extras, continuation);
    }
}
