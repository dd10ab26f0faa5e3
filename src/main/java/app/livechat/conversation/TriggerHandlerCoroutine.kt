/*
 * Runs one chat trigger: it decides whether to drop it while chats are open, exchanges any
 * encrypted visitor info for a trigger id through the handler's trigger repository, then passes
 * the trigger and an acknowledgement key to the handler. The single invoke method reads the
 * payload map, may write "encrypted_object" into it, and clears the shared pending acknowledgement
 * key after executing.
 */
package app.livechat.conversation

import chat.injection.WaitingChatRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import utils.StringUtils
import triggerevents.TriggerEvent as ChatAction
import java.util.Hashtable

class TriggerHandlerCoroutine(
    private val data: Hashtable<String, Any>?,
    private val triggerType: Int,
    private val suppressed: Boolean,
    private val handler: DepartmentClickListener
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val openChats = LiveChatUtil.getAllOpenChatIds()
        val actionType = data?.get("action_type")?.toString()
        val action = ChatAction.fromValue(actionType)

        // Unless the trigger type is 10 or the trigger is suppressed, any open chat drops the
        // trigger. For LandedOnApp, the encrypted info is still saved before returning.
        if (triggerType != 10 && openChats.isNotEmpty() && !suppressed) {
            if (action == ChatAction.LandedOnApp && data?.containsKey("encrypted_visitor_info") == true) {
                handler.getTriggerRepository().saveEncryptedInfo(action, data["encrypted_visitor_info"]?.toString())
            }
            LiveChatUtil.log("ConversationUtsEventsHandler, executeTrigger: $triggerType ignored.")
            return
        }

        if (data?.containsKey("encrypted_visitor_info") == true) {
            val triggerId = handler.getTriggerRepository().encryptTriggerInfo(
                // The attender is only passed on when it is a bot.
                (data["attender"] as? String)?.let { attender ->
                    attender.takeIf { (data["is_bot"] as? Boolean) == true }
                },
                data["triggerid"] as? String,
                data["encrypted_visitor_info"] as? String
            )

            // A failed result or a blank id returns here, so executeTrigger is not called and the
            // pending key is not cleared.
            if (!triggerId.isSuccess() || !StringUtils.hasContent(triggerId.getData() as String?)) {
                return
            }
            if (action == ChatAction.Clicked ||
                action == ChatAction.AccessedAnyPageOnApp ||
                action == ChatAction.LandedOnApp ||
                (action == ChatAction.PerformedCustomAction && !suppressed)
            ) {
                handler.getTriggerRepository().saveEncryptedInfo(action, triggerId.getData() as String?)
            }
            data["encrypted_object"] = triggerId.getData()
        }

        // A key in the payload takes precedence over the stored pending key.
        val key = data?.get("acknowledgement_key")?.toString() ?: WaitingChatRepository.pendingAcknowledgementKey
        handler.executeTrigger(triggerType, key, suppressed, data)
        // Cleared after use so a later trigger without its own key does not reuse this one.
        WaitingChatRepository.pendingAcknowledgementKey = null
    }
}
