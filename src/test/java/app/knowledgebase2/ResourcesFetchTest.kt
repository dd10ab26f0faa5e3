/*
 * Calls resourcesFetch directly on an IO coroutine for pages 1 and 2 of department 1 and checks
 * each page's ids and its more-data flag. The server, device registration and screen name are set
 * up first, and the ChatStateHolder singleton is cleared, so the pages come from this test's
 * server. A failure callback throws an AssertionError that carries its code and message.
 */
package app.knowledgebase2

import android.os.Looper
import app.chat.service.ChatStateHolder
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import java.time.Duration

/** The resources page rule: at most the asked count, and whether more follow. */
@RunWith(RobolectricTestRunner::class)
class ResourcesFetchTest {

    @Test
    fun aPageHoldsAtMostTheCountAndSaysWhetherMoreFollow() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        ChatStateHolder.INSTANCE = null

        // Together the two pages show the listing holds two resources: 100 with more to come, then
        // 101 with none after it.
        assertEquals(listOf("100") to true, fetch(page = 1))
        assertEquals(listOf("101") to false, fetch(page = 2))
    }

    /**
     * Polls the main looper up to 400 rounds for the listener's answer and returns null if none
     * came.
     */
    private fun fetch(page: Int): Pair<List<String>, Boolean>? {
        var answer: Pair<List<String>, Boolean>? = null
        val listener = object : ResourcesListener {
            override fun onSuccess(resources: MutableList<Any?>, moreDataAvailable: Boolean) {
                answer = resources.map { (it as SalesIQResource.Data).id } to moreDataAvailable
            }

            override fun onFailure(code: Int, message: String?) {
                throw AssertionError("$code $message")
            }
        }
        // The sixth argument is true only for page 1.
        CoroutineScope(Dispatchers.IO).launch { resourcesFetch(1, null, "1", "10", page, page == 1, listener) }
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (answer != null) return answer
            Thread.sleep(25)
        }
        return answer
    }
}
