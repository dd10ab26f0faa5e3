package app.viewmodel

import android.content.Intent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.viewmodels.SalesIQViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the channel allows one live chat at a time only (FabVisibilityUpdater's check). */
class OfflineCheckLambda : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = LiveChatUtil.isMultipleChatsDisabled()
}

/** Whether the visitor has an open chat (FabVisibilityUpdater's check). */
class HasOpenChatsLambda : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        LiveChatUtil.getAllOpenChatIds(app.chat.adapter.ConversationType.Chat).isNotEmpty()
}

/**
 * The FAB's call start's end: the chat screen opens on the chat, from the application. While the
 * operators take no calls it is the new chat's screen, where the visitor reaches them by chat
 * ([message], its question, is already scheduled); once the call started, the call's chat
 * (LauncherUtils.initiateCall gave it the call's ids).
 */
class ChatMessagesLambda(
    private val chat: SalesIQChat,
    private val viewModel: SalesIQViewModel,
    @Suppress("unused") private val message: Message?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        val application = viewModel.getApplication<android.app.Application>()
        application.startActivity(Intent(application, ChatActivity::class.java)
            .putExtra("chid", chat.chid)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The FAB's call started: the same opening of the chat screen, under the name ChatStarter gives it there. */
typealias ChatCreatedLambda = ChatMessagesLambda
