/*
 * Mutable record of a message being sent: ids, content, type, time, read and edit flags,
 * attachment and send state.
 */
package app.chat;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class OutgoingMessage {

    public String id;
    public String content;

    public String chatId;

    public String messageType;

    public Long time;

    public boolean isRead;

    public boolean isEdited;

    public Message.Attachment attachment;

    public MessageSendState sendState;
}
