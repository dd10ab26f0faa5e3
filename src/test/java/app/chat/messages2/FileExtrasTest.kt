/*
 * Tests buildFileExtras on files written into the chat's file cache. setUp registers the app
 * context and an mp3 mapping so that the type lookup sees those files as audio. Each duration or
 * failure is registered with the metadata shadow under the file's URI before buildFileExtras reads
 * it.
 */
package app.chat.messages2

import android.net.Uri
import android.media.MediaMetadataRetriever
import appcontext.AppContextHolder
import audio.playback.ChatCacheDir
import audio.playback.ChatFileManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import android.webkit.MimeTypeMap

/**
 * The extras a downloaded file gets (ChatMessageHelper.buildFileExtras): its path and size, and for
 * audio and video its duration as minutes and seconds; a duration that can't be read marks the
 * file's metadata failed (its message is then shown as a plain file).
 */
@RunWith(RobolectricTestRunner::class)
class FileExtrasTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg")
    }

    /**
     * Creates the cache file and fills it with 1234 bytes, the size the extras should report.
     */
    private fun file(name: String): java.io.File = ChatFileManager.getFileFromDisk(name).also {
        ChatCacheDir.createCacheFile(it)
        it.writeBytes(ByteArray(1234))
    }

    @Test
    fun aVoiceNotesDurationShowsInMinutesAndSecondsUncapped() {
        val note = file("note_1.mp3")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(note)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000")
        val extras = ChatMessageHelper.buildFileExtras("note_1.mp3")!!
        assertEquals(note.absolutePath, extras.localFilePath)
        assertEquals(1234L, extras.localFileSize)
        assertEquals(3725000L, extras.mediaDuration)
        // 3725000 ms is 3725 s, which is 62 minutes and 5 seconds; minutes keep counting past 60
        // rather than turning into hours.
        assertEquals("62:05", extras.mediaDurationText)
        assertFalse(extras.isMediaMetaDataRetrieverFailed)
    }

    @Test
    fun anUnreadableMediaFileIsMarkedFailedAndOtherFilesHaveNoDuration() {
        val broken = file("broken_2.mp3")
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(app, Uri.fromFile(broken)), IllegalArgumentException("bad file"))
        // The retriever throws for this file, so the extras are marked failed instead of holding a
        // duration.
        assertTrue(ChatMessageHelper.buildFileExtras("broken_2.mp3")!!.isMediaMetaDataRetrieverFailed)

        file("invoice_3.txt")
        val text = ChatMessageHelper.buildFileExtras("invoice_3.txt")!!
        // A .txt file is neither audio nor video, so no duration is read, the duration text stays
        // null and nothing is marked failed.
        assertEquals(0L, text.mediaDuration)
        assertNull(text.mediaDurationText)
        assertFalse(text.isMediaMetaDataRetrieverFailed)
    }
}
