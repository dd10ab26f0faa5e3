/*
 * Acts on the view model's current form message and does nothing if there is none. When
 * `Form.Message.b` accepts that message together with the chat's conversation ID, the message held
 * in `messageRef` is added first if `addToMessages` is set, and then `onFormSubmitted` runs.
 * Otherwise the channel's form type chooses between the conversation form and the regular form.
 */
package app.chat4

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlin.jvm.internal.Ref
import app.di.ServiceLocator

internal class FormMessageHandler(
    private val chatScreen: ChatFragment,
    private val addToMessages: Boolean,
    private val messageRef: Ref.ObjectRef<Message>,
    private val chat:SalesIQChat
) {
    internal operator fun invoke() {
        chatScreen.getChatViewModel().currentFormMessage?.apply {
            if (Form.Message.b(chatScreen.getChatViewModel().currentFormMessage, chatScreen.salesIQChat?.convID)) {
                if(addToMessages) {
                    chatScreen.getChatViewModel()
                        .addMessageBlocking(messageRef.element)
                }
                chat.onFormSubmitted(chatScreen)
            } else {
                // The conversation form gets the message from `messageRef`, while the regular form
                // only gets whether the chat was triggered.
                if (ServiceLocator.getChannel()?.formType == Form.Type.Conversation) chatScreen.openConversationForm(messageRef.element) else chatScreen.openForm(chat.isTriggeredChat)
            }
        }
    }
}
