/*
 * A full-screen dialog that lets the user pick a time slot, or a date and a slot, from a message's
 * input card and returns the choice through selectionListener. onCreateView inflates the layout,
 * installs the toolbar as the host activity's action bar and finds the views. onViewCreated then
 * parses the "data" argument into Message.Meta, builds the list groups from the card's time slots
 * and shows the time zone row when the card asks for it. Choosing submit in the menu builds a
 * display string and a table of values, passes them to selectionListener and closes the dialog
 * with a back press.
 */
package app.article2;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.MultiTypeAdapter;
import prefs.ChatPreferences;
import app.dispatch.Dispatchers;
import app.message.MessageType;
import androidx.appcompat.app.ActionBar;
import app.receiver2.DialogClickListener;
import app.receiver2.HostActivity;
import app.runtime.RuntimeUtils;
import text.StringUtil;
import chatui.SelectionListener;
import audio.playback.EmulatedTypefaceSpan;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class TimeSlotDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * The adapter's host holds the value picked in the list as one "date slot" string; an empty
     * string means nothing was picked there.
     */
    public MultiTypeAdapter adapter;

    public RecyclerView timeSlotList;

    public RelativeLayout timezoneContainer;

    public TextView timezoneTitle;

    public TextView timezoneValue;

    public Toolbar toolbar;

    /**
     * For a WidgetTimeslots card, selectedDate is preset to today's date; otherwise both fields
     * come from splitting the adapter's pick.
     */
    public String selectedDate;
    public String selectedSlot;
    public Message.Meta.InputCard inputCard;
    public SelectionListener selectionListener;
    /**
     * Keys "gmt", "name" and "tz_name" are read from this map; it is filled only when the card
     * enables the time zone.
     */
    public Map timezoneInfo;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first leaves only the calendar menu's items on the shared action bar.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_calendar, menu);
        Typeface typeface = ChatPreferences.getInstance().regularTypeface;
        EmulatedTypefaceSpan emulatedTypefaceSpan = new EmulatedTypefaceSpan(typeface);
        if (getContext() != null) {
            SpannableString doneTitle = new SpannableString(getContext().getString(R.string.livechat_widgets_done));
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, covering the whole title.
            doneTitle.setSpan(emulatedTypefaceSpan, 0, doneTitle.length(), 33);
            // The localized done text in the regular typeface becomes the title of item 0; this is
            // skipped while no context is attached.
            menu.getItem(0).setTitle(doneTitle);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.siq_dialog_fragment_timeslot, viewGroup, false);
        this.toolbar = (Toolbar) viewInflate.findViewById(R.id.siq_dialog_toolbar);
        ((HostActivity) getActivity()).setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = ((HostActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setHomeAsUpIndicator(c_2.m(getContext(), R.drawable.salesiq_ic_close, c_2.z0(getContext(), R.attr.siq_toolbar_iconcolor)));
        }
        this.timezoneContainer = (RelativeLayout) viewInflate.findViewById(R.id.siq_timeslot_tz_parent);
        TextView textView = (TextView) viewInflate.findViewById(R.id.siq_tz_title);
        this.timezoneTitle = textView;
        textView.setTypeface(ChatPreferences.getInstance().titleTypeface);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.siq_tz);
        this.timezoneValue = textView2;
        textView2.setTypeface(ChatPreferences.getInstance().regularTypeface);
        this.timeSlotList = (RecyclerView) viewInflate.findViewById(R.id.siq_timeslot_list);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        return viewInflate;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Submit proceeds only when both fields are already set or the adapter holds a non-empty
        // pick; otherwise the item falls through to the home check.
        if (menuItem.getItemId() == R.id.siq_submit && ((this.selectedDate != null && this.selectedSlot != null) || (this.adapter != null && ((String) this.adapter.host).length() > 0))) {
            Hashtable hashtable = new Hashtable();
            if (Boolean.TRUE.equals(this.inputCard.isTimeZone())) {
                hashtable.put("tz", LiveChatUtil.getString(this.timezoneInfo.get("gmt")));
            }
            // The adapter holds the picked value as "date slot".
            if (this.adapter != null && ((String) this.adapter.host).length() > 0) {
                // For a pick of the form "<date> <slot>", index 0 is the date and index 1 the
                // slot.
                String[] strArrSplit = ((String) this.adapter.host).split(" ");
                // A WidgetTimeslots card keeps today's preset date and takes only the slot.
                if (!MessageType.WidgetTimeslots.getStringValue().equals(this.inputCard.getType())) {
                    this.selectedDate = strArrSplit[0];
                }
                this.selectedSlot = strArrSplit[1];
            }
            String str;
            // The table keeps the slot as given, while the display string upper-cases it; for
            // example, "10:30 am" is shown as "10:30 AM", preceded by the date and a space for
            // non-timeslot cards.
            if (MessageType.WidgetTimeslots.getStringValue().equals(this.inputCard.getType())) {
                hashtable.put("slot", this.selectedSlot);
                str = this.selectedSlot.toUpperCase();
            } else {
                hashtable.put("slot", this.selectedDate + " " + this.selectedSlot);
                str = this.selectedDate + " " + this.selectedSlot.toUpperCase();
            }
            if (Boolean.TRUE.equals(this.inputCard.isTimeZone())) {
                // The time zone name is appended after a comma, for example "<date> 10:30 AM,
                // <tz_name>".
                str = StringUtil.concat(str, ", ", LiveChatUtil.getString(this.timezoneInfo.get("tz_name")));
            }
            // The listener receives the display string, the card's message type and the table
            // converted by c_2.V0.
            this.selectionListener.onSelected(str, MessageType.from(this.inputCard.getType()), c_2.V0(hashtable));
            // The dialog closes through the activity's back handling, as with the home button
            // below.
            getActivity().onBackPressed();
            return true;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // 1 is Window.FEATURE_NO_TITLE, so only the layout's own toolbar shows.
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is set up: the list gets no adapter and the time zone row
        // keeps its layout state.
        if (getArguments() != null) {
            Message.Meta meta = (Message.Meta) RuntimeUtils.parseJson(Dispatchers.gson, getArguments().getString("data"), Message.Meta.class);
            // A missing meta or input card returns early, leaving inputCard unset.
            if (meta == null || meta.getInputCard() == null) {
                return;
            }
            this.inputCard = meta.getInputCard();
            String label = this.inputCard.getLabel();
            // With no card label, the default timeslot button text is used as the title.
            if (label == null) {
                this.toolbar.setTitle(R.string.livechat_widgets_timeslot_button);
            } else {
                this.toolbar.setTitle(label);
            }
            // Gives the toolbar's TextView children, such as the title, the regular typeface.
            int childCount = this.toolbar.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.toolbar.getChildAt(i);
                if (childAt instanceof TextView) {
                    ((TextView) childAt).setTypeface(ChatPreferences.getInstance().regularTypeface);
                }
            }
            ArrayList arrayList = new ArrayList();
            // A WidgetTimeslots card yields one group, today's date (dd/MM/yyyy, default locale)
            // with its slot array, and only if timeSlots is a JSON array.
            if (MessageType.WidgetTimeslots.getStringValue().equals(this.inputCard.getType())) {
                this.selectedDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                if (this.inputCard.getTimeSlots() != null) {
                    com.google.gson.JsonElement timeSlots = this.inputCard.getTimeSlots();
                    if (timeSlots instanceof com.google.gson.JsonArray) {
                        arrayList.add(new com.zoho.livechat.android.models.k_2(this.selectedDate, this.inputCard.getTimeSlots().getAsJsonArray()));
                    }
                }
            } else if (this.inputCard.getTimeSlots() != null) {
                com.google.gson.JsonElement timeSlots2 = this.inputCard.getTimeSlots();
                if (timeSlots2 instanceof com.google.gson.JsonObject) {
                    Iterator it = this.inputCard.getTimeSlots().getAsJsonObject().entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        arrayList.add(new com.zoho.livechat.android.models.k_2((String) entry.getKey(), ((com.google.gson.JsonElement) entry.getValue()).getAsJsonArray()));
                    }
                }
            }
            this.adapter = new MultiTypeAdapter(arrayList);
            getContext();
            this.timeSlotList.setLayoutManager(new LinearLayoutManager(getContext()));
            this.timeSlotList.setAdapter(this.adapter);
            if (Boolean.TRUE.equals(this.inputCard.isTimeZone())) {
                this.timezoneContainer.setVisibility(0);
                this.timezoneTitle.setText(R.string.livechat_widgets_calendar_timezone);
                this.timezoneInfo = c_2.D0();
                // The row shows the "gmt" and "name" values separated by a space.
                this.timezoneValue.setText(LiveChatUtil.getString(this.timezoneInfo.get("gmt")) + " " + LiveChatUtil.getString(this.timezoneInfo.get("name")));
                this.timezoneContainer.setOnClickListener(new DialogClickListener(9, this));
                return;
            }
            // 8 is View.GONE, hiding the row when the card has no time zone.
            this.timezoneContainer.setVisibility(8);
        }
    }
}
