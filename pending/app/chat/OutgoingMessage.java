package app.chat;

import attachment.AttachmentInfo;

public final class OutgoingMessage {

    public String id;
    public String content;

    public String chatId;

    public String messageType;

    /**
     * Boxed, so null means unset, which is distinct from 0.
     */
    public Long time;

    public boolean isRead;

    public boolean isEdited;

    public AttachmentInfo attachment;

    public MessageSendState sendState;
}
