package app.chat.cards

import android.content.Intent
import app.article2.ArticleFragment
import app.chat4.ChatPluginSupport
import app.error.InvalidResourceError
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The operator's knowledge-base cards in a chat started through the chat plugin: a shared article
 * (ResourceCardHolder), whose tap opens the stored article on the home screen (an article not stored
 * yet shows the failure), and the bot's list of articles (ArticleCardHolder), whose row opens that
 * article's screen and whose link button opens its link.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleCardsTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun tap(text: String) = tapText(chat.activity.window.decorView, text)

    private fun nextStart(): Intent? {
        var intent: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the also block keeps
        // it for the caller.
        chat.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    @Test
    fun aSharedArticleOpensOnTheHomeScreen() {
        val conversation = chat.startChat("How do I order?")
        chat.server.operatorCard(conversation, "article")
        chat.idleUntil { viewWithText(chat.activity.window.decorView, "How to place an order") != null }
        assertNotNull("the card names its type", viewWithText(chat.activity.window.decorView, "Article"))

        // The article is not stored yet, so this first tap shows the invalid-resource toast
        // instead of opening it.
        tap("How to place an order")
        chat.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(InvalidResourceError.INSTANCE.messageResId), ShadowToast.getTextOfLatestToast())

        // Replies are cleared so the wait below sees only the answer to getResources with type 0,
        // which must arrive before the second tap.
        chat.replies.clear()
        chat.call("salesiq_knowledgebase", "getResources", mapOf("type" to 0))
        chat.idleUntil { chat.replies.isNotEmpty() }
        tap("How to place an order")

        // The home screen is started with the article's id, 100, as its ARTICLE_ID extra.
        val home = nextStart()!!
        assertEquals(SalesIQActivity::class.java.name, home.component!!.className)
        assertEquals("100", home.getStringExtra(SalesIQActivity.ARTICLE_ID))
    }

    @Test
    fun anOfferedArticleOpensItsScreen() {
        val conversation = chat.startChat("When will my order arrive?")
        chat.server.operatorCard(conversation, "articles")
        chat.idleUntil { viewWithText(chat.activity.window.decorView, "Delivery times") != null }
        assertNotNull(viewWithText(chat.activity.window.decorView, "From our help centre"))

        tap("Delivery times")

        val article = nextStart()!!
        assertEquals(ArticlesActivity::class.java.name, article.component!!.className)
        assertEquals("102", article.getStringExtra(ArticleFragment.ARTICLE_ID))

        // The link button starts an activity whose data is the help centre link.
        tap("Visit the help centre")
        assertEquals("https://alreef.example/help", nextStart()!!.dataString)
    }
}
