/*
 * Works out the chat status from the loaded chat, falling back to the activity's own fields when
 * no chat was found, and asks the view model's FormFetcher for the form with that status.
 */
package app.chat.activity

import availability.ChatAvailability
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import app.brand.FormFetcher
import utils.StringUtils

/**
 * Fetches the form for the chat.
 *
 * @param activity The [ChatActivity] that owns this operation.
 */
class ChatStartLoader(private val activity: ChatActivity) {
    suspend operator fun invoke() {

        val chatActivityViewModel = activity.chatActivityViewModel
        val ackKey = activity.g0?.convID ?: activity.d0
        val deptId = activity.g0?.deptid ?: activity.e0
        val isTriggered = activity.g0?.isTriggeredChat

        val chatStatus = ChatAvailability.chatStatus(
            ackKey,
            deptId,
            StringUtils.orFalse(isTriggered)
        )

        // The as cast throws if b holds anything other than a FormFetcher, including null.
        val formFetcher = chatActivityViewModel.b.value as FormFetcher

        formFetcher.fetchForm(
            !LiveChatUtil.isFormContextStarted(),
            null,
            chatStatus
        )
    }
}
