/*
 * Checks the clean-up of expired feedback cards against an in-memory database. Two ended chats are
 * stored, one ended 120 s ago and one 1 s ago, each with a feedback card. The uploader then runs
 * for each chat id, and only the old chat's card should disappear. The repository's visibility
 * check refers back to the repository itself, so it is declared lateinit before it is assigned.
 * The 60-second expiry comes from a system property that is cleared after the test.
 */
package feedback

import network.messagesRepository
import app.message.DeliveryStatus
import app.message.MessageType
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import json.GsonProvider
import keys.PreferenceKey
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import local.MessagesLocalDataSource
import mappers.MessageMapper
import messagesdata.ChatRepository
import obrevel.MessageUploader
import obrevel.invoke
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences

/**
 * The chat view model's DeleteFeedbackCardsIfExpired: a chat's feedback cards are deleted once its
 * feedback has expired, and kept while it may still be given.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackCardsDeletionTest {

    /**
     * Robolectric's application for this test; the in-memory database built from it is closed
     * after the test.
     */
    private val application = RuntimeEnvironment.getApplication()
    private val database = MobilistenDatabase.inMemory(application)
    private val local = MessagesLocalDataSource(database.messagesDao())

    @After
    fun close() {
        database.close()
        // Clearing the property keeps the 60-second expiry from leaking into other tests in the
        // same JVM.
        System.clearProperty("feedback_cards_deletion_expiry_duration")
    }

    /**
     * Stores a chat with status 4 and the given end time, plus a feedback card with id "1"; the
     * conversation id is the chat id prefixed with conv_.
     */
    private fun feedbackCard(chid: String, endTime: Long) = runBlocking {
        ConversationStore.syncConversation(SalesIQChat(chid, "conv_$chid", 0L, 4, null).apply { this.endTime = endTime })
        val card = Message("conv_$chid", "conv_$chid", chid, MessageType.Feedback, DeliveryStatus.Sent, "1", null, null, "Rate us", null, 1L, 1L, null, null, null)
        local.insertMessage(MessageMapper.toEntity(card, GsonProvider.gson, ""), true)
    }

    @Test
    fun expiredFeedbackCardsAreDeletedAndOthersKept() = runBlocking {
        AppContextHolder.init(application)
        // Cleared first so nothing stored by earlier tests affects the decision, with
        // ShowFeedbackAfterSkip set to false.
        ChatPreferences.getPreferences().edit().clear().putBoolean(PreferenceKey.ShowFeedbackAfterSkip.toKey(), false).commit()
        lateinit var repository: ChatRepository
        // The lambda reads repository only when the check runs, which is after the assignment has
        // finished.
        repository = messagesRepository(application, local, { a, b -> FeedbackVisibilityCheck(2, repository)(a, b) })
        // With 60000 ms, the chat that ended 120 s ago has expired and the one that ended 1 s ago
        // has not.
        System.setProperty("feedback_cards_deletion_expiry_duration", "60000")
        feedbackCard("old", System.currentTimeMillis() - 120_000)
        feedbackCard("recent", System.currentTimeMillis() - 1_000)

        MessageUploader(repository)("old")
        MessageUploader(repository)("recent")

        // A null data result means the card row was deleted.
        assertNull(local.getMessage("conv_old", "old", "1").data)
        assertNotNull(local.getMessage("conv_recent", "recent", "1").data)
    }
}
