/*
 * Runs processChatListCoroutine on the main dispatcher with a new list, only when the current chat
 * has status 2. Any throwable is logged rather than rethrown.
 */
package app.chat4

import utils.StringUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatFragment.processChatList() {
    try {
        chat?.let {
            if (it.status == 2) {
                val list = StringUtils.newList()
                withContext(Dispatchers.Main.immediate) {
                    processChatListCoroutine(list)
                }
            }
        }
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}
