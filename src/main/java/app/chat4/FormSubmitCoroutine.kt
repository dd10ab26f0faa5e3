/*
 * Finishes a send once its outcome is known. The result goes to the optional callback first. On
 * failure it shows the error toast and stops. On success it clears the draft and input, saves the
 * draft on the IO dispatcher, then either submits the text as a form value or sends it as a reply.
 * The BooleanRef and ObjectRefs are shared mutable holders, so the message can be replaced here
 * before it is used.
 */
package app.chat4

import com.zoho.livechat.android.modules.common.domain.entities.Form
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastHelper as ToastUtil
internal suspend fun formSubmitCoroutine(
    onResult: (Function1<Boolean, Unit>?), result: BooleanRef,
    fragment: ChatFragment, isFormMode: Boolean, message: ObjectRef<String?>, errorMessage: ObjectRef<String?>
) {

    onResult?.invoke(result.element)
    if (!result.element) {
        errorMessage.element?.let { ToastUtil.showToast(0, it) }
        return
    }
    fragment.chat?.draft = ""
    if (isFormMode) {
        val currentFormMessage = fragment.getChatViewModel().getCurrentFormMessage()
        if (Form.Message.b(currentFormMessage, fragment.chat?.convID)) {
            if (fragment.chat?.departmentName != null && fragment.chat?.departmentName?.isNotEmpty() == true) {
                val formChoiceSelectedMessage = fragment.createMessage(
                    fragment.chat, message.element
                )
                if (formChoiceSelectedMessage != null) {
                    fragment.getChatViewModel().addMessageAsync(
                        formChoiceSelectedMessage,
                        fragment.getFirstVisibleIndex() == 0
                    )
                }
                // The department name is what gets submitted below
                message.element = fragment.chat?.departmentName
            }
        }
    }
    withContext(Dispatchers.IO) { saveDraftCoroutine(fragment) }
    fragment.chatViewHolder.messageInput.setText("")
    // A null message sends nothing, but the draft and input field have already been cleared by
    // this point.
    message.element?.let { text ->
        if (isFormMode) {
            fragment.submitInputCardValue(text)
        } else {
            fragment.sendRespondedMessage(text, null)
        }
    }
}
