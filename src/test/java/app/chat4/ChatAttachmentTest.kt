/*
 * Robolectric tests of the chat screen's attachments, each on a chat that ChatPluginSupport has
 * started. attach taps the attach control and a menu row by its string. Each test then answers the
 * screen's request (camera or file picker) with receiveResult, finds the preview window through
 * windows and taps its send. Finally it checks the message the server recorded and the row or card
 * in the list. One test forces sending to fail through a system property, which tearDown also
 * clears.
 */
package app.chat4

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.view.WindowManagerGlobal
import app.message.DeliveryStatus
import app.message.MessageType
import com.appsbunches.alreefstore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The chat screen's attachment: the attach control opens the system file picker; the file picked
 * there shows in its preview, whose send uploads it to the chat server as a file message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAttachmentTest {
    /**
     * Holds the chat screen, its list and the server for one test; torn down afterwards.
     */
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown().also { System.clearProperty("force_fail_message_sending") }

    /** The app's windows over the screen, the newest last. */
    private fun windows(): List<View> = ReflectionHelpers.getField(
        ReflectionHelpers.callStaticMethod<Any>(WindowManagerGlobal::class.java, "getInstance"), "mViews")

    /** The attach control, then the row [option] of the menu it opens. */
    private fun attach(option: Int) {
        chat.activity.findViewById<View>(R.id.siq_chat_attach_button).performClick()
        chat.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Short idles after the menu shows and after the tap let it settle and handle the click.
        // tapText finds the row by the option's string.
        chat.idleFor(100)
        app.chat.cards.tapText(ShadowDialog.getLatestDialog().window!!.decorView, chat.activity.getString(option))
        chat.idleFor(100)
    }

    @Test
    fun aPhotoTakenWithTheCameraIsSentAsAnImage() {
        val conversationId = chat.acceptedChat("Here is the damaged box")

        attach(R.string.livechat_attachment_camera)
        // Camera asks for CAMERA alone. The test grants it and reports the result as granted, and
        // the screen then launches the capture intent.
        val asked = shadowOf(chat.activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(chat.activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        chat.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        chat.idleFor(100)

        val camera = shadowOf(chat.activity).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // 2048 bytes are written to the EXTRA_OUTPUT uri the screen passed, so the upload must be
        // 2048 bytes with a .jpg name.
        chat.activity.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(2048) { 7 }) }
        shadowOf(chat.activity).receiveResult(camera.intent, Activity.RESULT_OK, null)

        chat.idleUntil { chat.server.messages(conversationId).any { it["file"] != null } }
        @Suppress("UNCHECKED_CAST")
        val message = chat.server.messages(conversationId).single { it["file"] != null }
        assertEquals("image", message["type"])
        val sent = message["file"] as Map<String, Any?>
        assertEquals(2048, (sent["size"] as Number).toInt())
        assertTrue(sent["name"].toString().endsWith(".jpg"))
    }

    @Test
    fun aPickedFileIsPreviewedThenSentAsAFileMessage() {
        val conversationId = chat.acceptedChat("Can I send you my order notes?")

        attach(R.string.livechat_attachment_file)
        val picker = shadowOf(chat.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertTrue(picker.intent.hasCategory(Intent.CATEGORY_OPENABLE))

        // The content is 27 characters including the newline, so the server's size is 27 and its
        // content type text/plain.
        val file = File.createTempFile("order-notes", ".txt").apply { writeText("Order 42: two boxes, blue.\n") }
        shadowOf(chat.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        chat.idleUntil { windows().any { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null } }
        val preview = windows().last { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null }
        preview.findViewById<View>(R.id.siq_imagepreview_send_layout).performClick()
        // The preview must be gone straight after the click, with no idling in between.
        assertTrue("the preview closes on send", windows().none { it === preview })

        chat.idleUntil { chat.server.messages(conversationId).any { it["type"] == "file" } }
        @Suppress("UNCHECKED_CAST")
        val sent = chat.server.messages(conversationId).single { it["type"] == "file" }["file"] as Map<String, Any?>
        assertEquals(file.name, sent["name"])
        assertEquals(27, (sent["size"] as Number).toInt())
        assertEquals("text/plain", sent["content_type"])
        // The list item turns Sent once the upload completes. The row is then matched by file type
        // and checked for the same name.
        chat.idleUntil { chat.fragment.adapter!!.items.any { it?.attachment?.fileName == file.name && it.status == DeliveryStatus.Sent } }
        val row = chat.fragment.adapter!!.items.first { it?.messageType == MessageType.File }!!
        assertEquals(DeliveryStatus.Sent, row.status)
        assertEquals(file.name, row.attachment?.fileName)
        // The visitor's card stands on the visitor's side, the row's end.
        chat.idleFor(100)
        val card = (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.siq_file_name)?.text?.toString() == file.name }
            .findViewById<View>(R.id.siq_file_background)
        val cardRect = android.graphics.Rect().also { card.getGlobalVisibleRect(it) }
        // The card's right edge must pass 90% of the list's width; for example, on a 1000-pixel
        // list it must end beyond 900.
        assertTrue("card at $cardRect", cardRect.right > chat.list.width * 9 / 10)
    }

    @Test
    fun aPickedFileOfAnUnknownKindIsPreviewedAsAFile() {
        chat.acceptedChat("Can I send you my scan?")
        attach(R.string.livechat_attachment_file)
        val picker = shadowOf(chat.activity).nextStartedActivityForResult
        // A .qqz extension still gets a preview, titled with the share-file string.
        val file = File.createTempFile("image-scan", ".qqz").apply { writeText("scan") }
        shadowOf(chat.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        chat.idleUntil { windows().any { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null } }
        val preview = windows().last { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null }
        assertEquals(chat.activity.getString(R.string.livechat_messages_option_sharefile),
            preview.findViewById<android.widget.TextView>(R.id.siq_imgpreview_title).text.toString())
    }

    @Test
    fun aFailedFileIsResentFromItsCardsActions() {
        val conversationId = chat.acceptedChat("Can I send you my order notes?")
        // The property is set before the pick so the upload fails. It is cleared once the card
        // shows a failed status, so the resend can succeed.
        System.setProperty("force_fail_message_sending", "true")
        attach(R.string.livechat_attachment_file)
        val picker = shadowOf(chat.activity).nextStartedActivityForResult
        val file = File.createTempFile("order-notes", ".txt").apply { writeText("Order 42: two boxes, blue.\n") }
        shadowOf(chat.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        chat.idleUntil { windows().any { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null } }
        windows().last { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null }
            .findViewById<View>(R.id.siq_imagepreview_send_layout).performClick()
        // The card's row is bound to the failed message (the list's diff may lag behind the data).
        val card = { (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.siq_file_name)?.text?.toString() == file.name } }
        chat.idleUntil { card()?.let { (chat.list.getChildViewHolder(it) as app.chat.cards.BaseMessageHolder).boundMessage?.status }?.let { DeliveryStatus.isFailed(it) } == true }
        System.clearProperty("force_fail_message_sending")

        // The long press on the failed card opens its actions, whose Resend uploads the file.
        card()!!.findViewById<View>(R.id.siq_file_background).performLongClick()
        val resend = chat.activity.getString(R.string.livechat_message_status_resend)
        chat.idleUntil { ShadowDialog.getLatestDialog().let { it.isShowing && app.chat.cards.viewWithText(it.window!!.decorView, resend) != null } }
        app.chat.cards.tapText(ShadowDialog.getLatestDialog().window!!.decorView, resend)
        chat.idleUntil { chat.server.messages(conversationId).any { it["type"] == "file" } }
        @Suppress("UNCHECKED_CAST")
        assertEquals(file.name, (chat.server.messages(conversationId).single { it["type"] == "file" }["file"] as Map<String, Any?>)["name"])
    }

    @Test
    fun aPickedVideoShowsAsAFileCard() {
        val conversationId = chat.acceptedChat("The lamp flickers, see this")
        attach(R.string.livechat_attachment_file)
        val picker = shadowOf(chat.activity).nextStartedActivityForResult
        // 64 bytes in an .mp4. The server records it as video, yet the list shows a single file
        // card with its name.
        val file = File.createTempFile("flicker", ".mp4").apply { writeBytes(ByteArray(64) { 1 }) }
        shadowOf(chat.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        chat.idleUntil { windows().any { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null } }
        windows().last { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null }
            .findViewById<View>(R.id.siq_imagepreview_send_layout).performClick()

        chat.idleUntil { chat.server.messages(conversationId).any { it["type"] == "video" } }
        chat.idleUntil { chat.fragment.adapter!!.items.any { it?.messageType == MessageType.Video && it.status == DeliveryStatus.Sent } }
        // Lets the card bind before names are read from every visible row.
        chat.idleFor(200)
        val names = (0 until chat.list.childCount).mapNotNull { chat.list.getChildAt(it).findViewById<android.widget.TextView>(R.id.siq_file_name)?.text?.toString() }
        assertEquals(listOf(file.name), names)
    }

    @Test
    fun aFileOverTheLimitIsRefusedAndAnotherCanBePicked() {
        chat.startChat("Can I send you a video?")
        attach(R.string.livechat_attachment_file)
        val picker = shadowOf(chat.activity).nextStartedActivityForResult
        val file = File.createTempFile("holiday", ".bin")
        // setLength makes a 51,200,000-byte file without writing data. Picking it shows the
        // size-limit alert and no preview.
        java.io.RandomAccessFile(file, "rw").use { it.setLength(51_200_000L) }

        shadowOf(chat.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        chat.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(chat.activity.getString(R.string.mobilisten_file_upload_size_limit_exceeded),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertTrue(windows().none { it.findViewById<View>(R.id.siq_imagepreview_send_layout) != null })
        // Confirming the alert reopens the file picker for another choice. The temporary file is
        // deleted afterwards.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        chat.idleFor(200)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(chat.activity).nextStartedActivityForResult.intent.action)
        file.delete()
    }
}
