package app.chat.actions

import android.view.View
import androidx.fragment.app.FragmentManager
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope

/*
 * What MessageActionsLoader calls: an option template (MessageOperationData's lazies) copied with
 * the message it acts on, and its label when given; and the sheet shown with the options.
 */

internal fun Any?.copy(stringResourceId: Int? = null, message: Message?): MessageOperationData =
    MessageOperationData.copy(this as MessageOperationData, stringResourceId ?: 0, message, if (stringResourceId == null) 7 else 3)

/** Shows [availableOperations] in the sheet under the tag [chatId] (a lone copy copies at once). */
internal suspend fun CoroutineScope.showOperations(
    availableOperations: ArrayList<MessageOperationData>,
    messageActionsFragment: MessageActionsBottomSheet,
    fragmentManager: FragmentManager,
    chatId: String,
    anchorView: View
) {
    ShowOperationsAction(messageActionsFragment, availableOperations, fragmentManager, chatId, anchorView, null).invoke(this, null)
}
