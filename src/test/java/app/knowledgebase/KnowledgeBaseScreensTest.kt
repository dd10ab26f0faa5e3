/*
 * Hosts the knowledge base fragments in a bare AppCompatActivity, talking to the server that
 * NetworkTestSupport starts. It judges what the visitor sees by reading titles off the
 * RecyclerView rows that are currently bound. setUp starts the server, registers the device and
 * stores a screen name plus channel settings with two departments and article likes allowed. It
 * also clears the ChatStateHolder singleton and records every resource listener callback into
 * events. The helpers host a fragment, read or tap rows by title, and poll the main looper until a
 * condition holds, failing after 400 rounds.
 */
package app.knowledgebase

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.article2.ArticleFragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.service.ChatStateHolder
import app.knowledgebase.ui.HostFragment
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.ChatPreferences
import java.time.Duration

/**
 * The knowledge base's screens as the visitor uses them, against the chat server stand-in. The
 * screen is tall enough to show each list whole: rows that arrive above the shown ones may leave
 * the first row scrolled out, where the titles would not be read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class KnowledgeBaseScreensTest {
    /**
     * Each callback is kept as "<kind> <resource id>" in arrival order, so a test can assert the
     * exact sequence.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        // commit rather than apply, so the values are on disk before any fragment reads them.
        ChatPreferences.getPreferences().edit()
            .putString("screenname", NetworkTestSupport.SCREEN)
            .putString("android_channel", """{"resources":{"article":{"allow_likes":true}},"departments":[{"id":"1","name":"Sales"},{"id":"2","name":"Support"}]}""")
            .commit()
        // Clears any holder left by an earlier test, so this test's repository is built against
        // the current server and preferences.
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
        // Cleared so callbacks from later test classes are not added to this class's list.
        KnowledgeBaseListeners.listener = null
    }

    @Test
    fun theArticleScreenShowsTheArticleTakesALikeAndCountsTheView() {
        val activity = host(ArticleFragment.newInstance("100"))
        waitFor { activity.text(R.id.siq_article_title) == "How to place an order" }
        val fragment = activity.supportFragmentManager.fragments.single() as ArticleFragment
        // The article body reaches the web view through loadDataWithBaseURL, and its data is the
        // body text exactly.
        assertEquals("Add items to the cart and check out.", shadowOf(fragment.webView).lastLoadDataWithBaseURL.data)
        val links = shadowOf(fragment.webView).webViewClient
        // A web link returns true, meaning the web view does not load it; instead an activity
        // starts with the link as its data. A tel: link is handled the same way, and about:blank
        // returns false and stays in the web view.
        assertTrue(links.shouldOverrideUrlLoading(fragment.webView, "https://example.com/returns"))
        assertEquals("https://example.com/returns", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(links.shouldOverrideUrlLoading(fragment.webView, "tel:+15550100"))
        assertEquals("tel:+15550100", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(links.shouldOverrideUrlLoading(fragment.webView, "about:blank"))

        activity.findViewById<View>(R.id.siq_article_like).performClick()
        // The dislike comes right after the like, and the asserted events below hold no "disliked
        // 100", so this click yields no callback.
        activity.findViewById<View>(R.id.siq_article_dislike).performClick()
        waitFor { "liked 100" in events }
        assertEquals("1", activity.text(R.id.siq_article_like_count))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_article_like_selected).visibility)
        // Exact order: the open event from hosting the fragment, then the like.
        assertEquals(listOf("opened 100", "liked 100"), events)

        val repository = ChatStateHolder.getInstance(RuntimeEnvironment.getApplication())
        // Reads the stored article back through the repository's local data source to check the
        // counts the server sent back.
        val stored = runBlocking { repository.toResource(repository.localDataSource.getArticle("100").first())!! }
        assertEquals(1, stored.stats!!.liked)
        // Opening the article once counted as one view.
        assertEquals(1, stored.stats!!.viewed)
    }

    @Test
    fun theListLeadsFromDepartmentsToAnArticleSearchesAndKeepsWhatWasViewed() {
        // No department given: the top level lists the departments first.
        val activity = host(HostFragment.newInstance(null, null))
        val top = activity.supportFragmentManager.fragments.single() as HostFragment
        // take(3) because rows after the first three, if any, are not checked here.
        waitFor { titles(top).take(3) == listOf("Departments", "Sales", "Support") }

        tap(top, "Sales")
        val sales = top.childFragmentManager.fragments.single() as HostFragment
        waitFor { titles(sales).take(2) == listOf("Categories", "Orders") }

        // A one-letter query changes nothing; searchQuery stays null and the list keeps its
        // categories.
        sales.search("c")
        waitFor { sales.searchQuery == null && titles(sales).take(2) == listOf("Categories", "Orders") }
        sales.search("cart")
        // "cart" leaves only the matching article under an "Articles" header.
        waitFor { titles(sales) == listOf("Articles", "How to place an order") }
        // An empty query brings back the department's normal list.
        sales.search("")
        waitFor { titles(sales).take(2) == listOf("Categories", "Orders") }

        tap(sales, "Orders")
        val orders = sales.childFragmentManager.fragments.single() as HostFragment
        waitFor { titles(orders) == listOf("Articles", "How to place an order", "Paying for an order") }
        tap(orders, "Paying for an order")
        val article = orders.childFragmentManager.fragments.single() as ArticleFragment
        assertEquals("101", article.articleId)
        // After the article opens, the top fragment's title is "Orders", the category that was
        // tapped.
        assertEquals("Orders", top.getTitle())
        waitFor { activity.text(R.id.siq_article_title) == "Paying for an order" }

        // Two back presses pop the article and then the Orders list; idling after each lets one
        // pop finish before the next starts.
        repeat(2) {
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Back on Sales, a "Recently viewed" section now lists the article that was opened.
        waitFor { titles(sales).take(4) == listOf("Categories", "Orders", "Recently viewed", "Paying for an order") }
    }

    @Test
    fun anArticleTheServerNoLongerHasClosesAndLeavesTheList() {
        // Opens department 1 straight onto article 999, which the server does not have.
        val activity = host(HostFragment.newInstance("1", null, "999"))
        val list = activity.supportFragmentManager.fragments.single() as HostFragment
        waitFor { "closed 999" in events }
        assertEquals(listOf("opened 999", "closed 999"), events)
        // The article fragment is removed and the department's own list is left showing.
        waitFor { list.childFragmentManager.fragments.isEmpty() && titles(list).take(2) == listOf("Categories", "Orders") }
    }

    @Test
    fun withCategoriesHiddenADepartmentListsAllItsArticles() {
        // Hides categories for this test; the finally block removes the key so later tests read
        // the default.
        ChatPreferences.getPreferences().edit().putBoolean("articles_category_visibility", false).commit()
        try {
            val activity = host(HostFragment.newInstance("1", null))
            val sales = activity.supportFragmentManager.fragments.single() as HostFragment
            // With categories hidden, the department's articles are listed directly under an
            // "Articles" header.
            waitFor { titles(sales).take(3) == listOf("Articles", "How to place an order", "Paying for an order") }
            assertFalse("Categories" in titles(sales))
        } finally {
            ChatPreferences.getPreferences().edit().remove("articles_category_visibility").commit()
        }
    }

    @Test
    fun theListsStateSetAfterARotationOutlivesTheProcess() {
        // After a rotation the fragment keeps its view model; a value written there must also come
        // back in a new activity built from the saved Bundle, as after the process is killed.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HostFragment.newInstance("1", null), "kb").commitNow()
        controller.recreate()
        val kept = controller.get().supportFragmentManager.findFragmentByTag("kb") as HostFragment
        kept.viewModel.a["shown_after_rotation"] = "yes"
        // The controller writes the recreated activity's state into a fresh Bundle.
        val saved = android.os.Bundle().also { controller.saveInstanceState(it) }
        // setup(saved) restores the fragment from that Bundle under the same "kb" tag.
        val again = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved).get()
            .supportFragmentManager.findFragmentByTag("kb") as HostFragment
        assertEquals("yes", again.viewModel.a.get<String>("shown_after_rotation"))
    }

    /**
     * For each adapter position, returns the title of the bound row; article rows carry
     * siq_resource_title and category rows siq_category_title. Positions with no bound view holder
     * give null.
     */
    private fun titles(fragment: HostFragment): List<String?> = fragment.resourcesAdapter.items.indices.map { position ->
        fragment.view!!.findViewById<RecyclerView>(R.id.siq_articles_list).findViewHolderForAdapterPosition(position)
            ?.itemView?.let { it.findViewById<TextView>(R.id.siq_resource_title) ?: it.findViewById(R.id.siq_category_title) }?.text?.toString()
    }

    private fun tap(fragment: HostFragment, title: String) {
        // If title is missing, indexOf gives -1, findViewHolderForAdapterPosition then returns
        // null and !! throws.
        val position = titles(fragment).indexOf(title)
        fragment.view!!.findViewById<RecyclerView>(R.id.siq_articles_list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Opening a row adds a child fragment asynchronously, so the tap counts as done only once
        // one exists.
        waitFor { fragment.childFragmentManager.fragments.isNotEmpty() }
    }

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment before the activity is returned, so callers can read it
        // from the fragment manager at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun AppCompatActivity.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /**
     * Each round advances the main looper by 50 ms and sleeps 25 ms for network threads. After 400
     * rounds, about 20 s of looper time, it throws.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
