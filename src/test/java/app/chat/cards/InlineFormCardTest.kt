package app.chat.cards

import android.view.View
import app.chat.ui.ArticlesFragment
import com.appsbunches.alreefstore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bot's inline pre-chat form in a waiting chat: its button opens the form over the chat with
 * the chat's ids, and the form's answers reach the conversation's form on the server.
 */
@RunWith(RobolectricTestRunner::class)
class InlineFormCardTest : ChatCardsTestBase() {
    @Test
    fun inlineFormOpensOverTheChatAndSendsTheAnswers() {
        startChat("I want to return an order")
        server.operatorCard(conversation, "inlineform")
        idleUntil { viewWithText(activity.window.decorView, "Fill in the form") != null }
        val button = viewWithText(activity.window.decorView, "Fill in the form")
        assertNotNull("the form's button shows", button)
        button!!.performClick()

        var form: ArticlesFragment? = null
        idleUntil { (activity.supportFragmentManager.findFragmentByTag(ArticlesFragment::class.java.name) as ArticlesFragment?)
            ?.also { form = it }?.nameHolder != null && form!!.emailHolder != null }
        val args = form!!.requireArguments()
        assertEquals(fragment.chat!!.chid, args.getString("chid"))
        assertEquals(fragment.chat!!.convID, args.getString("acknowledgement_key"))
        assertTrue(args.getBoolean("is_inline_form"))

        form!!.nameHolder.editText.setText("Sara Ahmed")
        // What the visitor types shows: the chat's theme gives the form's text a colour.
        assertTrue(android.graphics.Color.alpha(form!!.nameHolder.editText.currentTextColor) > 0)
        form!!.emailHolder.editText.setText("sara@example.com")
        form!!.requireView().findViewById<View>(R.id.siq_prechat_form_submit).performClick()
        idleUntil { server.visitorDetails(conversation).isNotEmpty() }
        assertEquals(mapOf("name" to "Sara Ahmed", "email" to "sara@example.com"), server.visitorDetails(conversation))
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ArticlesFragment::class.java.name) == null }
    }
}
