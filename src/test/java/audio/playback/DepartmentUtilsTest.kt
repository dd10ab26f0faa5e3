package audio.playback

import app.chat.model.ConversationAttributes
import app.settings.PreferenceStore
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import dranetix.ConversationAttributesWriter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences

/**
 * The departments offered for a chat: the channel's, narrowed to the chat's trigger departments
 * and to a given department when either matches; departments the app set on the conversation's
 * attributes are picked from those in their own order, and a given department then narrows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentUtilsTest {

    @Suppress("UNCHECKED_CAST")
    private fun ids(departmentId: String?, filterByTrigger: Boolean) =
        (DepartmentUtils.getAvailableDepartments(departmentId, "chat-t", filterByTrigger) as List<Channel.Department>).map { it.id }

    @Test
    fun departmentsAreNarrowedByTriggerGivenIdAndConversationAttributes() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        ChatPreferences.getPreferences().edit()
            .putString("android_channel", "{\"departments\":[{\"id\":\"1\",\"name\":\"Sales\",\"online\":true}," +
                "{\"id\":\"3\",\"name\":\"Billing\",\"online\":false},{\"id\":\"2\",\"name\":\"Support\",\"online\":true}]}")
            .putString("trigger_departments", "{\"chat-t\":\"[\\\"2\\\",\\\"3\\\"]\"}").commit()

        assertEquals(listOf("1", "2", "3"), ids(null, false))
        assertEquals(listOf("2", "3"), ids(null, true))
        assertEquals(listOf("3"), ids("3", true))
        // An id that is not offered leaves the list as it is.
        assertEquals(listOf("2", "3"), ids("1", true))

        val department = { id: String -> Channel.Department(null, null, id, null, null, null, null, null, null) }
        ConversationAttributesWriter(PreferenceStore.getInstance())
            .saveConversationAttributes("chat-t", ConversationAttributes("Order 1", null, null, listOf(department("3"), department("1")), null, null))
        assertEquals(listOf("3", "1"), ids("2", false))
    }
}
