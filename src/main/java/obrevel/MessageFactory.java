/*
 * Fills in the optional arguments of a message-creation call and forwards it to the repository's
 * addMessage, returning whatever that suspend call returns. The caller passes a bitmask, and each
 * set bit replaces one argument with its default before the call.
 */
package obrevel;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.coroutines.Continuation;

import java.util.List;

import app.message.MessageType;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFactory {
    public final MessageCleaner messages;

    public MessageFactory(ChatRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }

    // Parameters whose bit is set in the mask fall back to their defaults
    public static Object createMessage$default(MessageFactory messageFactory, String conversationId, String chatId, String messageId, String content, String comment, MessageType messageType, Message.Attachment attachment, Message.Extras extras, List list, Continuation continuation, int mask) {
        String resolvedComment;
        MessageType resolvedType;
        Message.Attachment resolvedAttachment;
        Message.Extras resolvedExtras;
        List resolvedList;
        // The checked bits are 32 for comment, 64 for message type, 128 for attachment, 256 for
        // extras and 1024 for list; bit 512 and the low bits are ignored. For example, mask 1088
        // (64 + 1024) sends MessageType.Text and a null list and keeps the other passed values.
        if ((mask & 32) != 0) {
            resolvedComment = null;
        } else {
            resolvedComment = comment;
        }
        if ((mask & 64) != 0) {
            // A masked type becomes Text, the only default here that is not null.
            resolvedType = MessageType.Text;
        } else {
            resolvedType = messageType;
        }
        if ((mask & 128) != 0) {
            resolvedAttachment = null;
        } else {
            resolvedAttachment = attachment;
        }
        if ((mask & 256) != 0) {
            resolvedExtras = null;
        } else {
            resolvedExtras = extras;
        }
        if ((mask & 1024) != 0) {
            resolvedList = null;
        } else {
            resolvedList = list;
        }
        // conversationId, chatId, messageId and content are never defaulted. The fixed nulls and
        // falses fill the remaining positions (no retry type: a first send, neither edit nor reply).
        return messageFactory.messages.addMessage(conversationId, chatId, messageId, content, null, resolvedComment, resolvedType, resolvedAttachment, resolvedExtras, null, resolvedList, null, false, false, continuation);
    }
}
