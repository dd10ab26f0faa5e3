/*
 * Opens a chat, has the server send an m4a voice note, taps the audio row's download action and
 * waits for the row to switch to the file layout. The metadata failure is registered before the
 * download, for the path the file will be saved at, so reading its length throws once the file
 * lands.
 */
package app.chat.messages2

import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import app.chat.cards.ChatCardsTestBase
import audio.playback.ChatFileManager
import com.appsbunches.alreefstore.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * The operator's voice note downloaded on the chat screen (FileDownloadThread): when its length
 * can't be read the note is kept as a plain file, and its row shows it as one.
 */
@RunWith(RobolectricTestRunner::class)
class FileDownloadTest : ChatCardsTestBase() {

    @Test
    fun aVoiceNoteWhoseLengthCantBeReadBecomesAFile() {
        startChat("Please send the recording")
        // Maps m4a to audio/mp4 so the downloaded file is treated as audio.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("m4a", "audio/mp4")
        val file = ChatFileManager.getFileFromDisk("broken_0.m4a")
        ShadowMediaMetadataRetriever.addException(
            DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)), IllegalArgumentException("not audio"))
        server.operatorFile(conversation, "broken.m4a", "audio/mp4", ByteArray(2048) { it.toByte() })
        idleUntil { activity.findViewById<View>(R.id.siq_audio_action)?.isShown == true }

        activity.findViewById<View>(R.id.siq_audio_action).performClick()
        idleUntil { activity.findViewById<TextView>(R.id.siq_file_type)?.isShown == true }

        // All 2048 bytes were written, so the switch to a file comes from the unreadable length,
        // not from a broken download; the file row shows the extension as the type.
        assertEquals(2048L, file.length())
        assertEquals("m4a", activity.findViewById<TextView>(R.id.siq_file_type).text.toString())
    }
}
