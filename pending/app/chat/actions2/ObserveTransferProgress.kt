/*
 * Narrows the repository's per-chat transfer-progress map flow to the entry for one chat. It
 * passes each changed value to the view model's progress handler, and collectLatest cancels any
 * unfinished handling when a newer value arrives.
 */
package app.chat.actions2

import com.bumptech.glide.R0
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ChatViewModel.observeTransferProgress(chatId: String) {
    val repository = getMessageDataTransferProgressUseCase.repository
    // Failures while building the progress flow are only logged
    val result = runCatching {
        // A chat missing from the map yields null, which is still emitted.
        repository.messageDataTransferProgress.map { it[chatId] }
    }.onFailure { LiveChatUtil.log(it) }.R0()
    if (result.isSuccess()) {
        result.data()
            .distinctUntilChanged { old, new -> old == new }
            .collectLatest(transferProgressUpdateLambda(this@observeTransferProgress))
    }
}
