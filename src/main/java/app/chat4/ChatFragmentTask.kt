/*
 * A no-argument function object whose behaviour is fixed by the integer mode given at
 * construction. Modes 1, 2, 3 and 6 (and any unlisted mode) build and return a UI object: a dialog
 * view, a bottom sheet, a UI helper or a slide animation. Modes 0, 4 and 5 go to runTask, which
 * switches on mode again to change fragment state, and then return Unit.
 */
package app.chat4

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.chat.actions.MessageActionsBottomSheet
import app.chat.ui2.ChatUiHelper
import app.chat.ui.ChatUiHelperConfig
import app.theme.ColorResolver
import audio.playback.AudioCapabilities
import audio.playback.DepartmentUtils
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.launch

class ChatFragmentTask(
    private val mode: Int,
    private val fragment: ChatFragment
) : () -> Any? {

    /**
     * Returns a View, a bottom sheet, a helper, an Animation or null depending on mode, and Unit
     * for the side-effect modes.
     */
    override fun invoke(): Any? {
        when (mode) {
            0 -> runTask()

            1 -> {
                val layoutInflater = fragment.getLayoutInflater()
                // The dialog is inflated against the fragment's view, then added to that same view
                // below, and its root is returned.
                val dialogBinding = ChatDialogBinding.inflate(layoutInflater, fragment.view as? ViewGroup)
                // Requires the container background to be a GradientDrawable, otherwise this cast
                // throws.
                val drawable = dialogBinding.dialogContainer.background as GradientDrawable
                drawable.setColor(ColorResolver.resolveColor(fragment.context, R.attr.siq_dialog_background_color))
                dialogBinding.dialogContainer.setBackground(drawable)
                dialogBinding.root.setBackgroundColor(ResourcesCompat.getColor(fragment.resources, R.color.dim_background_color, fragment.context?.theme))
                val root = dialogBinding.root
                (fragment.view as? ViewGroup)?.addView(root)
                return root
            }

            // The sheet's actions go through ChatActionHandler mode 3.
            2 -> return MessageActionsBottomSheet(ChatActionHandler(3, fragment))
            3 -> return ChatUiHelper(
                ChatUiHelperConfig(
                    type = if (AudioCapabilities.isRecordingSupported()) 4 else 8,
                    onSendMessage = ChatActionHandler(4, fragment),
                )
            )

            4 -> runTask()
            5 -> runTask()
            // Mode 6 and every unlisted mode share this path; createSlideAnimation picks
            // slide-down only for 6, so mode 7 would slide up.
            6 -> return this.createSlideAnimation()
            else -> return this.createSlideAnimation()
        }
        return Unit
    }

    private fun runTask() {
        when (mode) {
            // Mode 0 only resets the loaded flag.
            0 -> fragment.chatLoaded = false

            4 -> {
                // Chat lookup order: by conversation id first, then chatId2, then a placeholder id
                // that depends on whether the bot started.
                fragment.chat = LiveChatUtil.getChatFromConvID(fragment.conversationId) ?: run {
                    val chatId = fragment.chatId2 ?: run {
                        if (fragment.botStarted) "trigger_temp_chid" else "temp_chid"
                    }
                    LiveChatUtil.getChat(chatId)
                }

                val chat = fragment.chat
                // Nothing further happens when no chat is found.
                if (chat == null) return

                val departmentForChat = DepartmentUtils.findDepartmentById(chat.deptid)
                if (fragment.chat?.status == 7) {
                    fragment.checkChatGdprConsent(fragment.chat, LiveChatUtil.getChatConsentConfig())
                } else if (departmentForChat?.isOnline == false && LiveChatUtil.getChatWaitingTime() > 0L) {
                    fragment.lifecycleScope.launch { fragment.refreshChat() }
                } else if (fragment.chat?.chid == null || fragment.chat?.chid.orEmpty().contains("temp_chid", ignoreCase = false) || fragment.chat?.isTriggeredChat == true || fragment.chat?.chid == fragment.chat?.convID) {
                    // A null chid matches the condition above but returns here, so nothing is sent
                    // in that case.
                    val question = fragment.getChatViewModel().getQuestionBlocking(fragment.chat!!.chid ?: return)
                    fragment.sendMessageWithConsent(fragment.chat, question, false)
                } else {
                    ChatFragment.sendProactiveQuestion(fragment.chat)
                }
            }

            else -> {
                // Only mode 5 reaches this branch, since runTask is called just for modes 0, 4 and
                // 5.
                fragment.updateOfflineMessageView()
            }
        }
    }

    private fun createSlideAnimation(): Animation? {
        // Without a context (for example after detach) no animation is loaded and null is
        // returned.
        if (fragment.context != null) {
            return AnimationUtils.loadAnimation(
                fragment.context,
                if (mode == 6) R.anim.siq_slide_down else R.anim.siq_slide_up
            )
        }
        return null
    }
}
