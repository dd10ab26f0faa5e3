package sessions

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.ChatSessionHolder
import state.LiveChatState

/**
 * The chat session's repository: hands out the session's state (the one session.ChatSessionHolder
 * holds), read on the IO pool; its frame is app.messages.ProviderContinuation.
 */
object SessionRepository {

    suspend fun getSession(application: Application?): LiveChatState =
        withContext(Dispatchers.IO) { ChatSessionHolder.getSession() }
}
