/*
 * Checks, through MessageCache.fetchResources, that a later page is served from the list read for
 * the first page, even once nothing can be fetched. After the cache is cleared, that same page
 * fails. Each call's answer is caught by a listener and polled for on the main looper.
 */
package app.knowledgebase2

import android.os.Looper
import app.chat.service.ChatStateHolder
import cache.KnowledgeBaseCache
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener
import dispatch.Dispatchers2
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import java.time.Duration

/** The plugin's later pages come from the list its first page read, until the cache is cleared. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeBaseCacheTest {

    @Test
    fun theSecondPageIsCutFromTheCachedListUntilTheCacheIsCleared() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        ChatStateHolder.INSTANCE = null
        // Empties lists cached by earlier tests, so page 1 has to come from the server.
        KnowledgeBaseCache.getInstance().cachedResourceLists.clear()

        // Page 1 holds only resource 100, and more are said to follow.
        assertEquals("[100] true", fetch(page = 1))
        // Without a screen name nothing can be fetched: the second page is the cached list's.
        ChatPreferences.getPreferences().edit().remove("screenname").commit()
        // Page 2 gives resource 101 from the cached list and reports that nothing follows.
        assertEquals("[101] false", fetch(page = 2))

        MessageCache.clearCache()
        // The cache is cleared asynchronously, so this waits until the lists are gone.
        waitFor { KnowledgeBaseCache.getInstance().cachedResourceLists.isEmpty() }
        // With neither a screen name nor a cached list, the same page ends in the failure
        // callback.
        assertTrue(fetch(page = 2)!!.startsWith("failure"))
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Returns "<ids> <moreDataAvailable>" or "failure <code>", whichever callback runs first. It
     * returns null after 400 polling rounds with no answer, and the assertions then fail.
     */
    private fun fetch(page: Int): String? {
        var answer: String? = null
        val listener = object : ResourcesListener {
            override fun onSuccess(resources: MutableList<Any?>, moreDataAvailable: Boolean) {
                answer = "${resources.map { (it as SalesIQResource.Data).id }} $moreDataAvailable"
            }

            override fun onFailure(code: Int, message: String?) {
                answer = "failure $code"
            }
        }
        MessageCache.fetchResources(Dispatchers2.backgroundScope, "1", "10", null, page, 1, listener)
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (answer != null) return answer
            Thread.sleep(25)
        }
        return answer
    }
}
