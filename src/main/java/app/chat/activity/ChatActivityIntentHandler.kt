/*
 * Copies intent extras into ChatActivity fields, finds the chat from them, then runs ChatOpenSetup
 * on the main thread. Extras are read only when the bundle is non-null, but the chat lookup and
 * setup run either way, using whatever c0 and d0 already hold. The lookup tries c0 first and falls
 * back to d0 only when that returns null.
 */
package app.chat.activity

import android.os.Bundle
import availability.ChatAvailability
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import features.FeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.StringUtils
import common.TimeUtils

/**
 * Reads intent extras and initializes ChatActivity state.
 *
 * @param bundle The intent extras provided to the activity (can be null).
 * @param activity The [ChatActivity] being initialized.
 */
class ChatActivityIntentHandler(
    private val bundle: Bundle?,
    private val activity: ChatActivity
) {
    suspend operator fun invoke() {
        // If intent data exists, populate activity fields
        if (bundle != null) {
            // A missing chid extra yields "temp_chid", so the getChat lookup below always receives
            // a non-null key.
            activity.c0 = bundle.getString("chid", "temp_chid")
            activity.d0 = bundle.getString("acknowledgement_key", null)
            val departmentId = bundle.getString("department_id", null)
            // Values that fail StringUtils.isValid are stored as null rather than as they came.
            activity.e0 = if (!StringUtils.isValid(departmentId)) null else departmentId
            val question = bundle.getString("question", null)
            activity.f0 = question
            activity.f0 = question ?: com.bumptech.glide.c_2.a
            val mode = bundle.getString("mode", null)
            activity.Z = mode
            if (mode != null && mode.equals("SINGLETASK", ignoreCase = true)) {
                // Only an explicit false counts here; a null value skips the listener, and a true
                // ignore_updating_sdk_open extra also suppresses it.
                if (TimeUtils.sdkOpen.value == false &&
                    !bundle.getBoolean("ignore_updating_sdk_open", false)
                ) {
                    LiveChatUtil.triggerSalesIQListener("SUPPORT_OPEN", null, null)
                    TimeUtils.setSdkOpen(true)
                }
            }
        }

        // Load chat from chat ID or acknowledgement key
        activity.g0 = LiveChatUtil.getChat(activity.c0)
        if (activity.g0 == null) {
            val acknowledgementKey = activity.d0
            if (acknowledgementKey != null) {
                activity.g0 = LiveChatUtil.getChatFromConvID(acknowledgementKey)
            }
        }

        val isChatRestricted = ChatAvailability.isAvailable(FeatureType.Chat)
        // Setup is skipped once the activity is finishing, though the chat lookup above has
        // already run.
        if (!activity.isFinishing) {
            withContext(Dispatchers.Main) {
                ChatOpenSetup(isChatRestricted, activity, bundle)()
            }
        }
    }
}
