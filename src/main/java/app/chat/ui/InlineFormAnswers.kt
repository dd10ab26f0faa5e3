package app.chat.ui

import com.zoho.livechat.android.utils.LiveChatUtil
import conversationsremote.ConversationsRemoteDataSource
import kotlinx.coroutines.launch
import scope.AppScope

/** Sends the inline pre-chat form's answers to the form of the chat's conversation on the server. */
internal object InlineFormAnswers {
    @JvmStatic
    fun send(chid: String?, answers: Map<String, Any?>) {
        val conversationId = LiveChatUtil.getChat(chid)?.visitorid ?: return
        val screenName = LiveChatUtil.getScreenName() ?: return
        AppScope.launch {
            ConversationsRemoteDataSource().submitForm(screenName, conversationId, answers).error?.let { LiveChatUtil.log(it.toString()) }
        }
    }
}
