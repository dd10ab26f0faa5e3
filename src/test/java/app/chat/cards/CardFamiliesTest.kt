package app.chat.cards

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.chat4.ChatFragment
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import chatserver.ChatServer
import kotlinx.coroutines.Job
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.ChatPreferences
import scope.AppScope
import wmsconnector.WmsConnector
import java.time.Duration

/**
 * The bot's cards in the chat screen, each sent by the operator on the chat server stand-in and
 * answered with the visitor's taps and typing: the answer reaches the server as a responded
 * message of the card's type and value.
 */
@RunWith(RobolectricTestRunner::class)
class CardFamiliesTest : ChatCardsTestBase() {
    /** The operator's bot sends a card of [kind]; the screen shows it. */
    private fun operatorSends(kind: String, question: String) {
        server.operatorCard(conversation, kind)
        idleUntil { viewWithText(activity.window.decorView, question) != null }
        assertNotNull("the card's question shows", viewWithText(activity.window.decorView, question))
    }

    private fun tapText(text: String) {
        val view = viewWithText(activity.window.decorView, text) ?: error("no view shows \"$text\"")
        var target: View = view
        // Walks up from the text to the first ancestor with a click listener, since a label often
        // sits inside a clickable row; if none has one, the climb stops at the root and clicks
        // that.
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        // A 100 ms idle lets the click's handling and any short posted work run before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The last stored message with a responded_message, or null while the visitor has not
     * answered.
     */
    private fun answered() = server.messages(conversation).lastOrNull { it["responded_message"] != null }

    /** The visitor's answer as the server stored it: its responded message (type, value). */
    private fun answer(): Map<*, *> {
        // Polls until the server stores the answer, so callers need no wait of their own before
        // reading it.
        idleUntil { answered() != null }
        return answered()!!["responded_message"] as Map<*, *>
    }

    @Test
    fun selectCardSendsTheTappedOption() {
        startChat("I need help with an order")
        operatorSends("select", "Which colour do you like?")
        tapText("Green")
        val answer = answer()
        assertEquals("select", answer["type"])
        assertEquals("green", (answer["value"] as Map<*, *>)["value"])
        assertEquals("Green", (answer["value"] as Map<*, *>)["label"])
    }

    @Test
    fun multiSelectCardKeepsItsLimitAndSendsTheChosenOptions() {
        startChat("I need help with an order")
        operatorSends("multiselect", "Which colours do you like?")
        tapText("Red")
        tapText("Green")
        tapText("Blue")
        // The third tap goes past the card's limit and raises the limit toast; the answer sent
        // later holds only Red and Green.
        assertEquals(activity.getString(R.string.livechat_widgets_select_limit_exceed), ShadowToast.getTextOfLatestToast())
        tapText(activity.getString(R.string.livechat_dropdown_submit))
        val answer = answer()
        assertEquals("multiple-select", answer["type"])
        // The shown message joins the chosen labels with a comma and a space.
        assertEquals("Red, Green", answered()!!["message"])
    }

    @Test
    fun dropdownCardNeedsItsMinimumThenSendsTheChoice() {
        startChat("I need help with an order")
        operatorSends("dropdown", "Which size do you need?")
        tapText("Choose a size")
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the options open in a dialog", dialog)
        val submit = dialog.findViewById<TextView>(R.id.siq_dialog_dropdown_submit)
        // Submitting with nothing chosen shows the toast asking for at least one selection, and
        // nothing reaches the server.
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.minimum_selections_are_required, 1), ShadowToast.getTextOfLatestToast())
        assertNull(answered())
        val medium = viewWithText(dialog.window!!.decorView, "Medium")!!
        var row: View = medium
        // Climbs to the clickable row; unlike tapText, this loop does not stop at the root and
        // fails if no ancestor is clickable.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        submit.performClick()
        val answer = answer()
        assertEquals("drop-down", answer["type"])
        assertEquals("Medium", answered()!!["message"])
    }

    @Test
    fun dropdownSearchShowsItsNoMatchLabelOnlyWhileNothingMatches() {
        startChat("I need help with an order")
        operatorSends("dropdown", "Which size do you need?")
        tapText("Choose a size")
        val dialog = ShadowDialog.getLatestDialog()
        val search = dialog.findViewById<EditText>(R.id.siq_dialog_dropdown_searchview)
        val noMatch = dialog.findViewById<View>(R.id.siq_dropdown_emptyview_text)
        // A query that matches no option shows the no-match label, and emptying the box hides it
        // again.
        search.setText("zzz")
        assertEquals(View.VISIBLE, noMatch.visibility)
        search.setText("")
        assertEquals(View.GONE, noMatch.visibility)
    }

    @Test
    fun emailCardChecksTheAddressBeforeSending() {
        startChat("I need help with an order")
        operatorSends("email", "Where can we email you?")
        val input = activity.findViewById<EditText>(R.id.siq_chat_card_input_email_edittext)
        assertTrue("the field has room beside its send button", input.width > 0)
        input.setText("ann@")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        // The idle lets validation update the error view before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val error = activity.findViewById<TextView>(R.id.siq_chat_card_input_errorview)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Please enter a valid email address", error.text.toString())
        input.setText("ann@example.com")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val answer = answer()
        assertEquals("email", answer["type"])
        assertEquals("ann@example.com", (answer["value"] as Map<*, *>)["value"])
    }

    @Test
    fun aCardNoLongerLastOffersItsInputNoMoreThoughItsReadReceiptCameInTheSameUpdate() {
        startChat("I need help with an order")
        operatorSends("email", "Where can we email you?")
        // The first message in the adapter is taken to be the card just sent.
        val adapter = fragment.adapter!!
        val card = adapter.messages[0]!!
        // One update both places a new text message ahead of the card and marks the card as read,
        // so the card is no longer first; its input must still hide even though the same update
        // also changed the card itself.
        adapter.submit(listOf(card.copy(id = "answer", messageType = MessageType.Text, content = "ann@example.com"), card.copy(isRead = true)) + adapter.messages.drop(1))
        // A second of idling lets the list apply the update and bind its rows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_chat_card_input_email_parent).visibility)
    }

    @Test
    fun ratingCardSendsTheTappedStars() {
        startChat("I need help with an order")
        operatorSends("rating", "How would you rate us?")
        // The sixth star's slot is hidden, so this card offers five stars.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_rating_star_parent_6).visibility)
        // The stars stand side by side, each with room to be seen and tapped.
        assertTrue(activity.findViewById<View>(R.id.siq_rating_star_parent_5).width > 0)
        // Tapping the fourth star sends 4, as a string value.
        activity.findViewById<View>(R.id.siq_rating_star_parent_4).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val answer = answer()
        assertEquals("star-rating", answer["type"])
        assertEquals("4", (answer["value"] as Map<*, *>)["value"])
    }

    @Test
    fun urlCardChecksTheAddressBeforeSending() {
        startChat("I need help with an order")
        operatorSends("url", "Please share your url")
        val input = activity.findViewById<EditText>(R.id.siq_chat_card_input_url_edittext)
        input.setText("not a link")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_chat_card_input_errorview).visibility)
        // An invalid address shows the error and sends nothing to the server.
        assertNull(answered())
        // A trailing space from the keyboard is no part of the address.
        input.setText("https://alreef.example/orders/42 ")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val answer = answer()
        assertEquals("url", answer["type"])
        // The value sent has the trailing space removed.
        assertEquals("https://alreef.example/orders/42", (answer["value"] as Map<*, *>)["value"])
    }

    @Test
    fun passwordCardSendsTheValueButShowsItMasked() {
        startChat("I need help with an order")
        operatorSends("password", "Please share your password")
        activity.findViewById<EditText>(R.id.siq_chat_card_input_password_edittext).setText("s3cret!")
        tapText(activity.getString(R.string.livechat_dropdown_submit))
        val answer = answer()
        assertEquals("password", answer["type"])
        assertEquals("s3cret!", (answer["value"] as Map<*, *>)["value"])
        // The shown message masks the password while the value carries the real text; a
        // seven-character password shows eight asterisks, so the mask does not follow its length.
        assertEquals("********", answered()!!["message"])
    }

    @Test
    fun nameCardSendsTheTypedName() {
        startChat("I need help with an order")
        operatorSends("name", "Please share your name")
        activity.findViewById<EditText>(R.id.siq_chat_card_input_name_edittext).setText("Ann Lee")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val answer = answer()
        assertEquals("name", answer["type"])
        assertEquals("Ann Lee", (answer["value"] as Map<*, *>)["value"])
    }

    /** The app's custom-action listener: it keeps each action handed to it with its answer listener. */
    private val handled = ArrayList<Pair<app.chat.VisitorDetails, com.zoho.livechat.android.listeners.SalesIQCustomActionListener>>()

    private fun registerCustomAction(name: String) {
        // The action name is added to pendingListeners, and the listener stores each action it
        // receives together with its answer listener; each test calls this before starting the
        // chat.
        app.chat.ActionListenerHolder.pendingListeners.add(name)
        app.chat.ActionListenerHolder.actionListener =
            com.zoho.livechat.android.listeners.SalesIQActionListener { action, listener -> handled.add(action to listener) }
    }

    @Test
    fun clientActionButtonWaitsForTheAppsResult() {
        registerCustomAction("track_order")
        startChat("I need help with an order")
        operatorSends("actions", "Your order #42 ships today.")
        // The row is kept so its progress bar can be checked and it can be tapped again later.
        val row = viewWithText(activity.window.decorView, "Track my order")!!.parent as View
        tapText("Track my order")
        assertEquals(1, handled.size)
        // The handed VisitorDetails is checked field by field: email holds "track" and question
        // holds the action's name.
        assertEquals("track", handled[0].first.email)
        assertEquals("track_order", handled[0].first.question)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.siq_chat_card_action_progressbar).visibility)
        // A second tap while the action waits is not handed on again.
        row.performClick()
        assertEquals(1, handled.size)
        // Answering through the stored listener shows the result in the row, in green.
        handled[0].second.onSuccess("On its way")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val result = viewWithText(activity.window.decorView, "On its way")
        assertNotNull("the row shows the app's result", result)
        assertEquals(android.graphics.Color.GREEN, result!!.currentTextColor)
        // Tapped again later, the action waits its own full time: the first countdown ended with its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The later tap reaches the listener again, making two handled actions.
        assertEquals(2, handled.size)
        // After 25 seconds more with no answer, the row still shows its progress bar and no
        // timeout text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        assertNull(viewWithText(activity.window.decorView, activity.getString(R.string.livechat_message_timedout)))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.siq_chat_card_action_progressbar).visibility)
    }

    /** Taps [label] on a card of [kind], binds its actions list [listId] again while the action waits, then lets it time out. */
    private fun timesOutThoughBoundAgain(action: String, kind: String, question: String, label: String, listId: Int) {
        registerCustomAction(action)
        startChat("I need help with an order")
        // The stored timeout is cut to 3000 ms, so the test can idle past it within a few seconds.
        ChatPreferences.getPreferences().edit().putLong("timeout", 3000L).commit()
        operatorSends(kind, question)
        tapText(label)
        assertEquals(1, handled.size)
        // The rows bound again while the action waits keep one countdown, so the timeout stays shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // Every row is bound again at 1.5 s; the next 4 s bring the total to 5.5 s, past the 3 s
        // timeout, so the timeout text shows only if that countdown survived the rebind.
        activity.findViewById<RecyclerView>(listId).adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val result = viewWithText(activity.window.decorView, activity.getString(R.string.livechat_message_timedout))
        assertNotNull("the row shows the timeout", result)
        // A timed-out action shows its text in red.
        assertEquals(android.graphics.Color.RED, result!!.currentTextColor)
    }

    @Test
    fun clientActionButtonTimesOutWithoutAnAnswer() =
        timesOutThoughBoundAgain("track_order", "actions", "Your order #42 ships today.", "Track my order", R.id.siq_chat_card_links_actionlist)

    @Test
    fun carouselActionTimesOutWithoutAnAnswer() =
        timesOutThoughBoundAgain("add_to_cart", "carousel", "Gift ideas", "Add to cart", R.id.siq_chat_card_actions_list)

    /** The calendar card's picker, opened from its row showing [label]: its rows (start day, start time, end day, end time, done). */
    private fun openCalendar(label: String): ViewGroup {
        // A 300 ms idle lets the picker be added; it is then read as the first child of
        // siq_articles_framelayout.
        tapText(label)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return activity.findViewById<ViewGroup>(R.id.siq_articles_framelayout).getChildAt(0) as ViewGroup
    }

    /**
     * A Calendar at the current time moved forward by the given days; daysAhead(0) is now.
     */
    private fun daysAhead(days: Int) = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, days) }

    /**
     * Formats only the day, in the US locale, so comparisons ignore the time of day and the
     * device's language.
     */
    private fun day(millis: Long) = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date(millis))

    /** The tap on a picker's day [row], and the pick of [day] in the date dialog it opens. */
    private fun pickDay(row: View, day: java.util.Calendar): android.app.DatePickerDialog {
        row.performClick()
        // The cast fails the test unless the row opened a DatePickerDialog.
        val dialog = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        dialog.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
        // The positive button hands the chosen date on to the card's picker.
        dialog.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun calendarCardSendsTheDayPickedInItsPicker() {
        startChat("I need help with an order")
        operatorSends("calendar", "When should we deliver?")
        val picker = openCalendar("Pick a day")
        // Child 0 is the start-day row; GregorianCalendar counts months from 0, so 11 is December
        // and the value sent reads 2026-12-24.
        pickDay(picker.getChildAt(0), java.util.GregorianCalendar(2026, 11, 24))
        viewWithText(picker, activity.getString(android.R.string.ok))!!.performClick()
        val answer = answer()
        assertEquals("calendar", answer["type"])
        assertEquals("2026-12-24", (answer["value"] as Map<*, *>)["value"])
    }

    @Test
    fun rangeCalendarCardSendsItsDaysWithinTheCardsBounds() {
        startChat("I need help with a return")
        operatorSends("rangecalendar", "Which days can we collect the return?")
        val picker = openCalendar("Pick the days")
        // The start is picked three days from today.
        val start = pickDay(picker.getChildAt(0), daysAhead(3))
        // The start's days: from today to the day before the card's last (30 days on).
        assertEquals(day(daysAhead(0).timeInMillis), day(start.datePicker.minDate))
        // The bounds are compared by day only, since minDate and maxDate also carry a time of day.
        assertEquals(day(daysAhead(29).timeInMillis), day(start.datePicker.maxDate))
        // The end, left before the new start, moved a day after it; its days begin there.
        val endRow = picker.getChildAt(2) as TextView
        // The end row shows daysAhead(4) as dd MMM yyyy in the default locale, one day after the
        // start at daysAhead(3).
        assertEquals(java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault()).format(daysAhead(4).time), endRow.text.toString())
        val end = pickDay(endRow, daysAhead(7))
        // The end picker's first allowed day is that same daysAhead(4).
        assertEquals(day(daysAhead(4).timeInMillis), day(end.datePicker.minDate))

        viewWithText(picker, activity.getString(android.R.string.ok))!!.performClick()
        val answer = answer()
        assertEquals("range-calendar", answer["type"])
        // The range value joins both days with " - ": the start three days ahead and the end seven
        // days ahead, each as yyyy-MM-dd.
        assertEquals(day(daysAhead(3).timeInMillis) + " - " + day(daysAhead(7).timeInMillis), (answer["value"] as Map<*, *>)["value"])
    }

    /** The location card's picker, opened over the chat, with [place] typed in. */
    private fun locationPickerWith(place: String): ViewGroup {
        startChat("I need help with an order")
        operatorSends("location", "Where should we deliver?")
        tapText("Share your location")
        // The location picker opens in the same frame layout the calendar picker uses.
        val picker = activity.findViewById<ViewGroup>(R.id.siq_articles_framelayout)
        (viewOfType(picker, EditText::class.java) as EditText).setText(place)
        return picker
    }

    private fun assertLocationAnswer(place: String) {
        val answer = answer()
        assertEquals("widget_location", answer["type"])
        assertEquals(place, (answer["value"] as Map<*, *>)["value"])
    }

    @Test
    fun locationCardSendsThePlaceTypedInItsPicker() {
        val picker = locationPickerWith("Marina Walk, Dubai")
        viewWithText(picker, activity.getString(android.R.string.ok))!!.performClick()
        assertLocationAnswer("Marina Walk, Dubai")
    }

    @Test
    fun locationPickerFindsPlacesAsTheVisitorTypesAndSendsTheTappedOne() {
        val picker = locationPickerWith("riyadh")
        // Typing "riyadh" brings up the maps search's places, and the wait lasts until Kingdom
        // Centre is listed.
        idleUntil { viewWithText(picker, "Kingdom Centre") != null }
        assertNotNull("the maps search's places show", viewWithText(picker, "Alreef Store, Olaya Street"))
        tapText("Kingdom Centre")
        assertLocationAnswer("Kingdom Centre")
    }

    private fun viewOfType(root: View, type: Class<*>): View? {
        // Depth-first and parent before children: returns the first view of the type that is
        // shown, so a hidden field is never chosen.
        if (type.isInstance(root) && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewOfType(root.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun linksCardOpensTheTappedLink() {
        startChat("I need help with an order")
        operatorSends("links", "These pages may help:")
        tapText("Returns")
        // The link opens as an ACTION_VIEW intent whose data is the link's address.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://alreef.example/returns", opened.dataString)
    }

    @Test
    fun multipleProductCardOpensTheLinkOfEachProductsButton() {
        startChat("I need help with an order")
        operatorSends("products", "These are in stock:")
        val products = activity.findViewById<RecyclerView>(R.id.siq_chat_card_list)
        for ((position, link) in listOf(0 to "https://alreef.example/vase", 1 to "https://alreef.example/lamp")) {
            // Scrolling each product into place binds its holder before it is looked up by
            // position.
            products.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val row = products.findViewHolderForAdapterPosition(position)!!.itemView
            var button: View = viewWithText(row, "View")!!
            // The "View" label sits inside its button, so the loop climbs to the clickable
            // ancestor.
            while (!button.hasOnClickListeners()) button = button.parent as View
            button.performClick()
            assertEquals(link, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
        }
    }

    @Test
    fun carouselActionActsOnTheShownElement() {
        registerCustomAction("add_to_cart")
        startChat("I need help with an order")
        operatorSends("carousel", "Gift ideas")
        tapText("Add to cart")
        assertEquals(1, handled.size)
        // The action carries the element that is shown, the vase, the carousel's first element.
        assertEquals("vase", handled[0].first.name)
        // A failure from the app shows in the row, in red.
        handled[0].second.onFailure("Out of stock")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val result = viewWithText(activity.window.decorView, "Out of stock")
        assertNotNull("the row shows the app's failure", result)
        assertEquals(android.graphics.Color.RED, result!!.currentTextColor)
    }

    @Test
    fun carouselActionActsOnTheFirstElementWhenTheCardIsBoundAgain() {
        registerCustomAction("add_to_cart")
        startChat("I need help with an order")
        operatorSends("carousel", "Gift ideas")
        val images = activity.findViewById<RecyclerView>(R.id.siq_chat_card_images_list)
        val shown = images.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        // Scrolls to the lamp, the second element; a second of idling lets the scroll settle
        // before the position is checked.
        images.smoothScrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("the carousel shows the lamp", 1, shown.findFirstCompletelyVisibleItemPosition())
        // The list binds the card again, as when it reuses its holder: the carousel goes back to its first element.
        val list = activity.findViewById<RecyclerView>(R.id.siq_chat_message_list)
        val holder = list.findContainingViewHolder(images)!!
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, holder.bindingAdapterPosition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, shown.findFirstCompletelyVisibleItemPosition())
        tapText("Add to cart")
        // single() also proves that only one action was handed on.
        assertEquals("vase", handled.single().first.name)
    }

    @Test
    fun phoneCardTakesTheCodePickedAndChecksTheNumber() {
        startChat("I need help with an order")
        operatorSends("phone", "Please share your phone")
        activity.findViewById<View>(R.id.siq_chat_card_input_ccode).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val dialog = ShadowDialog.getLatestDialog()
        // A country that shares its code is found by its name.
        dialog.findViewById<EditText>(R.id.siq_chat_card_input_phone_countries_search).setText("Australia")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertNotNull(viewWithText(dialog.window!!.decorView, "Australia (+61)"))
        dialog.findViewById<EditText>(R.id.siq_chat_card_input_phone_countries_search).setText("Emirates")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The row is climbed to its clickable ancestor, as elsewhere, since the text sits inside
        // it.
        var row: View = viewWithText(dialog.window!!.decorView, "United Arab Emirates (+971)")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("+971", activity.findViewById<TextView>(R.id.siq_chat_card_input_ccode_text).text.toString())
        val number = activity.findViewById<EditText>(R.id.siq_chat_card_input_phone_edittext)
        // "12" is too short to pass the check, so the error shows and nothing is sent.
        number.setText("12")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.siq_chat_card_input_errorview).visibility)
        assertNull(answered())
        number.setText("501234567")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val answer = answer()
        assertEquals("tel", answer["type"])
        // The value joins the picked code and the typed number with a single space.
        assertEquals("+971 501234567", (answer["value"] as Map<*, *>)["value"])
    }
}
