/*
 * Covers the operator's file, image and voice-note messages in a conversation started through
 * ChatCardsTestBase. Each test has the server send an attachment and taps the row's action, which
 * downloads it. The test treats a change in an action view's visibility as the sign that the
 * download finished, and then opens or plays the attachment. The file test also runs a transcript
 * sync to check that the downloaded state survives it. It then turns on StrictMode's file URI
 * check, so the open must hand the viewer a content URI. tearDown resets the shared audio player
 * and the StrictMode flag, which hold process-wide state; the base class's teardown runs after it.
 */
package app.chat.cards

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.chat4.ChatFragment
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import chatserver.ChatServer
import kotlinx.coroutines.Job
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import scope.AppScope
import wmsconnector.WmsConnector
import java.nio.charset.StandardCharsets
import java.time.Duration

/**
 * The operator's file, image and audio messages in the chat screen, sent on the chat server
 * stand-in: shown, downloaded through the stand-in's download route, then opened or played.
 */
@RunWith(RobolectricTestRunner::class)
class MediaMessagesTest : ChatCardsTestBase() {
    @After
    fun tearDown() {
        audio.playback.AudioPlayer.release()
        android.os.StrictMode.disableDeathOnFileUriExposure()
    }

    @Test
    fun operatorsFileDownloadsThenOpens() {
        startChat("Please send the invoice")
        server.operatorFile(conversation, "invoice.txt", "text/plain", "Invoice 42".toByteArray(StandardCharsets.UTF_8))
        idleUntil { viewWithText(activity.window.decorView, "invoice.txt") != null }
        assertNotNull("the file's name shows", viewWithText(activity.window.decorView, "invoice.txt"))
        assertEquals("txt", activity.findViewById<TextView>(R.id.siq_file_type).text.toString())
        // Not on the device yet: the tap downloads it through the stand-in's download route.
        activity.findViewById<View>(R.id.siq_file_background).performClick()
        // action_two turning visible marks the finished download.
        idleUntil { activity.findViewById<View>(R.id.siq_file_action_two).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_file_action_two).visibility)
        // The screen's transcript sync (each time it opens) writes the server's row over the stored one: the device's copy stays.
        idleUntil { !fragment.chatViewModel.isMessagesApiInProgress }
        fragment.syncTranscript()
        idleUntil { !fragment.chatViewModel.isMessagesApiInProgress }
        // An extra second of looper time lets list updates posted by the sync be bound before the
        // visibility is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_file_action_two).visibility)
        val viewer = android.content.ComponentName("viewer", "viewer.Viewer")
        shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
        // The filter matches only content: URIs of any type, so opening the file resolves only
        // when it is handed over as a content URI.
        shadowOf(activity.packageManager).addIntentFilterForActivity(viewer, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataType("*/*")
        })
        // As on a device (targetSdk 24 on), a file: link handed to another app throws.
        android.os.StrictMode.enableDeathOnFileUriExposure()
        activity.findViewById<View>(R.id.siq_file_background).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("text/plain", opened.type)
        // Reading through the content resolver shows that the URI leads to the downloaded bytes.
        assertEquals("Invoice 42", activity.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
    }

    /**
     * These are the real PNG bytes of a 40 by 30 bitmap, so the image row gets decodable content.
     */
    private fun png(): ByteArray {
        val bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        val out = java.io.ByteArrayOutputStream()
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    @Test
    fun operatorsImageDownloadsThenOpensInTheViewer() {
        startChat("Please send the invoice")
        server.operatorFile(conversation, "shelf.png", "image/png", png())
        idleUntil { activity.findViewById<View>(R.id.siq_image_view)?.isShown == true }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_image_action).visibility)
        // The download action over the image fetches it (the row is rebound through AudioAttachmentUpdater).
        activity.findViewById<View>(R.id.siq_image_action).performClick()
        // The download action becoming GONE marks the finished download.
        idleUntil { activity.findViewById<View>(R.id.siq_image_action).visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_image_action).visibility)
        activity.findViewById<View>(R.id.siq_image_view).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity::class.java.name, opened.component!!.className)
        assertEquals(fragment.chat!!.chid, opened.getStringExtra("chat_id"))
        assertEquals("shelf.png", opened.getStringExtra("file_name"))
        // The saved copy's file name differs from the display name sent in file_name.
        assertEquals("shelf_0.png", java.io.File(opened.getStringExtra("file_path")!!).name)
        assertNotNull(opened.getParcelableExtra<android.graphics.Rect>("clip_rect"))
    }

    @Test
    fun operatorsVoiceNoteDownloadsThenPlaysPausesAndSeeks() {
        startChat("Please send the invoice")
        // The device's media stand in for the recording: its length (a minute, so it does not end while the
        // test seeks and pauses) and a player for it.
        val file = audio.playback.ChatFileManager.getFileFromDisk("note_0.m4a")
        // The m4a extension is mapped to audio/mp4 so that a MIME lookup by extension returns the
        // audio type.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("m4a", "audio/mp4")
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
            org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(file)),
            android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), android.net.Uri.fromFile(file)),
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0))
        // The shadow player does not decode these bytes; its length comes from the MediaInfo
        // registered above.
        server.operatorFile(conversation, "note.m4a", "audio/mp4", ByteArray(2048) { it.toByte() })
        idleUntil { activity.findViewById<View>(R.id.siq_audio_action)?.isShown == true }
        activity.findViewById<View>(R.id.siq_audio_action).performClick()
        // The first tap downloads the note; a seek bar max of 60000 shows the duration was read,
        // and the label formats it as 01:00.
        idleUntil { activity.findViewById<android.widget.SeekBar>(R.id.siq_audio_seekbar).max == 60000 }
        assertEquals("01:00", activity.findViewById<TextView>(R.id.siq_audio_duration).text.toString())
        activity.findViewById<View>(R.id.siq_audio_action).performClick()
        idleUntil { audio.playback.AudioPlayer.mediaPlayer?.isPlaying == true }
        assertEquals(true, audio.playback.AudioPlayer.mediaPlayer?.isPlaying)
        val seekBar = activity.findViewById<android.widget.SeekBar>(R.id.siq_audio_seekbar)
        // The current timer is kept so the test can tell, after the seek, that a new timer
        // replaced it.
        val timer = audio.playback.AudioPlayer.timer
        // The listener is called directly with fromUser set to true, as a drag would. 2000 ms is
        // shown as 0:02, a format different from the 01:00 total.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 2000, true)
        assertEquals("0:02", activity.findViewById<TextView>(R.id.siq_audio_duration).text.toString())
        // The seek runs on a thread of its own, which starts the player again and, last, a new progress timer.
        idleUntil {
            (audio.playback.AudioPlayer.mediaPlayer?.currentPosition ?: 0) >= 2000 && audio.playback.AudioPlayer.mediaPlayer?.isPlaying == true &&
                audio.playback.AudioPlayer.timer.let { it != null && it !== timer }
        }
        assert(audio.playback.AudioPlayer.mediaPlayer!!.currentPosition >= 2000)
        // The third tap pauses the playback started by the second tap.
        activity.findViewById<View>(R.id.siq_audio_action).performClick()
        idleUntil { audio.playback.AudioPlayer.mediaPlayer?.isPlaying == false }
        assertEquals(false, audio.playback.AudioPlayer.mediaPlayer?.isPlaying)
    }
}
