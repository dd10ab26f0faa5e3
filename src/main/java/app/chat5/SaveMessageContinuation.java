/*
 * Holds resumption state for ChatMessageHandler.updateConversationFromEntity, with message and
 * caller slots that nothing in this class reads. On resume invokeSuspend saves the incoming value
 * in result, sets the sign bit of stateFlags via Integer.MIN_VALUE and re-enters the static method
 * with owner, a null second argument and itself.
 */
package app.chat5;

import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveMessageContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public MessageEntity message;
    public final ChatMessageHandler owner;
    public ChatMessageHandler caller;

    public SaveMessageContinuation(ChatMessageHandler handler, Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatMessageHandler.updateConversationFromEntity(this.owner, null, this);
    }
}
