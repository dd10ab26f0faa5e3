/*
 * Tests two bot card kinds in a conversation started through ChatCardsTestBase. showUploadCard has
 * the server push a file-upload card, taps the card's button and returns the picker intent the
 * activity started for a result. The tests then hand results back through the shadow activity. One
 * file must reach the server with its bytes. Three files must bring up a refusal dialog, and that
 * dialog's positive button starts the picker again. The location test walks from the map card's
 * text to its row in the message list, reads the row's view holder, and registers a maps handler
 * so that the intent started by a tap can resolve.
 */
package app.chat.cards

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.appsbunches.alreefstore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URLEncoder

/**
 * The bot's file-upload card (its button opens the file picker, the picked file is uploaded into
 * the conversation, more files than the card takes are refused, its image opens) and the shared
 * location's map card.
 */
@RunWith(RobolectricTestRunner::class)
class FileUploadAndLocationCardTest : ChatCardsTestBase() {
    private fun showUploadCard(): Intent {
        startChat("My vase arrived broken")
        server.operatorCard(conversation, "fileupload")
        idleUntil { activity.findViewById<View>(R.id.siq_bot_file_upload_button_view)?.isShown == true }
        assertNotNull(viewWithText(activity.window.decorView, "Please upload a photo of the damaged item."))
        activity.findViewById<View>(R.id.siq_bot_file_upload_button_view).performClick()
        // nextStartedActivityForResult removes the launch from the shadow's queue, so a second
        // read would return null; callers keep the returned intent and answer it with
        // receiveResult.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("the button opens the file picker", picker)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertTrue("the card takes two files", picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
        return picker.intent
    }

    private fun photo(name: String) = File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeText("photo of $name") }

    @Test
    fun pickedFileIsUploadedIntoTheConversation() {
        val picker = showUploadCard()
        // The card's image opens in the bot-card image viewer.
        activity.findViewById<View>(R.id.siq_bot_file_upload_background_image).performClick()
        // The viewer is read from the application's shadow rather than the activity's, so it is
        // expected to be started with the application context.
        assertEquals(com.zoho.livechat.android.ViewBotCardImageActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        assertEquals("https://alreef.example/damaged-item.png", com.zoho.livechat.android.ViewBotCardImageActivity.c0)

        // A single pick comes back as the result's data URI, while the three-file case below uses
        // clipData instead.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo("vase.jpg"))))

        fun sent() = server.messages(conversation).lastOrNull { it["file"] != null }
        idleUntil { sent() != null }
        val file = sent()!!["file"] as Map<*, *>
        assertEquals("vase.jpg", file["name"])
        assertEquals("photo of vase.jpg", String(server.fileContent(file["url"] as String)))
    }

    @Test
    fun moreFilesThanTheCardTakesAreRefused() {
        val picker = showUploadCard()
        val files = listOf("a.jpg", "b.jpg", "c.jpg").map { Uri.fromFile(photo(it)) }
        // The first URI creates the ClipData and the other two are added to it, giving 3 items
        // against the card's limit of 2.
        val clip = ClipData.newRawUri("photos", files[0]).apply { files.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().apply { clipData = clip })
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotNull(viewWithText(dialog.window!!.decorView, "Please select at most 2 files."))
        assertTrue("nothing is uploaded", server.messages(conversation).none { it["file"] != null })

        // Its button picks again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var again: Intent? = null
        // again is set inside the polling lambda because popping the queue succeeds only once, and
        // this keeps the intent seen on the poll that succeeded.
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.also { again = it.intent } != null }
        assertEquals(Intent.ACTION_GET_CONTENT, again?.action)
    }

    @Test
    fun sharedLocationShowsItsMapCard() {
        startChat("Where is your store?")
        server.operatorCard(conversation, "map")
        idleUntil { viewWithText(activity.window.decorView, "Alreef Store, Al Wasl Road, Dubai") != null }
        val text = viewWithText(activity.window.decorView, "Alreef Store, Al Wasl Road, Dubai")!!
        // This climbs the parents until it reaches the message list's direct child, which is the
        // only kind of view getChildViewHolder accepts.
        val row = generateSequence(text as View) { it.parent as? View }.first { it.parent === activity.findViewById(R.id.siq_chat_message_list) }
        val holder = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.siq_chat_message_list).getChildViewHolder(row)
        assertTrue(holder is WidgetCardHolder)
        assertEquals("25.2048", (holder as WidgetCardHolder).cardValue.latitude)
        assertTrue("the map image shows", row.findViewById<ImageView>(R.id.siq_chat_card_image).isShown)

        // A tap opens the place in a maps app.
        val map = Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?q=${URLEncoder.encode(holder.message.content, "UTF-8")}@25.2048,${holder.cardValue.longitude}"))
        // The expected intent is rebuilt from the holder's content and coordinates and registered
        // with the shadow package manager so that it resolves. Only its data URI is compared after
        // the tap.
        shadowOf(activity.packageManager).addResolveInfoForIntent(map, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps"; name = "Maps" } })
        row.findViewById<ImageView>(R.id.siq_chat_card_image).performClick()
        assertEquals(map.data, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data)
    }
}
