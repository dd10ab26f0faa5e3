package dorveno

import app.chat.status.ChatStatus
import app.form.FormType
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the view model about the given form type and availability and reports the answer on the main thread.
 */
internal suspend fun dorveNoOfflineCheck(
    viewModel: DorveNoFormViewModel,
    chatType: FormType,
    availability: ChatStatus,
    onResult: (Boolean) -> Unit
) {
    // The answer from the view model is forwarded unchanged.
    val shouldShowOfflineForm = viewModel.k(chatType, availability, false, null)

    // onResult always runs on the main thread, whatever the caller's dispatcher.
    withContext(Dispatchers.Main) {
        onResult(shouldShowOfflineForm)
    }
}
