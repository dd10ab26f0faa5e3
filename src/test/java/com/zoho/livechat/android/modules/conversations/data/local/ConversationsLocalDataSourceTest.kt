/*
 * Drives the local data source's per-chat sync bookkeeping against one stored conversation. setUp
 * initialises the application context first, then stores chat1 with conversation id conv1, key
 * ack1 and last message time 100. The tests' look-ups and checks depend on that record.
 */
package com.zoho.livechat.android.modules.conversations.data.local

import app.chat.adapter.ConversationType
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat
import livechat.startup.ConversationStore
import obrevel.MessageScrollTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The unsynced message times the sync job fetches, and the id look-ups it starts from. */
@RunWith(RobolectricTestRunner::class)
class ConversationsLocalDataSourceTest {
    private val source = ConversationsLocalDataSource()

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        ConversationStore.syncConversation(SalesIQChat("ack1", "chat1", "conv1", 100L, 1, ConversationType.Chat))
    }

    @Test
    fun unsyncedTimesAreAddedOnceAndRemovedWhenFetched() {
        assertEquals(emptyList<Long>(), source.getUnSyncedTimeList("chat1").data)
        source.updateSyncTimeList("chat1", 300L)
        source.updateSyncTimeList("chat1", 200L)
        // The second 300 adds nothing, and the list comes back ascending (200, 300), not in
        // insertion order (300, 200).
        source.updateSyncTimeList("chat1", 300L)
        assertEquals(listOf(200L, 300L), source.getUnSyncedTimeList("chat1").data)
        source.removeUnSyncTimeList("chat1", 200L)
        assertEquals(listOf(300L), source.getUnSyncedTimeList("chat1").data)
    }

    @Test
    fun aConversationIsFoundByAnyOfItsIds() {
        assertEquals("chat1", source.getChatId("conv1"))
        assertEquals("chat1", source.getChatFromAcknowledgementKey("ack1")?.chid)
        assertNull(source.getChatId("nobody"))
    }

    @Test
    fun syncMarksAreKeptPerChatAndDirection() {
        assertNull(source.getSyncTime("chat1", MessageScrollTarget.Top).data)
        // A negative mark is expected back exactly as given, not treated as absent.
        source.updateSyncTime("chat1", MessageScrollTarget.Top, -2L)
        source.updateSyncTime("chat1", MessageScrollTarget.Bottom, 500L)
        // Passing null for a direction that already holds a mark leaves 500 in place, as the
        // assertions below expect.
        source.updateSyncTime("chat1", MessageScrollTarget.Bottom, null)
        assertEquals(-2L, source.getSyncTime("chat1", MessageScrollTarget.Top).data)
        assertEquals(500L, source.getSyncTime("chat1", MessageScrollTarget.Bottom).data)
        assertNull(source.getSyncTime("chat2", MessageScrollTarget.Top).data)

        source.updateMessageLastModifiedTime("chat1", 700L)
        assertEquals(700L, source.getMessageLastModifiedTime("chat1").data)
        // Setting the message modified time is expected to leave the chat's own last message time
        // at the 100 stored in setUp.
        assertEquals(100L, ConversationStore.getChat("chat1")!!.lastmsgtime)
    }
}
