/*
 * Adapts a two-argument Kotlin callback, a show flag and a message, to rebind one of two message
 * holders. Kind 0 drives a file message holder and any other kind drives an audio message holder,
 * and every call returns Unit.
 */
package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanMessageCallback implements Function2 {
    public final int kind;
    public final BaseMessageHolder owner;

    public BooleanMessageCallback(BaseMessageHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object booleanObj, Object messageObj) {
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                FileMessageViewHolder fileMessageViewHolder = (FileMessageViewHolder) this.owner;
                Boolean canShow = (Boolean) booleanObj;
                Message message = (Message) messageObj;
                // Only the file branch records the message as boundMessage, and it does so even
                // when the flag is false, so later status updates read the newest message.
                fileMessageViewHolder.boundMessage = message;

                // The flag is unboxed here, so it must not be null.
                if (canShow) {
                    fileMessageViewHolder.bindMessage(fileMessageViewHolder.chat, message);
                }
                return result;
            default:
                AudioMessageViewHolder audioMessageViewHolder = (AudioMessageViewHolder) this.owner;
                Boolean canBind = (Boolean) booleanObj;
                Message boundMessage = (Message) messageObj;

                int defaultValue = AudioMessageViewHolder.DEFAULT_VALUE;

                if (canBind) {
                    audioMessageViewHolder.bindMessage(audioMessageViewHolder.chat, boundMessage);
                }
                return result;
        }
    }
}
