/*
 * Shows the operators-unavailable dialog and suspends until the user answers. The positive button
 * resumes with true, while the negative button or a cancel resumes with false.
 */
package app.chat.ui2

import android.content.Context
import android.content.DialogInterface
import dialogs.AlertDialogs
import com.appsbunches.alreefstore.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun showOperatorsUnavailableDialog(context: Context) = suspendCoroutine<Boolean> { cont ->
    // Cleared after the first answer so the dialog resumes only once.
    var continuation: Continuation<Boolean>? = cont
    AlertDialogs.showDialog(
        context,
        context.getString(R.string.siq_pre_chat_call_operators_unavailable_title),
        context.getString(R.string.siq_pre_chat_call_operators_unavailable_description),
        context.getString(R.string.siq_call_operators_unavailable_positive_button),
        DialogInterface.OnClickListener { _, _ ->
            continuation?.resume(true)
            // Without this, a later tap or cancel would resume the same continuation again, and
            // suspendCoroutine throws IllegalStateException on a second resume.
            continuation = null
        },
        null,
        context.getString(R.string.siq_call_operators_unavailable_negative_button),
        DialogInterface.OnClickListener { _, _ ->
            continuation?.resume(false)
            // This is the same guard as the positive button, so whichever answer comes first wins.
            continuation = null
        },
        cancelListener = DialogInterface.OnCancelListener {
            // A cancel is treated as declining, so the caller gets false.
            continuation?.resume(false)
            continuation = null
        }
    )
}
