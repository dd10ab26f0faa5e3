/*
 * Runs the image viewer activity under Robolectric over an in-memory database that holds two image
 * messages of one chat. Each message points to a small PNG written to the cache directory. setUp
 * points the repository singleton at that database before any activity is built, and close clears
 * it again. The test opens the viewer on the later message, swipes to the earlier one, then fires
 * the share and download menu items. It polls the main looper through idleUntil because page
 * loading, sharing and file copying finish asynchronously.
 */
package app.imageviewer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.util.concurrent.ConcurrentHashMap
import android.graphics.Bitmap
import android.os.Looper
import app.message.DeliveryStatus
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import mappers.MessageMapper
import messagesdata.ChatRepository
import network.messagesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The image viewer as a tap on an image message opens it: on the tapped image, paging through the
 * chat's images with the toolbar naming each one's sender, and the menu's share and download.
 */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {
    /**
     * A getter, so every read asks Robolectric for the current test's application instead of
     * keeping one across tests.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp and closed in close; being lateinit, any read before setUp throws.
     */
    private lateinit var database: MobilistenDatabase

    @Before
    fun setUp() {
        // What the start-up provider does when the app starts.
        appcontext.AppContextHolder.init(context)
        // In memory, so each test starts with no stored messages and leaves none behind.
        database = MobilistenDatabase.inMemory(context)
        val local = MessagesLocalDataSource(database.messagesDao())
        // Set before any activity is built, because the test expects the viewer to page through
        // exactly the two messages inserted below.
        ChatRepository.instance = messagesRepository(context, local)
        // runBlocking makes both inserts finish before setUp returns, so the activity never starts
        // against a half-filled table.
        runBlocking {
            // The ids double as client and server times, so ...001 (Ada, shelf.png) is earlier
            // than ...002 (Sam, lamp.png); the second sender is the literal "$v1", escaped so
            // Kotlin does not read it as a template.
            local.insertMessage(MessageMapper.toEntity(image("1700000000001", "o1", "Ada", "shelf.png"), GsonProvider.gson, "v1"), false)
            local.insertMessage(MessageMapper.toEntity(image("1700000000002", "\$v1", "Sam", "lamp.png"), GsonProvider.gson, "v1"), false)
        }
    }

    @After
    fun close() {
        // Cleared so a later test cannot reach this test's closed database through the singleton.
        ChatRepository.instance = null
        database.close()
    }

    /**
     * Writes a 4 x 4 ARGB PNG at quality 100 under the given name and returns the File; a second
     * call with the same name overwrites it, so both calls in a test see identical bytes.
     */
    private fun file(name: String) = File(context.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The id is also the uniqueID and, through toLong, both timestamps, so it must be a numeric
     * string or toLong throws NumberFormatException; localFilePath points at a real file made by
     * file().
     */
    private fun image(id: String, sender: String, name: String, fileName: String) = Message(
        acknowledgementKey = null, conversationId = "conv1", chatId = "chat1", messageType = MessageType.Image,
        status = DeliveryStatus.Sent, id = id, uniqueID = id, stringResourceId = null, content = null, comment = null,
        clientTime = id.toLong(), serverTime = id.toLong(), sender = sender, displayName = name, senderDisplayName = null,
        attachment = Message.Attachment(type = "image/png", fileName = fileName, size = 64L, url = "/files/$id"),
        extras = Message.Extras(localFilePath = file(fileName).absolutePath, localFileName = fileName),
    )

    /**
     * Advances the main looper 100 ms at a time and sleeps 20 ms for background work, for up to 10
     * s of wall time; on timeout it just returns, and the assertions that follow report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun opensOnTheTappedImagePagesThroughTheChatsImagesSharesAndDownloadsOne() {
        // The extras AttachmentClickListener gives the viewer for the visitor's own image.
        val intent = Intent(context, MobilistenImageViewerActivity::class.java)
            .putExtra("chat_id", "chat1").putExtra("message_id", "1700000000002")
            .putExtra("file_path", File(context.cacheDir, "lamp.png").absolutePath).putExtra("time", 1700000000002L)
            .putExtra("display_name", "You").putExtra("file_name", "lamp.png")
        // setup() drives the activity through create, start and resume before the test reads its
        // views.
        val activity = Robolectric.buildActivity(MobilistenImageViewerActivity::class.java, intent).setup().get()
        val pager = activity.binding.imagePager
        // The adapter fills asynchronously from the repository, so the counts are read only after
        // both images are in.
        idleUntil { activity.adapter.count == 2 }

        assertEquals(2, activity.adapter.count)
        // Page 1 is the tapped message, the later of the two in time order.
        assertEquals(1, pager.currentItem)
        // For the opened image the toolbar shows the display_name extra "You", not the stored name
        // "Sam".
        assertEquals("You", activity.binding.toolbar.title)
        assertEquals("lamp.png", activity.b0)

        // A swipe to the first image: the toolbar names its sender, the menu acts on it.
        pager.currentItem = 0
        // The page change is handled asynchronously, so this waits until c0 equals the first
        // message's id.
        idleUntil { activity.c0 == "1700000000001" }
        // For the swiped-to image no extra applies, and the toolbar shows the stored displayName
        // "Ada".
        assertEquals("Ada", activity.binding.toolbar.title)
        assertEquals("shelf.png", activity.b0)
        assertEquals(File(context.cacheDir, "shelf.png"), activity.e0)

        // performIdentifierAction runs the menu item's handler as a tap on it would.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.share_image, 0)
        var chooser: Intent? = null
        // nextStartedActivity removes the intent from the queue, so also captures it on the one
        // poll where it is non-null.
        idleUntil { shadowOf(context).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
        // shared is also the failure message; the name must end in .png and not start with a dot,
        // so a bare extension fails.
        assertTrue(shared, shared.endsWith(".png") && !shared.startsWith("."))

        // Download: the shown image goes into the pictures under its name.
        val pictures = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The provider is registered under the "media" authority before the download starts, so
        // the insert and the write land in saved.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.download_image, 0)
        // The copy runs asynchronously; equal lengths mark the point where the bytes can be
        // compared.
        idleUntil { pictures.saved["shelf.png"]?.length() == File(context.cacheDir, "shelf.png").length() }
        assertTrue(pictures.saved["shelf.png"]!!.readBytes().contentEquals(File(context.cacheDir, "shelf.png").readBytes()))
    }

    /** The media store: each picture inserted is kept in a file under its display name. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Display name to backing file; a concurrent map, so the test can read it while the
         * download writes to it.
         */
        val saved = ConcurrentHashMap<String, File>()
        /**
         * Row id, as the string the returned URI ends with, to display name; openFile uses it to
         * find the file.
         */
        private val names = ConcurrentHashMap<String, String>()

        /**
         * The first insert of "shelf.png" maps it to picture_0, since size is 0 before the put; it
         * then records names["1"] = "shelf.png" and returns uri/1. Inserting the same name again
         * replaces the entry without growing the map, so the row id repeats.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val name = values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
            saved[name] = File(context!!.cacheDir, "picture_" + saved.size)
            names[saved.size.toString()] = name
            return uri.buildUpon().appendPath(saved.size.toString()).build()
        }

        /**
         * The URI's last segment leads to the name and then to the file; an unknown id makes !!
         * throw. The file is created if absent, opened write-only and truncated, so a rewrite
         * leaves no old bytes.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            saved[names[uri.lastPathSegment]]!!,
            ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_TRUNCATE
        )

        /**
         * Returns true so the provider counts as started; the remaining methods give no rows, no
         * type and no changed rows.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
