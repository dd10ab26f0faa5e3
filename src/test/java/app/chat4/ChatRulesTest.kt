/*
 * Runs two Robolectric checks that need no chat screen: the masking of card numbers in message
 * text, and ChatConfig.startChat's answer depending on the channel settings stored in
 * ChatPreferences.
 */
package app.chat4

import app.chat2.ChatConfig
import app.result.CodedResult
import app.result.ResultHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.ChatPreferences
import wmsconnector.WmsConnector

/** The rules the chat screen's parts rest on: masked card numbers and whether a chat may start. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {

    @Test
    fun cardNumbersAreMaskedButForTheirLastFourDigits() {
        // The sixteen digits and their spaces become twelve asterisks followed by the last four
        // digits, and the text around them is kept.
        assertEquals("my card ************1111, thanks", LiveChatUtil.getMaskedMessage("my card 4111 1111 1111 1111, thanks"))
        // A six-digit run is left unmasked.
        assertEquals("order 123456 is late", LiveChatUtil.getMaskedMessage("order 123456 is late"))
        assertNull(LiveChatUtil.getMaskedMessage(null))
    }

    @Test
    fun aChatStartsUnlessChatIsOffOrOneIsStoredUnderItsId() {
        WmsConnector.reset()
        NetworkTestSupport.startServer()
        // With an empty channel object the chat starts, and the answer holds no failure.
        ChatPreferences.getPreferences().edit().putString("android_channel", "{}").commit()
        var answer: ResultHolder? = null
        ChatConfig.startChat("order-7", false, null) { answer = it }
        assertNull(answer!!.failure)

        // With a components list naming only articles, the same start answers CHAT_DISABLED.
        ChatPreferences.getPreferences().edit().putString("android_channel", """{"components": ["articles"]}""").commit()
        ChatConfig.startChat("order-7", false, null) { answer = it }
        assertEquals(CodedResult.CHAT_DISABLED, answer!!.failure)
    }
}
