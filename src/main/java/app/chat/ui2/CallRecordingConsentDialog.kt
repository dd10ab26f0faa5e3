/*
 * Asks the user to consent to call recording and suspends the caller until an answer arrives: true
 * when accepted, false when declined.
 */
package app.chat.ui2

import android.content.Context
import android.content.DialogInterface
import dialogs.AlertDialogs
import utils.StringUtils.isValid as isValidString
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun showCallRecordingConsent(context: Context, channel: Channel) =
    suspendCoroutine<Boolean> { cont ->
        // Answered once: by a button, or declined when the dialog goes without one (ChatDismissListener).
        val onComplete = kotlin.jvm.internal.Ref.ObjectRef<(Boolean) -> Unit>().apply { element = { cont.resume(it) } }
        val title = context.getString(R.string.siq_call_recording_consent_title)
        // The message is null when the channel has no recording settings, and the fallback below
        // covers that case.
        val callConsentMessage = channel.recording?.callConsentMessage
        // The channel's own consent message is shown only when isValidString accepts it;
        // otherwise, for example with no recording data, the default consent message string is
        // used instead. The accept button completes with true and the decline button with false.
        AlertDialogs.showDialog(
            context,
            title,
            (if (isValidString(callConsentMessage)) callConsentMessage else null)
                ?: context.getString(R.string.siq_call_recording_consent_message),
            context.getString(R.string.siq_call_recording_consent_accept),
            DialogInterface.OnClickListener { _, _ ->
                LauncherUtils.complete(onComplete, true)
            },
            null,
            context.getString(R.string.siq_call_recording_consent_decline),
            DialogInterface.OnClickListener { _, _ ->
                LauncherUtils.complete(onComplete, false)
            },
            com.bumptech.glide.c_2.A0(context, R.attr.siq_chillie_red, -1.0f),
            dismissListener = app.chat4.ChatDismissListener(4, onComplete)
        )
    }
