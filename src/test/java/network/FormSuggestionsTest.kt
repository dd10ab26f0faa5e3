/*
 * Two Robolectric tests check the suggestions attached to prechat form questions. The first starts
 * the local chat server, registers the device and stores a screen name, a session id and a channel
 * JSON with two online departments. It then syncs a chat into the conversation store and sends the
 * visitor's name and email as form answers. The department question that follows is read back from
 * the store, and its suggestions are compared with the department names. The second builds the
 * campaign meta directly and compares its suggestions with the yes and no string resources.
 */
package network

import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.d_2
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import local.MessagesLocalDataSource
import messagesdata.sendFormMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences

/**
 * A form question's suggestions become the suggestions of the chat message that asks it: the
 * server's department names as texts, the campaign question's yes and no by their strings.
 */
@RunWith(RobolectricTestRunner::class)
class FormSuggestionsTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * A fresh in-memory database for each test instance, so stored messages never carry over
     * between tests; close releases it after each test.
     */
    private val database = MobilistenDatabase.inMemory(application)

    @After
    fun close() = database.close()

    @Test
    fun theDepartmentQuestionOffersTheDepartments() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        // The android_channel JSON is the source of the department names; both departments are
        // online. commit writes synchronously, so every value is stored before the form runs.
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("sid", "s1")
            .putString("android_channel", "{\"departments\":[{\"id\":\"1\",\"name\":\"Sales\",\"online\":true},{\"id\":\"2\",\"name\":\"Support\",\"online\":true}]}").commit()
        // Syncs chat-s into the conversation store first, because the sends below name it together
        // with ack-s.
        ConversationStore.syncConversation(SalesIQChat("ack-s", "chat-s", null, 0L, 1, null))
        val local = MessagesLocalDataSource(database.messagesDao())
        val repository = messagesRepository(application, local)

        // The two answers fill the form's steps in order, and the index keeps their ids distinct:
        // "170000000020" plus 0 gives 1700000000200, and plus 1 gives 1700000000201.
        listOf("Sara", "sara@example.com").forEachIndexed { i, text ->
            runBlocking { repository.sendFormMessage("ack-s", "chat-s", text, "170000000020$i", MessageType.Text, false, false, false) }
        }

        // last takes the newest stored message whose text contains "Which department"; data!!
        // fails the test when the read returns no data.
        val question = runBlocking { local.getMessages().data!! }.last { it.message?.contains("Which department") == true }
        // The suggestions travel in the message's meta JSON, so it is parsed back with the app's
        // Gson before comparing.
        val meta = GsonProvider.gson.fromJson(question.meta, Message.Meta::class.java)
        assertEquals(listOf("Sales", "Support"), meta.suggestions!!.map { it.b() })
    }

    @Test
    fun theCampaignQuestionOffersYesAndNo() {
        // Needs neither the server nor the database: the expected suggestions are built from the
        // two string resources alone.
        val meta = Form.Message.a(Form.Message.Meta(inputCard = Form.Message.Meta.InputCard(InputCardType.Campaign)), application, null)
        assertEquals(
            listOf(d_2(R.string.livechat_messages_prechatform_conversation_campaign_yes), d_2(R.string.livechat_messages_prechatform_conversation_campaign_no)),
            meta.suggestions
        )
    }
}
