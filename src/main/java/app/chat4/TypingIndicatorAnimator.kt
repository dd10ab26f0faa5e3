/*
 * Shows, refreshes or hides the chat's typing indicator. The name comes from `attenderName` or
 * else the chat's attender. `withText` runs on the IO dispatcher and its result is applied back on
 * the caller's context. With no name, the text is left unchanged, yet the show path still displays
 * the layout.
 */
package app.chat4

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class TypingIndicatorAnimator(
    private val chatScreen: ChatFragment,
    private val showTyping: Boolean,
    private val attenderName:String?
) {

    internal suspend fun animate(){
        // While the flag is set, a call only refreshes the text and does not restart the timer.
        // The call that set the flag still hides the layout.
        if (chatScreen.isTypingIndicatorShown) {
            var name = attenderName ?: chatScreen.salesIQChat?.attenderName
            name?.let {
                chatScreen.prepareTypingIndicator()
                chatScreen.chatViewHolder.setTypingStatus(withContext(Dispatchers.IO) { it.withText() })
            }
        } else {
            // When `showTyping` is false the layout is hidden at once, without the hide animation
            // and without touching the flag.
            if (showTyping.not()) {
                chatScreen.chatViewHolder.typingLayout.visibility = View.GONE
            } else {
                var name = attenderName ?: chatScreen.salesIQChat?.attenderName
                val layout = chatScreen.chatViewHolder.typingLayout
                name?.let {
                    chatScreen.prepareTypingIndicator()
                    chatScreen.chatViewHolder.setTypingStatus(withContext(Dispatchers.IO) { it.withText() })
                }

                // Show the indicator, keep it for a while, then animate it out and hide it
                chatScreen.isTypingIndicatorShown = true
                layout.visibility = View.VISIBLE
                chatScreen.typingShowAnimation.value?.let {
                    layout.startAnimation(it)
                }
                // The indicator stays visible about 4.3 seconds in total, and the flag stays true
                // for that whole time.
                delay(4000)
                chatScreen.typingHideAnimation.value?.let {
                    layout.startAnimation(it)
                }
                delay(300)
                layout.visibility = View.GONE
                chatScreen.isTypingIndicatorShown = false
            }
        }
    }
}
