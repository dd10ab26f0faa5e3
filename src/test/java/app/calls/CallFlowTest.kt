package app.calls

import android.app.Application
import android.os.Looper
import com.appsbunches.alreefstore.MainActivity
import com.belvovia.plugin.n_2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.chat.adapter.ConversationType
import app.conversation.ConversationRepository
import chatserver.ChatServer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import state.LiveChatState
import usecase.CallsUseCase

/**
 * A call against the chat server stand-in, started as the chat screen's view model starts it
 * (CallsUseCase): a siq_call push reads the answered call again; ending it ends an answered call and cancels one
 * not answered yet.
 */
@RunWith(RobolectricTestRunner::class)
class CallFlowTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatServer

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app").commit()
        // forms is static state kept between tests; clearing it keeps a value left by an earlier
        // test out of this one.
        LiveChatState.forms = null
    }

    /**
     * Each test passes its own key, so each starts its own conversation; data!! fails the test at
     * once if the use case returns no data.
     */
    private fun startCall(key: String) = runBlocking {
        CallsUseCase(ConversationRepository.getInstance())(application, SalesIQChat(null, "temp_chid", key, 1L, 1, ConversationType.Call)).data!!.id
    }

    /**
     * Both the stored chat and its media must exist, so a missing one fails with a null-pointer
     * error rather than a status mismatch.
     */
    private fun media(conversationId: String) = ConversationStore.getChatFromConvID(conversationId)!!.media!!.status

    @Test
    fun aPushedCallIsReadAgainAndEnded() = runBlocking {
        val conversationId = startCall("call-ack-1")
        assertEquals(SalesIQChat.Media.Status.INITIATED, media(conversationId))

        // The server records the answer first, so that reading the call again after the push finds
        // it answered.
        server.answerCall(conversationId, "Sara")
        // The push names the siq_call group and the conversation id inside addInfo's JSON, the
        // same shape the push-channel test sends.
        CallPushHandler.getInstance().handle(
            mapOf("addInfo" to "{\"groupid\":\"siq_call\",\"conversation_id\":\"$conversationId\"}", "operation" to "accept"), false
        )
        // Up to 50 rounds of 100 ms, about five seconds, with no delay once CONNECTED appears; the
        // assertion after the loop reports a timeout.
        repeat(50) { if (media(conversationId) != SalesIQChat.Media.Status.CONNECTED) delay(100) }
        assertEquals(SalesIQChat.Media.Status.CONNECTED, media(conversationId))

        // Ending a connected call returns media data whose status is "ended".
        assertEquals("ended", MediaViewModel.endCall(MediaViewModel(), MediaResponse(status = "connected", conversationId = conversationId)).data!!.mediaData!!.status)
    }

    @Test
    fun aSiqCallPushThroughThePushChannelReachesTheCall() = runBlocking {
        val conversationId = startCall("call-ack-3")
        server.answerCall(conversationId, "Sara")
        // Still INITIATED here: answering on the server alone leaves the stored status unchanged
        // until the push is processed.
        assertEquals(SalesIQChat.Media.Status.INITIATED, media(conversationId))
        // The push as the app hands it to the plugin's processNotification.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val push = mapOf(
            "addInfo" to "{\"groupid\":\"siq_call\",\"conversation_id\":\"$conversationId\"}",
            "msg" to "Sara accepted your call", "operation" to "accept"
        )
        // The method call goes through the engine's DartExecutor on the plugin's push channel, the
        // route a platform message takes; the result callbacks are empty because only the stored
        // status is checked.
        activity.flutterEngine!!.dartExecutor.send(n_2.PUSH_CHANNEL, MethodCall("processNotification", push), object : MethodChannel.Result {
            override fun success(result: Any?) {}
            override fun error(code: String, message: String?, details: Any?) {}
            override fun notImplemented() {}
        })
        // Each round idles the main looper so work posted by the channel's handler runs, then
        // waits 100 ms while the call is not yet connected.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (media(conversationId) != SalesIQChat.Media.Status.CONNECTED) delay(100)
        }
        assertEquals(SalesIQChat.Media.Status.CONNECTED, media(conversationId))
    }

    @Test
    fun aCallNotAnsweredIsCancelled() = runBlocking {
        val conversationId = startCall("call-ack-2")
        // A call ended while still initiated, before any answer, is stored as CANCELLED instead of
        // ended.
        MediaViewModel.endCall(MediaViewModel(), MediaResponse(status = "initiated", conversationId = conversationId))
        assertEquals(SalesIQChat.Media.Status.CANCELLED, media(conversationId))
    }

    /** The chat screen's call once the visitor consents to its recording (ChatViewModel.startCall, through visitorInit). */
    @Test
    fun theChatScreensCallStartsForTheChatsConversation() = runBlocking {
        // The newest id before the call lets the loop tell the new conversation apart from an
        // older one.
        val before = server.latestConversationId()
        val chat = SalesIQChat(null, "chid-call-9", "call-ack-9", 1L, 2, ConversationType.Call)
        chat.visitorid = "conv-call-9"
        ChatViewModel().startCall(application, chat)

        // startCall is not awaited here, so the loop waits up to 100 rounds of 100 ms for a newer
        // id whose stored chat already has media.
        repeat(100) {
            val id = server.latestConversationId()
            if (id == before || id == null || ConversationStore.getChatFromConvID(id)?.media == null) delay(100)
        }
        val conversationId = server.latestConversationId()
        assertNotEquals(before, conversationId)
        assertEquals(SalesIQChat.Media.Status.INITIATED, media(conversationId!!))
    }
}
