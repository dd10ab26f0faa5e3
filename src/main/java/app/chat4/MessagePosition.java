/*
 * Immutable pairing of a chat message entity with its integer position, both fixed at
 * construction.
 */
package app.chat4;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class MessagePosition {

    public final int index;
    public final Message message;

    public MessagePosition(Message message, int index) {
        this.message = message;
        this.index = index;
    }
}
