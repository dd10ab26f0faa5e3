package network

import android.app.Application
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import errorlogsremote.ErrorLogsRemoteDataSource
import local.MessagesLocalDataSource
import messagesdata.ChatRepository
import preferences.PreferenceHelper
import remote.MessagesRemoteDataSource

/** The messages repository over the app's sources, with the tests' local store and feedback filter. */
fun messagesRepository(
    application: Application,
    local: MessagesLocalDataSource,
    chatFilter: (Any?, Any?) -> Any? = { _, _ -> null },
) = ChatRepository(
    application, lazy { Unit }, lazy { Unit }, lazy { ErrorLogsRemoteDataSource() }, lazy { PreferenceHelper(application) },
    lazy { ConversationsLocalDataSource() }, lazy { MessagesRemoteDataSource() }, lazy { local }, chatFilter
)
