package app.knowledgebase

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.article2.ArticleFragment
import app.chat.service.ChatStateHolder
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.SalesIQKnowledgeBaseListener
import com.zoho.salesiqembed.KnowledgeBaseListeners
import com.zoho.salesiqembed.ResourceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences

/** The knowledge base's screens as the visitor uses them, against the chat server stand-in. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeBaseScreensTest {
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit()
            .putString("screenname", NetworkTestSupport.SCREEN)
            .putString("android_channel", """{"resources":{"article":{"allow_likes":true}}}""")
            .commit()
        ChatStateHolder.INSTANCE = null
        KnowledgeBaseListeners.listener = object : SalesIQKnowledgeBaseListener {
            override fun handleResourceOpened(type: ResourceType, resource: Resource) { events += "opened ${resource.id}" }
            override fun handleResourceClosed(type: ResourceType, resource: Resource) { events += "closed ${resource.id}" }
            override fun handleResourceLiked(type: ResourceType, resource: Resource) { events += "liked ${resource.id}" }
            override fun handleResourceDisliked(type: ResourceType, resource: Resource) { events += "disliked ${resource.id}" }
        }
    }

    @After
    fun tearDown() {
        KnowledgeBaseListeners.listener = null
    }

    @Test
    fun theArticleScreenShowsTheArticleTakesALikeAndCountsTheView() {
        val activity = host(ArticleFragment.newInstance("100"))
        waitFor { activity.text(R.id.siq_article_title) == "How to place an order" }
        val fragment = activity.supportFragmentManager.fragments.single() as ArticleFragment
        assertEquals("Add items to the cart and check out.", shadowOf(fragment.webView).lastLoadDataWithBaseURL.data)

        activity.findViewById<View>(R.id.siq_article_like).performClick()
        activity.findViewById<View>(R.id.siq_article_dislike).performClick()
        waitFor { "liked 100" in events }
        assertEquals("1", activity.text(R.id.siq_article_like_count))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_article_like_selected).visibility)
        assertEquals(listOf("opened 100", "liked 100"), events)

        val repository = ChatStateHolder.getInstance(RuntimeEnvironment.getApplication())
        val stored = runBlocking { repository.toResource(repository.localDataSource.getArticle("100").first())!! }
        assertEquals(1, stored.stats!!.liked)
        assertEquals(1, stored.stats!!.viewed)
    }

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun AppCompatActivity.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
