/*
 * One adapter serves five kinds of list. The mode is stored in the viewType field at construction,
 * and every count, create and bind call switches on it. The host and items fields are untyped, and
 * their real types depend on the mode: lists for modes 0 to 3, and for mode 4 the default time
 * zone ID string, with rows read from the host fragment's timezones. In mode 1,
 * SelectionClickListener overwrites host with the selected slot string and asks this adapter to
 * rebind. notifyChanged lets a ChatRefreshController caller force a full refresh.
 */
package app.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.cards.CardViewHolder;
import app.chat4.ChatFragment;
import app.chat.cards.SuggestionClickListener;
import app.chat.cards.SuggestionViewHolder;
import app.chat.ui.ClickDispatcher;
import app.article2.TimeZonePickerFragment;
import app.article2.TimeZoneViewHolder;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

import listeners.IndexedClickListener;
import numbers.IntUtils;
import prefs.ChatPreferences;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.ViewInflater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import com.google.gson.internal.LinkedTreeMap;

// viewType selects the item kind: 0 attachments, 1 time slots, 2 bot suggestions, 3 articles, 4 time zones.
public final class MultiTypeAdapter extends RecyclerView.Adapter implements app.chat.ChatRefreshController {

	/**
	 * Fixed per instance. RecyclerView's per-position view type is never used, so all rows of one
	 * adapter share a layout.
	 */
	public final int viewType;
    /**
     * Not final because SelectionClickListener replaces it in mode 1, where it holds the selected
     * "group slot" string, with "" meaning nothing is selected.
     */
    public Object host;
	public final Object items;

	public MultiTypeAdapter(Object host, List items, int viewType){
        this.host = host;
		this.items = items;
        this.viewType = viewType;
	}

	/**
	 * Mode 0 with an empty list and a null host. With no host, bound rows get no click listener.
	 */
	public MultiTypeAdapter() {
		this.viewType = 0;
		this.items = new ArrayList<>();
	}

	/**
	 * Mode 1 starts with host "", so no slot is selected.
	 */
	public MultiTypeAdapter(ArrayList items) {
		this.viewType = 1;
		this.host = "";
		this.items = items;
	}

	/**
	 * Mode 4 keeps the device's default time zone ID in items so the matching row can be labeled
	 * as current.
	 */
	public MultiTypeAdapter(TimeZonePickerFragment host) {
		this.viewType = 4;
		this.host = host;
		this.items = TimeZone.getDefault().getID();
	}
	
	@Override
	public int getItemCount() {
        switch (viewType) {
            case 0: {
                ArrayList attachments = (ArrayList) this.items;
                return attachments != null ? attachments.size() : 0;
            }

            case 1: {
                ArrayList slots = (ArrayList) this.items;
                return slots != null ? slots.size() : 0;
            }

            case 2: {
                List suggestions = (List) this.items;
                // A null list counts as zero rows.
                return IntUtils.orZero(suggestions != null ? Integer.valueOf(suggestions.size()) : null);
            }

            case 3: {
                List timeZones = (List) this.items;
                return timeZones != null ? timeZones.size() : 0;
            }
        }
        // Reached for mode 4 and any other value. The row count comes from the host's timezones,
        // not from items.
        return ((TimeZonePickerFragment)this.host).timezones.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View view = ViewInflater.inflate(parent, R.layout.siq_item_attachment_dialog, parent, false);
                AttachmentViewHolder attachmentViewHolder = new AttachmentViewHolder(view);
                attachmentViewHolder.iconView = view.findViewById(R.id.siq_attachment_dialog_image);
                attachmentViewHolder.titleView = view.findViewById(R.id.siq_attachment_dialog_text);
                attachmentViewHolder.titleView.setTypeface(ChatPreferences.getInstance().bodyTypeface);
                return attachmentViewHolder;
            }
            case 1: {
                View view = ViewInflater.inflate(parent, R.layout.siq_item_timeslot, parent, false);
                TimeSlotViewHolder timeSlotViewHolder = new TimeSlotViewHolder(view);
                timeSlotViewHolder.titleView = view.findViewById(R.id.siq_timeslot_title);
                timeSlotViewHolder.titleView.setTypeface(ChatPreferences.getInstance().titleTypeface);
                timeSlotViewHolder.slotsView = view.findViewById(R.id.siq_timeslot_slot_layout);
                // Each slot group lays its slots out in a three-column grid. The manager is made
                // once per holder and set again on every bind.
                timeSlotViewHolder.layoutManager = new GridLayoutManager(view.getContext(), 3);
                return timeSlotViewHolder;
            }

            case 2: {
                xo.a_2.p(parent, "parent");
                // In mode 2 the host must be a BaseMessageHolder, whose inflater is used.
                app.chat.cards.BaseMessageHolder fragment = (app.chat.cards.BaseMessageHolder) this.host;
                LayoutInflater inflater = fragment.getLayoutInflater();
                View view = inflater.inflate(R.layout.siq_item_bot_suggestions, parent, false);
                xo.a_2.o(view, "inflate(...)");
                return new SuggestionViewHolder(this, view);
            }

