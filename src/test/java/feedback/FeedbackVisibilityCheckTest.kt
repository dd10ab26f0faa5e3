/*
 * Calls the feedback visibility check directly for three chats: one ended 120 s ago, one ended 1 s
 * ago and one with no end time. A system property sets the expiry to 60 s. The first argument says
 * whether the card was skipped, and true in the answer means the card has expired. A skipped card
 * on the old chat is kept until the ShowFeedbackAfterSkip preference is turned off.
 */
package feedback

import network.messagesRepository
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import keys.PreferenceKey
import livechat.startup.ConversationStore
import local.MessagesLocalDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences

/**
 * A feedback card expires once its chat ended longer ago than the feedback validity; a chat not
 * ended never expires, and a skipped card stays while feedback after a skip is allowed.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackVisibilityCheckTest {

    private val application = RuntimeEnvironment.getApplication()
    private val database = MobilistenDatabase.inMemory(application)

    @After
    fun close() {
        database.close()
        System.clearProperty("feedback_cards_deletion_expiry_duration")
    }

    /**
     * Only the chat is stored, with no card, since the check is asked about a chat id.
     */
    private fun chat(chid: String, endTime: Long?) {
        ConversationStore.syncConversation(SalesIQChat(chid, "conv_$chid", 0L, 4, null).apply { this.endTime = endTime })
    }

    @Test
    fun expiresOnceTheChatEndedLongerAgoThanTheValidity() {
        AppContextHolder.init(application)
        // Cleared so the skip preference starts unset, the case where a skipped card is kept.
        ChatPreferences.getPreferences().edit().clear().commit()
        val repository = messagesRepository(application, MessagesLocalDataSource(database.messagesDao()))
        val check = FeedbackVisibilityCheck(2, repository)
        System.setProperty("feedback_cards_deletion_expiry_duration", "60000")
        chat("old", System.currentTimeMillis() - 120_000)
        chat("recent", System.currentTimeMillis() - 1_000)
        chat("open", null)

        // 120 s ago is past the 60 s expiry, so the card has expired.
        assertEquals(true, check(false, "old"))
        // 1 s ago is within the expiry, so the card is kept.
        assertEquals(false, check(false, "recent"))
        // A chat with no end time is treated as not ended, so its card never expires.
        assertEquals(false, check(false, "open"))
        // A skipped card on the old chat is kept while the skip preference is unset.
        assertEquals(false, check(true, "old"))
        // Turning off feedback after a skip makes the skipped card on the old chat expire like any
        // other.
        ChatPreferences.getPreferences().edit().putBoolean(PreferenceKey.ShowFeedbackAfterSkip.toKey(), false).commit()
        assertEquals(true, check(true, "old"))
    }
}
