package app.chatapi;

import app.chat.messages2.ChatEndTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Ends the visitor's conversation an operator has taken (the chat screen's end-chat dialog), on
 * its own thread: the chat's end runs through ChatEndTask (the repository's endChat: the chat
 * server closes the conversation named by its server id, [visitorId], and it is stored as the
 * server answers it). [payload] is what the dialog sets (none).
 */
public final class ChatCloseTask extends Thread {
    public String visitorId;
    public Object payload;

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        ChatEndTask task = new ChatEndTask(visitorId, null);
        try {
            kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> task.execute((Continuation<? super Unit>) continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
