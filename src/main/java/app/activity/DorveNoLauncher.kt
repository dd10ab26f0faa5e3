/*
 * Decides how a chat is opened for the given activity and conversations fragment. launch() first
 * invokes ChatToggleLambda with false. It then either calls i0() on the fragment at once when the
 * channel's form type is Conversation, or asks ChatAvailability for chat availability and branches
 * on the result. A positive result leads to launchDorveNo(), which opens PreChatFormActivity only
 * for a Traditional form with chat available and otherwise falls back to the same i0() call.
 */
package app.activity

import android.content.Intent
import android.os.Bundle
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import availability.ChatAvailability
import app.chat.model.ChatMode
import com.zoho.livechat.android.utils.LiveChatUtil
import servicetypes.ServiceType
import utils.StringUtils
import toast.showToast

class DorveNoLauncher(
    private val activity: SalesIQActivity,
    private val conversationFragment: ConversationsBaseFragment
) {

    suspend fun launch() {
        ChatToggleLambda(activity, 0).invoke(false)

        val channel = LiveChatUtil.getChannel()
        // A Conversation form type skips the availability check entirely, so no failure toast can
        // appear on this path.
        if (channel?.formType == Form.Type.Conversation) {
            conversationFragment.i0()
            return
        }

        val result = ChatAvailability
            .checkAvailability(ChatMode.Chat, null, false, LauncherListener(activity, 1))
        // A failed check shows a toast. A successful result whose second value is true goes to the
        // pre-chat path. A success with false, or with a null pair, falls through to the direct
        // conversation.
        when {
            result.isFailure -> {
                showToast(
                    R.string.mobilisten_general_failure_error,
                    0
                )
            }

            result.getOrNull()?.second == true -> {
                launchDorveNo()
            }

            else -> {
                launchDirectConversation()
            }
        }
    }

    private fun launchDorveNo() {
        val formType = LiveChatUtil.getChannel()?.formType
        if (formType == Form.Type.Traditional && ChatAvailability.isAvailable(ServiceType.Chat)) {
            val intent = Intent(activity, PreChatFormActivity::class.java)
            val extras = Bundle()
            // The form screen receives the fixed "temp_chid" value under "chid".
            extras.putString("chid", "temp_chid")
            // The acknowledgement key from the launching intent is forwarded only when it is
            // present and StringUtils.isNotEmpty accepts it.
            val ack = activity.intent?.extras?.getString("acknowledgement_key", null)
            if (ack != null) {
                val ackValue = if (StringUtils.isNotEmpty(ack)) ack else null
                ackValue?.let { extras.putString("acknowledgement_key", it) }
            }
            intent.putExtras(extras)
            activity.startActivity(intent)
        } else {
            launchDirectConversation()
        }
    }

    private fun launchDirectConversation() {
        conversationFragment.i0()
    }
}