            case 3: {
                View view = ViewInflater.inflate(parent, R.layout.siq_widget_articles_item, parent, false);
                CardViewHolder holder = new CardViewHolder(view);
                holder.cardLayout = view.findViewById(R.id.siq_chat_card_article_item_parent);
                TextView nameView = view.findViewById(R.id.siq_chat_card_article_name);
                holder.contentView = nameView;
                nameView.setTypeface(ChatPreferences.getInstance().bodyTypeface);
                nameView.setTextColor(c_2.y0(nameView.getContext(), R.attr.colorAccent));
                return holder;
            }
        }
		// Mode 4, and any unmatched mode, inflates a time zone row.
		View view = ViewInflater.inflate(parent, R.layout.siq_item_timezone, parent, false);
		return new TimeZoneViewHolder(this,view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                AttachmentViewHolder holderSqr = (AttachmentViewHolder) holder;
                com.zoho.livechat.android.models.e_2 attachment = (com.zoho.livechat.android.models.e_2)((ArrayList) this.items).get(position);
                holderSqr.titleView.setText(attachment.a);
                View itemView = holderSqr.itemView;
                Context context = itemView.getContext();
                @ColorInt int iconColor = c_2.y0(itemView.getContext(), R.attr.siq_chat_input_attachment_iconcolor);
                Drawable icon = LiveChatUtil.changeDrawableColor(context, attachment.b, iconColor);
                holderSqr.iconView.setImageDrawable(icon);
                // Rows only become clickable when a host was given.
                if (this.host != null)
                    itemView.setOnClickListener(new IndexedClickListener(this, holderSqr, 4));
                return;
            }

            case 1: {
                TimeSlotViewHolder timeSlotHolder = (TimeSlotViewHolder) holder;
                com.zoho.livechat.android.models.k_2 slot = (com.zoho.livechat.android.models.k_2)((ArrayList) this.items).get(position);
                timeSlotHolder.titleView.setText(slot.a);
                SalesIqListAdapter adapter = new SalesIqListAdapter(this, slot.a, slot.b);
                GridLayoutManager layoutManager = timeSlotHolder.layoutManager;
                RecyclerView recyclerView = timeSlotHolder.slotsView;
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                return;
            }

            case 2: {
                SuggestionViewHolder holderSuggestion = (SuggestionViewHolder) holder;
                List suggestions = (List) this.items;
                Object item = suggestions != null ? suggestions.get(position) : null;
                String suggestionId = "";
                String suggestionText;

                // A suggestion is either a Gson map carrying id and text, or a plain value shown
                // with an empty ID. For example, the item "Yes" gives text "Yes" and ID "". A map
                // missing a key yields the string "null", because String.valueOf is applied to a
                // null value.
                if (item instanceof LinkedTreeMap) {
                    LinkedTreeMap map = (LinkedTreeMap) item;
                    suggestionId = String.valueOf(map.get("id"));
                    suggestionText = String.valueOf(map.get("text"));

                } else {
                    suggestionText = String.valueOf(item);
                }

                holderSuggestion.suggestionText.setText(suggestionText);
                app.chat.cards.BaseMessageHolder fragment = (app.chat.cards.BaseMessageHolder) this.host;
                // The click handler gets both the shown text and the ID resolved above.
                SuggestionClickListener clickListener = new SuggestionClickListener(fragment,suggestionText,suggestionId,1);
                holderSuggestion.suggestionView.setOnClickListener(clickListener);
                return;
            }

            case 3: {
                CardViewHolder cardHolder = (CardViewHolder) holder;
                // Only the first entry of each map is used: its key goes to the click dispatcher
                // and its value is shown. An empty map sets nothing, so a recycled row keeps its
                // earlier text and listener.
                LinkedTreeMap articleItem = (LinkedTreeMap) ((List) this.items).get(position);
                Iterator articleId = articleItem.keySet().iterator();
                if (articleId.hasNext()) {
                    String key = (String) articleId.next();
                    cardHolder.contentView.setText((String) articleItem.get(key));
                    ClickDispatcher clickDispatcher = new ClickDispatcher(this,key,10);
                    cardHolder.cardLayout.setOnClickListener(clickDispatcher);
                    return;
                }
                return;
            }
        }
			// Each entry of the host's timezones is a Map read through its name, id and gmt keys.
			TimeZoneViewHolder timeZoneVh = (TimeZoneViewHolder) holder;
			Map map = (Map) ((TimeZonePickerFragment) this.host).timezones.get(position);
			String name = LiveChatUtil.getString(map.get("name"));
			String timeZoneId = LiveChatUtil.getString(map.get("id"));
			MultiTypeAdapter timeZoneAdapter = timeZoneVh.adapter;
			// The holder's adapter stores the default zone ID, which is compared ignoring case.
			// For example, a default of "Asia/Dubai" matches an id of "asia/dubai", and that row's
			// name is wrapped in the "current" string.
			if (((String) timeZoneAdapter.items).equalsIgnoreCase(timeZoneId)) {
				name = ((TimeZonePickerFragment) timeZoneAdapter.host).getString(R.string.livechat_widgets_timezone_current, name);
			}
			timeZoneVh.titleView.setText(name);
			String gmt = LiveChatUtil.getString(map.get("gmt"));
			timeZoneVh.offsetView.setText(gmt);
			timeZoneVh.itemView.setOnClickListener(new IndexedClickListener(timeZoneVh,map,6));
	}

	@Override
	public void notifyChanged() {
		// Rebinds every row; no per-item change is reported.
		notifyDataSetChanged();
	}
}
