package app.chat.activity

import android.os.Bundle
import app.chat4.ChatFragment
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity

/**
 * The chat screen's last opening step, on the main thread: shows the chat fragment for the chat
 * the activity resolved from its extras, or closes the screen when chat is not available.
 */
class ChatOpenSetup(
    private val isChatAvailable: Boolean,
    private val activity: ChatActivity,
    private val bundle: Bundle?
) {
    operator fun invoke() {
        if (!isChatAvailable) {
            activity.finish()
            return
        }
        val arguments = Bundle(bundle ?: Bundle())
        arguments.putString("chid", activity.g0?.chid ?: activity.c0)
        arguments.putString("acknowledgement_key", activity.g0?.convID ?: activity.d0)
        activity.e0?.let { arguments.putString("department_id", it) }
        activity.f0?.let { arguments.putString("question", it) }
        val fragment = ChatFragment()
        fragment.arguments = arguments
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.siq_chat_fragment_container, fragment)
            .commitAllowingStateLoss()
    }
}
