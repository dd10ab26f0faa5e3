/*
 * Records a voice note through VoiceRecorder and sends it through ChatViewModel. The audio source
 * fills every read with the byte 100, so each chunk is loud. Two periodic notifications read the
 * audio, the recorder's executor is awaited and the main looper idled so the level meter can
 * react, and stopRecording finishes the WAV file. The file is then sent as an audio message, with
 * a repository over an in-memory database set as ChatRepository.instance, and the upload's name
 * and size are checked on the server. close clears the audio source, joins new AppScope jobs and
 * resets the instance before closing the database.
 */
package network

import android.app.Activity
import android.os.Looper
import android.widget.RelativeLayout
import app.message.MessageType
import audio.playback.ChatFileManager
import audio.playback.RecordPositionListener
import audio.playback.RecordingState
import audio.playback.VoiceRecorder
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import app.message.ContentType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import messagesdata.ChatRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import prefs.ChatPreferences
import scope.AppScope
import java.io.RandomAccessFile

/**
 * A voice note: the recorder writes the microphone's chunks (Robolectric's audio recorder) into a
 * WAV file, its level meter scales the record control on a loud chunk, and the stopped recording
 * is sent as an audio message and uploaded to the chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceNoteTest {
    /**
     * The jobs already in AppScope when the test instance is made; both the wait after sending and
     * close join only jobs outside this set.
     */
    private val running = AppScope.coroutineContext[Job]!!.children.toSet()
    private var database: MobilistenDatabase? = null

    @After
    fun close() {
        ShadowAudioRecord.clearSource()
        runBlocking { AppScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.join() } }
        ChatRepository.instance = null
        database?.close()
    }

    @Test
    fun aRecordingIsMadeAndSentAsAVoiceNote() {
        val server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // Every byte read is 100 and the whole requested size is returned, so each read
                // fills the buffer completely.
                data.fill(100, offset, offset + size)
                return size
            }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = ChatFileManager.getFileFromDisk("voice_1700000000005.wav")

        val recorder = VoiceRecorder.prepare(activity, RelativeLayout(activity), file.path)
        recorder.start()
        assertEquals(RecordingState.RECORDING, recorder.state)
        repeat(2) { RecordPositionListener(recorder).onPeriodicNotification(recorder.audioRecord) }
        // Awaiting an empty task on the recorder's executor and then idling the main looper gives
        // the level meter's scaling a chance to run before it is checked.
        recorder.executor.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Either flag is accepted, because the scaling may still be running or may already have
        // finished.
        assertTrue(recorder.scaling || recorder.scaledUp)
        recorder.stopRecording()

        assertEquals(RecordingState.STOPPED, recorder.state)
        // Only the two notifications read audio, so for a buffer of n bytes the data length is 2n.
        assertEquals(2 * recorder.buffer.size, recorder.dataLength)
        RandomAccessFile(file, "r").use {
            // A WAV file has a 44-byte header before its samples, so 2n bytes of data give a file
            // of 44 + 2n bytes.
            assertEquals(44L + recorder.dataLength, it.length())
            // Offset 40 holds the data chunk's size, stored little-endian; readInt reads
            // big-endian, hence the reverseBytes.
            it.seek(40)
            assertEquals(recorder.dataLength, Integer.reverseBytes(it.readInt()))
        }

        val conversationId = NetworkTestSupport.data(
            NetworkTestSupport.post("visitor/v2/%1\$s/conversations", mapOf("question" to "Hello"), NetworkTestSupport.SCREEN)
        )["id"].toString()
        System.setProperty("wms_message_waiting_threshold_duration", "300")
        database = MobilistenDatabase.inMemory(RuntimeEnvironment.getApplication())
        // close sets the instance back to null, so no later test reuses this repository over a
        // closed database.
        ChatRepository.instance = messagesRepository(RuntimeEnvironment.getApplication(), MessagesLocalDataSource(database!!.messagesDao()))
        ChatViewModel().sendMessage(
            "ack1", "chat1", conversationId, null, MessageType.Audio, "1700000000005",
            data = Message.Attachment("audio/wav", file.name, file.length()),
            extras = Message.Extras(file.absolutePath, file.name, file.length(), contentType = ContentType.VoiceNote), file = file
        )
        // Joins the jobs started since the test instance was made, so the work the send launched
        // in AppScope ends before the server's messages are read.
        runBlocking { AppScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.join() } }
        val sent = server.messages(conversationId).single { it["client_message_id"] == "1700000000005" }
        // The upload must reach the server under the name "Voice note.mp3", with the recorded
        // file's size in bytes.
        assertEquals("Voice note.mp3", (sent["file"] as Map<*, *>)["file_name"])
        assertEquals(file.length().toInt(), (sent["file"] as Map<*, *>)["size"])
    }
}
