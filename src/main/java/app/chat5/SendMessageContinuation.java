/*
 * Holds resumption state for ChatMessageHandler.handleProactiveMessage. Unlike the sibling
 * continuations it stores the resumed value in value and leaves result untouched. invokeSuspend
 * then sets the Integer.MIN_VALUE bit of stateFlags and calls handleProactiveMessage(owner, null,
 * this). The chat, conversation, attachment, sender, message, preferences, payload and chatId
 * slots are neither read nor written in this class.
 */
package app.chat5;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.Serializable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMessageContinuation extends ContinuationImpl {
    public Object chat;
    public Object conversation;
    public Object attachment;
    public Object sender;
    public Object value;
    public int stateFlags;
    public Message message;
    public Object result;
    public final ChatMessageHandler owner;
    public SharedPreferences preferences;
    public Serializable payload;
    public String chatId;

    public SendMessageContinuation(ChatMessageHandler handler, Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatMessageHandler.handleProactiveMessage(this.owner, null, this);
    }
}
