package articles

import livechat.LiveChatModule
import utils.StringUtils
import java.util.Hashtable

/** Keeps a stored chat's place in the queue as a chat update push tells it (ChatUpdateCoroutine). */
object ArticlesFragment {
    /** The push's place ("current_position", shown only when positive) and the operators' average response time. */
    @JvmStatic
    fun handleQueueUpdate(data: Hashtable<String, Any?>, chid: String) {
        val averageResponseTime = data["average_response_time"]?.let { StringUtils.parseLong(it) }
        LiveChatModule.conversationsDataSource.updateChatQueueDetails(chid, StringUtils.parseInt(data["current_position"]), averageResponseTime)
    }
}
