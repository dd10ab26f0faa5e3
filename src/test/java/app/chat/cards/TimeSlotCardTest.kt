/*
 * Drives the time-slot and date-time-slot cards end to end on the chat screen. openPicker has the
 * server send a card and taps its button, tap and idle let the main looper run each UI step, and
 * answered reads the last stored message that carries a responded_message. Each test calls
 * startChat first, since openPicker and answered both work on its conversation. The picker is
 * inflated into the siq_articles_framelayout container and takes over the support action bar while
 * it is open.
 */
package app.chat.cards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.appsbunches.alreefstore.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The time-slot cards in the chat screen: the card's button opens the picker over the chat with
 * the card's slots; the slot picked and confirmed goes to the chat server stand-in as the card's
 * answer, and the picker closes, giving the chat its title bar back.
 */
@RunWith(RobolectricTestRunner::class)
class TimeSlotCardTest : ChatCardsTestBase() {
    /**
     * Advances the main looper's clock by 300 ms and runs every task due by then, so posted UI
     * work such as the picker opening finishes before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * The container the picker is inflated into; searching only inside it keeps slot texts from
     * matching views elsewhere on the screen.
     */
    private fun picker() = activity.findViewById<ViewGroup>(R.id.siq_articles_framelayout)

    /** The operator's bot sends the card of [kind]; its button ([label]) opens the picker. */
    private fun openPicker(kind: String, question: String, label: String) {
        server.operatorCard(conversation, kind)
        idleUntil { viewWithText(activity.window.decorView, question) != null }
        // The label is a text view inside the card's button, so the click is sent to its parent,
        // the button view itself.
        viewWithText(activity.window.decorView, label)!!.let { (it.parent as View).performClick() }
        idle()
    }

    private fun tap(root: View, text: String) {
        tapText(root, text)
        idle()
    }

    /**
     * Stays null until the visitor has answered a card, because plain chat messages carry no
     * responded_message.
     */
    private fun answered() = server.messages(conversation).lastOrNull { it["responded_message"] != null }

    @Test
    fun slotPickedInThePickerReachesTheServer() {
        startChat("Please call me back")
        openPicker("timeslots", "When should we call you?", "Pick a time")
        // Read after the picker opened: the action_bar toolbar keeps the chat's title while the
        // support action bar shows the picker's, so this is the title expected back once the
        // picker closes.
        val title = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).title
        assertEquals("the picker's toolbar is the action bar", "Pick a time", activity.supportActionBar!!.title)
        assertNotNull("the picker shows the card's slots", viewWithText(picker(), "05:00pm"))
        tap(picker(), "02:30pm")
        activity.findViewById<View>(R.id.siq_submit).performClick()
        idleUntil { answered() != null }
        val answer = answered()!!["responded_message"] as Map<*, *>
        assertEquals("timeslots", answer["type"])
        // The answer's value is a JSON string naming the slot exactly as the card listed it,
        // lowercase pm included.
        assertEquals("{\"slot\":\"02:30pm\"}", (answer["value"] as Map<*, *>)["value"])
        // The message text differs from the value: the same slot, 02:30pm, is shown upper-cased as
        // 02:30PM.
        assertEquals("02:30PM", answered()!!["message"])
        idle()
        assertNull("the picker closed", viewWithText(picker(), "05:00pm"))
        assertEquals("the chat's title is back", title, activity.supportActionBar!!.title)
    }

    @Test
    fun doneWithoutASlotSendsNothingAndCloseLeaves() {
        startChat("Please call me back")
        openPicker("timeslots", "When should we call you?", "Pick a time")
        activity.findViewById<View>(R.id.siq_submit).performClick()
        idle()
        assertNull(answered())
        assertNotNull("the picker stays open", viewWithText(picker(), "05:00pm"))
        // Its close button leaves without an answer.
        val toolbar = picker().findViewById<Toolbar>(R.id.siq_dialog_toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        idle()
        assertNull("the picker closed", viewWithText(picker(), "05:00pm"))
        assertNull(answered())
        // Both toolbars show the same title again, so closing without an answer also gives the
        // chat back its title.
        assertEquals(activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).title, activity.supportActionBar!!.title)
    }

    @Test
    fun dayAndSlotGoWithTheTimeZonePicked() {
        startChat("Please visit me")
        openPicker("datetimeslots", "When should we visit you?", "Pick a visit")
        // The time-zone row opens a separate dialog of zones, which is then found as the latest
        // dialog.
        tap(picker(), activity.getString(R.string.livechat_widgets_calendar_timezone))
        val zones = ShadowDialog.getLatestDialog().window!!.decorView
        // The search view is opened first so that its text field exists to type into.
        zones.findViewById<View>(R.id.action_search).performClick()
        idle()
        zones.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setText("dubai")
        idle()
        tap(zones, "Asia/Dubai")
        // The chosen zone appears in the picker with its GMT offset before any slot is picked.
        assertNotNull("the picker shows the zone picked", viewWithText(picker(), "GMT+04:00 Asia/Dubai"))
        assertEquals("the zones' list closed, its picker's toolbar is back", "Pick a visit", activity.supportActionBar!!.title)
        tap(picker(), "04:00pm")
        activity.findViewById<View>(R.id.siq_submit).performClick()
        idleUntil { answered() != null }
        val value = ((answered()!!["responded_message"] as Map<*, *>)["value"] as Map<*, *>)["value"]
        // For a date-time card the value holds the day and slot together under slot and the chosen
        // zone's offset under tz, so the zone picked earlier travels with the answer.
        assertEquals("{\"slot\":\"24/12/2026 04:00pm\",\"tz\":\"GMT+04:00\"}", value)
    }
}
