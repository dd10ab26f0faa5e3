/*
 * Holds resumption state for ChatMessageHandler.updateChatQueue, with message, text and caller
 * slots that this class does not use. When resumed, invokeSuspend records the value in result,
 * sets the Integer.MIN_VALUE bit of stateFlags and calls updateChatQueue(owner, null, null, null,
 * this) again.
 */
package app.chat5;

import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncMessageContinuation extends ContinuationImpl {
    public Message message;
    public final ChatMessageHandler owner;
    public Object result;
    public int stateFlags;
    public ChatMessageHandler caller;
    public String text;

    public SyncMessageContinuation(ChatMessageHandler handler, Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatMessageHandler.updateChatQueue(this.owner, null, null, null, this);
    }
}
