/*
 * Exercises the conversation calls that jobs rely on, through the remote and local conversation
 * data sources and a local chat server. The helpers start and leave pass long positional argument
 * lists to the remote source, varying only the question, the acknowledgement key and the
 * department. The local source syncs the server's list into the conversation store, and tests read
 * the store back. Failures are checked as results: a server error code mapped by ErrorMapper, or a
 * null code when no server answers. Only the no-server test changes the server address, saving it
 * first; the After hook restores it.
 */
package network

import app.error.CannotCreateConversationOfflineError
import app.error.ConversationAlreadyCreatedError
import app.error.ErrorMapper
import app.error.FeatureArea
import app.error.LeaveAsMissedEmbedOnlineError
import audio.playback.ConversationManager
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import conversationsremote.ConversationsRemoteDataSource
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The conversation paths the jobs rest on (start a chat, leave a message, the list, queue
 * positions), through the conversations data sources against the server stand-in, with the
 * failure paths as the code meets them: a server error code, and no server at all.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationsDataTest {

    private val remote = ConversationsRemoteDataSource()
    private val local = ConversationsLocalDataSource.getInstance()
    /**
     * Null unless the no-server test saved the address, in which case restoreServer puts it back.
     */
    private var savedUrl: String? = null

    /**
     * The question, the acknowledgement key (also used inside a "q-" prefixed argument) and the
     * optional department are the only values that vary; everything else is fixed.
     */
    private fun start(question: String, ack: String, department: String? = null) = runBlocking {
        remote.openConversation(
            NetworkTestSupport.SCREEN, "app", "wms", question, ack, "q-$ack", null, null, true, false, false,
            null, null, null, "Sara", null, null, department, null, "en", "Asia/Riyadh", null,
            null, null, null, null, null, null, null, null
        )
    }

    private fun leave(question: String, ack: String) = runBlocking {
        remote.leaveMessage(
            NetworkTestSupport.SCREEN, "m-$ack", "wms", "Sara", "sara@example.com", null, null, null,
            "Asia/Riyadh", null, null, question, "1", ack, null, null
        )
    }

    @After
    fun restoreServer() {
        savedUrl?.let { System.setProperty(HttpClient.SERVER_PROPERTY, it) }
    }

    @Test
    fun startedChatIsStoredAndListed() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()

        // Department "2" comes back named Support, and a started chat has local status 1.
        val result = start("Where is my order?", "ack-1", "2")
        assertTrue(result.isSuccess)
        val conversation = result.data!!
        assertEquals("ack-1", conversation.acknowledgementKey)
        assertEquals("Support", conversation.department?.name)
        assertEquals(1, conversation.localStatus)
        assertNotNull(conversation.chatId)

        val list = runBlocking { remote.getConversations(NetworkTestSupport.SCREEN) }
        assertEquals(listOf(conversation.id), list.data!!.map { it.id })

        // Syncing the one-item list reports 1 conversation written into the store.
        assertEquals(1, local.syncConversations(list.data!!).data)
        // The store is keyed by chat id, and its visitorid field holds the conversation id.
        val stored = ConversationStore.getChat(conversation.chatId)!!
        assertEquals(conversation.id, stored.visitorid)
        assertEquals("Where is my order?", stored.question)
        assertEquals(1, stored.status)
    }

    @Test
    fun leaveMessageOnlyWhenNoOperatorIsOnline() {
        val server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()

        // While operators are online the server answers 1420, which maps to
        // LeaveAsMissedEmbedOnlineError.
        val online = leave("Call me back", "ack-l1")
        assertEquals(1420, online.error!!.code)
        assertSame(LeaveAsMissedEmbedOnlineError.INSTANCE, ErrorMapper.map(online.error, FeatureArea.Conversations))

        server.setOperatorsOnline(false)
        val missed = leave("Call me back", "ack-l2")
        assertTrue(missed.isSuccess)
        assertEquals("ack-l2", missed.data!!.acknowledgementKey)
        // A left message is returned with local status 3, unlike a started chat's 1.
        assertEquals(3, missed.data!!.localStatus)
    }

    @Test
    fun endedOnTheServerMarksTheConversationEnded() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        val conversation = start("Hello", "ack-e").data!!
        // Synced first so the store holds the chat before handleError acts on it.
        local.syncConversations(listOf(conversation))

        // Code 6001 changes the stored status to 4; code 6045 removes the chat from the store.
        local.handleError(conversation.chatId!!, 6001)
        assertEquals(4, ConversationStore.getChat(conversation.chatId)!!.status)
        local.handleError(conversation.chatId!!, 6045)
        assertNull(ConversationStore.getChat(conversation.chatId))
    }

    @Test
    fun noServerIsAFailureNotAThrow() {
        NetworkTestSupport.startServer()
        // Saved before changing it, so the After hook can restore the address for later tests.
        savedUrl = System.getProperty(HttpClient.SERVER_PROPERTY)

        // With no address set the call still returns a failed result, with no server error code,
        // instead of throwing.
        System.clearProperty(HttpClient.SERVER_PROPERTY)
        val unset = start("Hello", "ack-n1")
        assertFalse(unset.isSuccess)
        assertNull(unset.error!!.code)

        // A server that does not answer (nothing listens on the port): the connection fails.
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:9")
        val unreachable = start("Hello", "ack-n2")
        assertFalse(unreachable.isSuccess)
        assertNull(unreachable.error!!.code)
        // Unlike the unset case, an unreachable server leaves the exception on the error.
        assertNotNull(unreachable.error!!.exception)
    }
}
