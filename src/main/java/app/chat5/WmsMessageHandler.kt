package app.chat5

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.concurrency.ChatScopes
import app.concurrency.WmsLocks
import utils.StringUtils
import com.bumptech.glide.c_2
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.ArrayList
import java.util.Hashtable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Handles a WMS text message while holding the shared WMS lock.
 *
 *   • If the sender is NOT a bot → clear the UI typing indicator and process the message.
 *   • If the sender IS a bot:
 *       – No "msglist" field → process the message asynchronously.
 *       – "msglist" field present → build one message per list entry:
 *           message not stored yet → collect it and sync all collected messages.
 *           message already stored:
 *             mtype == 12  → process the entry as a single WMS message.
 *             mtype == 20  → handle the entry asynchronously.
 *             anything else → ignore.
 */
suspend fun ChatMessageHandler.handleProactiveMessage(eachMsg: Hashtable<String, Any?>) {
    // The whole body runs under the shared WMS lock, so proactive messages are handled one at a
    // time. Coroutines launched below on ChatScopes.background do not hold this lock.
    WmsLocks.mutex.withLock {
        LiveChatUtil.log("WmsDelay, onWmsTextMessage released inside lock")

        val sender = eachMsg["sender"]?.toString()
        val chid = getChatIdFromTable(eachMsg)
        val isBot = LiveChatUtil.isBotSender(sender)

        if (!isBot) {
            // Non-bot: clear typing indicator and process the message
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "ontyping")
            intent.putExtra("typing", false)
            LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
            processWmsMessage(eachMsg)
            // Returning from inside withLock still releases the lock.
            return
        }

        // Bot sender
        if (!eachMsg.containsKey("msglist")) {
            // Single message without msglist — process it asynchronously
            if (chid != null) {
                // A bot message without msglist is dropped when no chat id can be read.
                ChatScopes.background.launch {
                    waitForBotToComplete(chid, eachMsg)
                }
            }
            return
        }

        // msglist present — apply mtype logic per entry
        val msgids = eachMsg["msgid"]?.toString()
        // msgExists is checked once, using the outer msgid, and applies to every entry. A missing
        // or empty msgid, or a missing chat id, counts as not stored.
        val msgExists: Boolean = if (msgids.isNullOrEmpty() || chid == null) {
            false
        } else {
            chatRepository.getMessage(null, chid, msgids, null).data != null
        }

        @Suppress("UNCHECKED_CAST")
        val msglist = eachMsg["msglist"] as? ArrayList<Hashtable<String, Any?>> ?: return
        val messages = ArrayList<Hashtable<String, Any?>>()

        for (msgObj in msglist) {
            // Deep copy of the whole message; a failed copy ends in a failed cast
            @Suppress("UNCHECKED_CAST")
            val child = (try {
                when (val source: Any = eachMsg) {
                    is Hashtable<*, *> -> c_2.N0(c_2.V0(source)) as Hashtable<*, *>
                    is ArrayList<*> -> c_2.N0(c_2.V0(source)) as ArrayList<*>
                    else -> source
                }
            } catch (e: Exception) { null }) as Hashtable<String, Any?>
            // Only these six fields come from the entry. Sender, chat id and every other field
            // keep the outer message's values.
            child["meta"]    = msgObj["meta"]
            child["msg"]     = msgObj["msg"]
            child["mtype"]   = msgObj["mtype"]
            child["time"]    = msgObj["time"]
            child["msgid"]   = msgObj["msgid"]
            child["msguid"]  = msgObj["msguid"]

            if (!msgExists) {
                // Without a chat id nothing is collected.
                if (chid != null) messages.add(child)
            } else {
                when (StringUtils.toInt(msgObj["mtype"])) {
                    12 -> {
                        // Process the entry as a single WMS message
                        processWmsMessage(child)
                    }
                    20 -> {
                        ChatScopes.background.launch {
                            handleDepartmentMessage(child)
                        }
                    }
                }
            }
        }
        // This runs in every msglist case. When msgExists is true, the list is empty.
        startSyncWithDefaults(messages, chid)
    }
}
