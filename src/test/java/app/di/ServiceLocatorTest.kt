package app.di

import app.brand.FormVisibilityCheck
import app.chat.status.ChatStatus
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.common.domain.entities.Form
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.LiveChatState

/**
 * Whether the session's form is shown: only when one is kept for the status; a form asking only
 * for the department is hidden once a department is given, unless that department is down.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceLocatorTest {

    @After
    fun clear() {
        LiveChatState.forms = null
    }

    @Test
    fun formIsShownWhileItStillAsksSomething() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        LiveChatState.forms = null
        assertFalse(ServiceLocator.isFormVisible(ChatStatus.Online))

        val departmentQuestion = Form.Message(meta = Form.Message.Meta(fieldName = "department"))
        LiveChatState.forms = hashMapOf("online" to Form(messages = listOf(departmentQuestion)))
        assertTrue(ServiceLocator.isFormVisible(ChatStatus.Online))
        assertFalse(ServiceLocator.isFormVisible(ChatStatus.Offline))

        val check = FormVisibilityCheck(ServiceLocator.getChatService())
        assertFalse(check.isFormVisible(ChatStatus.Online, "1", null, false).data as Boolean)
        assertTrue(check.isFormVisible(ChatStatus.Online, "1", "1", false).data as Boolean)
    }
}
