/*
 * Loads image messages for a URL through the current state's page loader. Each non-null list is
 * passed to initChatContinuation, and upstream work runs on the IO dispatcher.
 */
package app.chat.actions2

import app.message.MessageType
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun ImageViewerViewModel.loadImageFlow(url: String) {
    val loader = state.value
    val result = loader.loadMessagesPage(null, url, MessageType.Image)
    // On failure nothing is collected and the call simply returns.
    if (result.isSuccess()) {
        (result.data as Flow<List<Message>?>)
            .filterNotNull()
            .flowOn(Dispatchers.IO)
            .collectLatest(initChatContinuation(this@loadImageFlow))
    }
}
