/*
 * Each message use case runs against a real ChatRepository built over an in-memory database and
 * the local chat server. setUp clears preferences, registers the device, opens a conversation over
 * REST and sends the text "Hi" with id 1700000000001 in chat1, so every test starts with that
 * message stored. Each test calls one use case and then checks the local store, the messages the
 * server received or the conversation store. close waits for the coroutines started in AppScope
 * since the test instance was created, and only then closes the database.
 */
package network

import app.chat.actions2.SaveDraftMessage
import app.chat.adapter.ConversationType
import app.chat.reconnect.ConversationManager
import app.message.DeliveryStatus
import app.message.MessageType
import chatserver.ChatServer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import json.GsonProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import livechat.startup.ConversationStore
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import mappers.MessageMapper
import messagesdata.ChatRepository
import obrevel.MessageCounter
import obrevel.MessageFactory
import obrevel.MessagePageLoader
import obrevel.MessageSaver
import obrevel.MessageSearcher
import obrevel.invoke
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import scope.AppScope
import transfer.FileUploadManager

/**
 * The chat view model's message use cases over the messages repository: cancelling a transfer
 * stops its job and leaves the message failed (for a retry); deleting by type removes only that
 * type from the chat; a page of the chat comes from the store oldest first; a saved message is
 * the visitor's own; a reply is stored with the message it quotes; a draft is kept on its chat.
 */
@RunWith(RobolectricTestRunner::class)
class MessageUseCasesTest {
    private lateinit var server: ChatServer
    private lateinit var database: MobilistenDatabase
    private lateinit var local: MessagesLocalDataSource
    private lateinit var repository: ChatRepository
    /**
     * Assigned in setUp from the id the server returns for the new conversation.
     */
    private lateinit var conversationId: String
    private val chatId = "chat1"

