package network

import app.error.ErrorMapper
import app.error.FeatureArea
import app.error.FormContextCompletedError
import chat.forms.FormsRemoteDataSource
import com.zoho.livechat.android.modules.common.data.remote.responses.c
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The conversation form's answers through the chat server stand-in: each answer gets the next
 * question; the last one is answered with 16001, as a further answer is refused, which the messages
 * repository takes as the end of the form context.
 */
@RunWith(RobolectricTestRunner::class)
class FormMessagesTest {

    @Test
    fun answersGetTheNextQuestionUntilTheFormContextIsComplete() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        val remote = FormsRemoteDataSource()
        fun answer(id: String, text: String) =
            runBlocking { remote.submitFormMessage(NetworkTestSupport.SCREEN, "s1", id, text, null, null, false) }

        val next = answer("1", "Sara").data!!
        assertEquals(InputCardType.VisitorEmail, GsonProvider.gson.fromJson(next.meta, Form.Message.Meta::class.java).inputCard?.type)
        assertTrue(answer("2", "sara@example.com").isSuccess)
        val last = answer("3", "Sales")
        assertEquals(16001, last.error?.d)
        assertSame(FormContextCompletedError.INSTANCE, ErrorMapper.map(last.c().error, FeatureArea.Messages))
        assertEquals(16001, answer("4", "again").error?.d)
    }
}
