/*
 * Holds resumption state for ChatMessageHandler.updateConversationOnJoin, with text, message and
 * caller slots that this class does not use. On resume invokeSuspend keeps the value in result,
 * sets the sign bit of stateFlags and re-enters updateConversationOnJoin; here owner is the second
 * argument after a leading null, with this last.
 */
package app.chat5;

import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateMessageContinuation extends ContinuationImpl {
    public String text;
    public final ChatMessageHandler owner;
    public Message message;
    public Object result;
    public int stateFlags;
    public ChatMessageHandler caller;

    public UpdateMessageContinuation(ChatMessageHandler handler, Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatMessageHandler.updateConversationOnJoin(null, this.owner, null, null, this);
    }
}
