/*
 * Robolectric tests of the pre-chat form, run on a server whose portal key is
 * ChatServer.FORM_PORTAL. tapFabOnFormPortal boots MainActivity, initialises the SDK through a
 * plugin call and applies the test's settings. It then opens the home screen, taps its FAB and
 * returns the intent that tap starts. Tests build PreChatFormActivity from that intent, fill its
 * SendFileTask fragment through the fields or filledForm, and submit. Outcomes are read from the
 * next started activity, the server's latest conversation, broadcasts and dialogs. Two tests call
 * the static fieldError and departmentsToOffer rules without any screen.
 */
package app.chat.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat4.ChatPluginSupport
import com.appsbunches.alreefstore.MainActivity
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import app.article2.ConversationFragment
import audio.playback.CallState
import chatserver.ChatServer
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import wmsconnector.WmsConnector

/**
 * The pre-chat form as the home screen's FAB opens it on the portal whose brand shows it: its
 * fields as the stand-in's form gives them, a required field left empty refused, the department
 * chosen, and the chat started with the answers; and the form's field and department rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h914dp")
class PreChatFormTest {
    /**
     * Holds the server, main activity and plugin replies that the helpers share; torn down after
     * each test.
     */
    private val chat = ChatPluginSupport()
    /** The home screen whose FAB opened the form (still in front: nothing pauses it here). */
    private lateinit var home: SalesIQActivity

    @After
    fun tearDown() = chat.tearDown()

    /** The SDK started on the portal whose brand shows the form (after the app's [settings] calls), and the home screen's FAB tapped: the screen it opens. */
    private fun tapFabOnFormPortal(settings: ChatPluginSupport.() -> Unit = {}): Intent {
        // Static state from an earlier test is cleared before init: the connector, the provider's
        // applicationManager and CallState.initCompleted.
        WmsConnector.reset()
        chat.server = NetworkTestSupport.startServer()
        MobilistenInitProvider.applicationManager = null
        CallState.initCompleted = false
        chat.main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Init goes through the plugin with the form portal's key. The first reply must be the
        // init success, and it is removed from chat.replies.
        chat.call("salesiq", "init", mapOf("appKey" to ChatServer.FORM_PORTAL, "accessKey" to "access-key"))
        chat.idleUntil { chat.replies.isNotEmpty() }
        assertEquals("success InitSuccess", chat.replies.removeAt(0))
        NetworkTestSupport.awaitRegistrationEnd()
        // The settings lambda runs with chat as its receiver, after registration has ended, so
        // server and call resolve to ChatPluginSupport's members.
        chat.settings()

        // openChat only records the start of the home screen. The activity is built and set up by
        // hand from the application's next started intent.
        LiveChatUtil.openChat(chat.main, false, true, false, false)
        home = Robolectric.buildActivity(SalesIQActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        home.W.toggleFab.getBaseFab().performClick()
        var next: Intent? = null
        // The FAB's next screen starts asynchronously, so the loop idles until home records a
        // started activity and keeps it in next.
        chat.idleUntil { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun theAppCanHideTheFormAndTheFabStartsTheChatStraightAway() {
        // With the pre_chat_form component hidden, the same tap goes straight to ChatActivity.
        val next = tapFabOnFormPortal { call("salesiq_chat", "setChatComponentVisibility", mapOf("component_name" to "pre_chat_form", "visible" to false)) }
        assertEquals(ChatActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun fabOpensFormWhoseAnswersStartTheChat() {
        val next = tapFabOnFormPortal()
        assertEquals(PreChatFormActivity::class.java.name, next.component!!.className)

        val formScreen = Robolectric.buildActivity(PreChatFormActivity::class.java, next).setup().get()
        // The form screen hosts exactly one fragment, a SendFileTask; single fails otherwise.
        val form = formScreen.supportFragmentManager.fragments.single() as SendFileTask
        // Fields load asynchronously, so filling waits for five rows and a bound message holder.
        chat.idleUntil { form.adapter.items.size == 5 && form.messageHolder != null }
        // Field order follows the test server's form: name, email, phone, department, message.
        assertEquals(listOf(FormFieldType.Name, FormFieldType.Email, FormFieldType.Phone, FormFieldType.Department,
            FormFieldType.Message), form.adapter.items.map { it.first })

        form.nameHolder.editText.setText("Sara Ahmed")
        form.phoneHolder.editText.setText("0501234567")
        form.messageHolder.editText.setText("Where is my order?")
        // Submitted without email or department, both fields show errors and no activity starts,
        // so the refused form stays open.
        formScreen.findViewById<View>(R.id.siq_prechat_form_submit).performClick()
        assertEquals("Email is required.", form.emailHolder.inputLayout.error.toString())
        assertEquals("Choose a department", form.deptHolder.inputLayout.error.toString())
        assertNull(shadowOf(formScreen).nextStartedActivity)

        form.emailHolder.editText.setText("sara@example.com")
        // The field's focus opens the departments sheet; a tap on the field, still focused, opens it again.
        form.deptHolder.dropdown.requestFocus()
        // Waits for the sheet that focus opened, then pick taps the Sales row.
        chat.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        pick("Sales")
        // first keeps the sheet from the focus. The click must show a different dialog instance,
        // so a reopened sheet is proven rather than the old one still showing.
        val first = ShadowDialog.getLatestDialog()
        form.deptHolder.dropdown.performClick()
        chat.idleUntil { ShadowDialog.getLatestDialog().let { it !== first && it.isShowing } }
        assertTrue(ShadowDialog.getLatestDialog() !== first)
        pick("Support")
        // The second choice replaces the first in the field's text.
        assertEquals("Support", form.deptHolder.dropdown.text.toString())
        formScreen.findViewById<View>(R.id.siq_prechat_form_submit).performClick()
        // The form's view model starts the conversation, then the chat screen opens on it.
        var started: Intent? = null
        // Idles until the form starts an activity, which must be the chat screen, and the form
        // must be finishing.
        chat.idleUntil { shadowOf(formScreen).nextStartedActivity?.also { started = it } != null }
        assertEquals(ChatActivity::class.java.name, started!!.component!!.className)
        assertTrue(formScreen.isFinishing)

        // The server's newest conversation carries the question typed in the message field.
        val conversation = chat.server.latestConversationId()
        assertEquals("Where is my order?", chat.server.question(conversation))
        chat.activity = chat.open(started!!)
        // Support, the department picked above, has id 2 on this server. The typed name, email and
        // phone come back as the visitor details.
        assertEquals("2", chat.server.departmentId(conversation))
        assertEquals(mapOf("name" to "Sara Ahmed", "email" to "sara@example.com", "phone" to "0501234567"),
            chat.server.visitorDetails(conversation))
    }

    @Test
    fun theFormsChatShowsItsWaitingTimerOnTheHomeScreen() {
        // A waiting time of 90 is set before the form opens. The receiver is registered before
        // submit so the timer broadcast is not missed.
        val next = tapFabOnFormPortal { call("salesiq_chat", "setChatWaitingTime", 90) }
        val (formScreen, form) = filledForm(next, "Where is my order?")
        val timed = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            // Only intents with StartWaitingTimer are counted, each adding its chid.
            override fun onReceive(context: Context, intent: Intent) { if (intent.hasExtra("StartWaitingTimer")) timed += intent.getStringExtra("chid") }
        }, IntentFilter("receivelivechat"))
        formScreen.findViewById<View>(R.id.siq_prechat_form_submit).performClick()

        // The form's callback opens the started chat's screen, and its refresh broadcast starts the waiting timer
        // (DorveNoDispatchLambda 0); the broadcast reaches the home screen's list too.
        chat.idleUntil { timed.isNotEmpty() }
        // The chat screen the form starts is for the same chid that the timer broadcast named.
        assertEquals(timed.single(), shadowOf(formScreen).nextStartedActivity?.getStringExtra("chid"))
        // The list is read from home, which the form did not replace, through its fragments as
        // they stand.
        val rows = ((home.k() as ConversationsBaseFragment).h0() as ConversationFragment).recyclerView
        fun subtext() = rows.getChildAt(0)?.findViewById<TextView>(R.id.siq_conversation_subtext)?.text.toString()
        // This first waits for the waiting text, then checks the countdown. With 90 seconds set,
        // the regex accepts 01:20 through 01:39, so 01:28 passes and 01:19 fails.
        chat.idleUntil { subtext().startsWith("Please wait, an operator will be with you shortly (") }
        assertTrue(subtext(), subtext().matches(Regex("Please wait, an operator will be with you shortly \\(01:[23]\\d\\)")))
    }

    @Test
    fun whileTheOperatorsAreOfflineTheFormLeavesAMessage() {
        // Operators go offline before the FAB tap. This filledForm call also types a phone number,
        // which then appears in the visitor details.
        val next = tapFabOnFormPortal { server.setOperatorsOnline(false) }
        val (formScreen, form) = filledForm(next, "Please call me back.", "0501234567")
        formScreen.findViewById<View>(R.id.siq_prechat_form_submit).performClick()
        // No activity follows an offline submit, so the wait is on the form finishing instead.
        chat.idleUntil { formScreen.isFinishing }

        // No chat screen: the question is left as a message, which the home screen lists as missed.
        assertNull(shadowOf(formScreen).nextStartedActivity)
        val conversation = chat.server.latestConversationId()
        // The left message is stored as missed, with the question, department 2 and all three
        // details.
        assertEquals("missed", chat.server.status(conversation))
        assertEquals("Please call me back.", chat.server.question(conversation))
        assertEquals("2", chat.server.departmentId(conversation))
        assertEquals(mapOf("name" to "Sara Ahmed", "email" to "sara@example.com", "phone" to "0501234567"),
            chat.server.visitorDetails(conversation))
    }

    @Test
    fun aCallsFormWithNoOneToTakeCallsLeavesTheQuestionAsAChatOnceConfirmed() {
        // The extras mark the form as requested for a call on chid temp_call_chid, with operators
        // offline.
        val next = tapFabOnFormPortal { server.setOperatorsOnline(false) }
            .putExtra("requested_for_call_type_chat", true).putExtra("chid", "temp_call_chid")
        val (formScreen, form) = filledForm(next, "Can you call me about my order?")
        formScreen.findViewById<View>(R.id.siq_prechat_form_submit).performClick()
        // No one takes calls: the visitor is asked first, and nothing is sent before the answer.
        chat.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // pendingSend is true while the confirmation is up, holding the answers until the visitor
        // replies.
        assertTrue(form.pendingSend)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The positive button confirms. The form then finishes, and the server stores the question
        // as missed in department 2.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        chat.idleUntil { formScreen.isFinishing }

        val conversation = chat.server.latestConversationId()
        assertEquals("missed", chat.server.status(conversation))
        assertEquals("Can you call me about my order?", chat.server.question(conversation))
        assertEquals("2", chat.server.departmentId(conversation))
    }

    @Test
    fun requiredEmptyFieldsAndMalformedAddressesAreRefused() {
        // fieldError returns a string resource id, or null for a valid value. The third argument
        // makes an empty value an error: an empty phone gives the mandatory message with true and
        // null with false. A malformed email fails even with false. A five-digit phone fails,
        // while a number with a plus and spaces passes.
        assertEquals(R.string.mobilisten_conversation_error_name_field_is_mandatory, SendFileTask.fieldError(FormFieldType.Name, "", true))
        assertEquals(R.string.mobilisten_conversation_error_phone_number_field_is_mandatory, SendFileTask.fieldError(FormFieldType.Phone, "", true))
        assertEquals(R.string.livechat_messages_prechatform_traditional_question_error, SendFileTask.fieldError(FormFieldType.Message, "", true))
        assertNull(SendFileTask.fieldError(FormFieldType.Phone, "", false))
        assertEquals(R.string.livechat_messages_prechatform_traditional_email_error, SendFileTask.fieldError(FormFieldType.Email, "sara@", false))
        assertEquals(R.string.livechat_messages_prechatform_traditional_phone_error, SendFileTask.fieldError(FormFieldType.Phone, "12345", true))
        assertNull(SendFileTask.fieldError(FormFieldType.Email, "sara@example.com", true))
        assertNull(SendFileTask.fieldError(FormFieldType.Phone, "+971 501 234 5678", true))
    }

    @Test
    fun departmentIsChosenOnlyAmongSeveral() {
        // departmentsToOffer gives null for zero or one department and a list for two. With two
        // departments, the size is 2.
        fun department(id: String) = Channel.Department(id, null, id, id, true, null, null, null, null)
        assertNull(SendFileTask.departmentsToOffer(emptyList()))
        assertNull(SendFileTask.departmentsToOffer(listOf(department("1"))))
        assertEquals(2, SendFileTask.departmentsToOffer(listOf(department("1"), department("2")))!!.size)
    }

    /** Taps the department of that name in the departments sheet. */
    /** The form's screen that [next] opens, filled in as Sara Ahmed for the Support department with [question]. */
    private fun filledForm(next: Intent, question: String, phone: String? = null): Pair<PreChatFormActivity, SendFileTask> {
        // Loads the form like the FAB test and waits for its fields before typing name and email.
        val formScreen = Robolectric.buildActivity(PreChatFormActivity::class.java, next).setup().get()
        val form = formScreen.supportFragmentManager.fragments.single() as SendFileTask
        chat.idleUntil { form.adapter.items.size == 5 && form.messageHolder != null }
        form.nameHolder.editText.setText("Sara Ahmed")
        form.emailHolder.editText.setText("sara@example.com")
        // The phone is typed only when one is given.
        phone?.let { form.phoneHolder.editText.setText(it) }
        // displayDepartment sets Support without the sheet. first fails if the form lists no
        // department of that name.
        form.displayDepartment(form.deptHolder, form.departments.first { it.name == "Support" })
        form.messageHolder.editText.setText(question)
        return formScreen to form
    }

    private fun pick(name: String) {
        // Finds the label in the latest dialog, then climbs the parents to the first view with a
        // click listener, because that row takes the tap. A missing name fails on the !!.
        var row: View = findText(ShadowDialog.getLatestDialog().window!!.decorView, name)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text matches
     * exactly, or null when none does.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