    /** The work already running in the app's scope when the test began (other parts' long-lived jobs). */
    private val running = AppScope.coroutineContext[Job]!!.children.toSet()

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        conversationId = NetworkTestSupport.data(
            NetworkTestSupport.post("visitor/v2/%1\$s/conversations", mapOf("question" to "Hello"), NetworkTestSupport.SCREEN)
        )["id"].toString()
        val application = RuntimeEnvironment.getApplication()
        database = MobilistenDatabase.inMemory(application)
        local = MessagesLocalDataSource(database.messagesDao())
        repository = messagesRepository(application, local)
        // Set before the send below, which waits up to this threshold for the message's echo on
        // the real-time channel.
        System.setProperty("wms_message_waiting_threshold_duration", "300")
        runBlocking {
            repository.sendMessage("ack1", chatId, conversationId, "1700000000001", null, "Hi", MessageType.Text, null, null, null, null, null)
        }
    }

    @After
    fun close() {
        // Only jobs missing from running are joined; joining the long-lived ones that were already
        // there would never return.
        runBlocking { AppScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.join() } }
        database.close()
    }

    @Test
    fun cancelledTransferStopsItsJobAndLeavesTheMessageFailed() = runBlocking {
        val job = Job()
        // The key is the chat id and message id joined by an underscore, "chat1_1700000000001",
        // which is the entry the cancel use case is expected to remove.
        FileUploadManager.uploadJobs[chatId + "_1700000000001"] = job
        MessageCounter(repository)(chatId, "1700000000001")
        assertTrue(job.isCancelled)
        assertNull(FileUploadManager.uploadJobs[chatId + "_1700000000001"])
        // The stored row keeps the delivery status as an ordinal, so the enum's ordinal is
        // compared.
        assertEquals(DeliveryStatus.Failure.ordinal, local.getMessage(conversationId, chatId, "1700000000001").data?.status)
    }

    @Test
    fun deleteByTypeRemovesOnlyThatType() = runBlocking {
        // Deleting Question messages must leave the Text message from setUp in place; deleting
        // Text afterwards removes it, so the type filter is checked both ways.
        MessageSearcher(repository).searchMessages(chatId, MessageType.Question)
        assertTrue(local.getMessage(conversationId, chatId, "1700000000001").data != null)
        MessageSearcher(repository).searchMessages(chatId, MessageType.Text)
        assertNull(local.getMessage(conversationId, chatId, "1700000000001").data)
    }

    /**
     * A Sent message in chat1 whose id doubles as its timestamp and whose content is "text " plus
     * the id; uniqueId and sender stay null unless given.
     */
    private fun message(id: String, time: Long, type: MessageType = MessageType.Text, uniqueId: String? = null, sender: String? = null) = Message(
        "ack1", conversationId, chatId, type, DeliveryStatus.Sent, id, uniqueId, null, "text $id", null, time, time, sender, null, null
    )

    @Test
    fun aPageOfTheChatComesFromTheStoreOldestFirst() = runBlocking {
        // Inserted out of order around the stored 1700000000001: first 1800000000000, a Question,
        // then 1600000000000. The expected order 1600…, 1700…, 1800… therefore has to come from
        // sorting by time.
        local.insertMessage(MessageMapper.toEntity(message("1800000000000", 1800000000000L, MessageType.Question), GsonProvider.gson, ""), true)
        local.insertMessage(MessageMapper.toEntity(message("1600000000000", 1600000000000L), GsonProvider.gson, ""), true)
        // first takes the flow's first emission; with no type given, the page holds all three
        // messages.
        val page = MessagePageLoader(repository)(null, chatId).data!!.first()
        assertEquals(listOf("1600000000000", "1700000000001", "1800000000000"), page.map { it.id })
        // With a type filter, only the Question message's content comes back.
        assertEquals(listOf("text 1800000000000"), MessagePageLoader(repository)(null, chatId, MessageType.Question).data!!.first().map { it.content })
    }

    @Test
    fun aSavedMessageWithoutSenderReplacesTheStoredOneAsTheVisitorsOwn() = runBlocking {
        // Saves a Sending copy with a null sender over the stored id; the row must then hold the
        // visitor id from preferences and the new status.
        MessageSaver(repository)(message("1700000000001", 1700000000001L).copy(status = DeliveryStatus.Sending), true)
        val row = local.getMessage(conversationId, chatId, "1700000000001").data!!
        assertEquals(ChatPreferences.getVisitorId(), row.sender)
        assertEquals(DeliveryStatus.Sending.ordinal, row.status)
    }

    @Test
    fun aReplyIsStoredWithTheMessageItQuotesAndReachesTheServer() = runBlocking {
        // The quoted message is stored first, with uniqueId op1, which the reply then names as its
        // target.
        local.insertMessage(MessageMapper.toEntity(message("1690000000000", 1690000000000L, uniqueId = "op1", sender = "op"), GsonProvider.gson, ""), true)
        assertTrue(MessageFactory(repository)("ack1", chatId, conversationId, "1700000000002", "op1", text = "Thanks").isSuccess)
        // The server must have received the reply under its client message id, 1700000000002, with
        // its text.
        assertTrue(server.messages(conversationId).any { it["client_message_id"] == "1700000000002" && it["message"] == "Thanks" })
        // Mapping the row back to a Message resolves replyTo, whose content must be the quoted
        // message's text.
        val row = MessageMapper.toMessage(local.getMessage(conversationId, chatId, "1700000000002").data!!, RuntimeEnvironment.getApplication())
        assertEquals("text 1690000000000", row.replyTo?.content)
    }

    @Test
    fun aDraftIsKeptOnItsChat() = runBlocking {
        ConversationStore.syncConversation(SalesIQChat("ack1", chatId, conversationId, 100L, 1, ConversationType.Chat))
        val saveDraft = SaveDraftMessage(ConversationManager(RuntimeEnvironment.getApplication()))
        assertTrue(saveDraft(chatId, "Half a sent")!!.isSuccess)
        assertEquals("Half a sent", ConversationStore.getChat(chatId)!!.draft)
        // With no chat id, the use case returns null instead of a result.
        assertNull(saveDraft(null, "lost"))
    }
}
