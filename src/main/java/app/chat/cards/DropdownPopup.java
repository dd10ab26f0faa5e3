package app.chat.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

/**
 * The dropdown card's options in its dialog: one checkable row per option of [entries] (the
 * card's options, or those the search matched), checked while the card's selection holds it; a
 * tap goes to OptionClickListener, which tells [callback].
 */
public final class DropdownPopup extends RecyclerView.Adapter<CheckableMessageViewHolder> {
    public final ChatCardViewHolder card;
    public JsonArray entries;
    public final Object callback;
    /** The card and the callback under the names OptionSelectListener reads them by. */
    public final ChatCardViewHolder state;
    public final Object listener;

    public DropdownPopup(ChatCardViewHolder card, JsonArray entries, Object callback) {
        this.card = card;
        this.entries = entries != null ? entries : new JsonArray();
        this.callback = callback;
        this.state = card;
        this.listener = callback;
    }

    /** Shows the rows again (after the search or the selection changed). */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void d() {
        notifyDataSetChanged();
    }

    /** {@link #d} under the name RespondedOptionClickListener calls at a chip's tap (SelectionClickListener calls d there). */
    public void dismiss() {
        d();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public CheckableMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_dropdown_option, parent, false);
        CheckableMessageViewHolder holder = new CheckableMessageViewHolder(view);
        holder.container = (RelativeLayout) view.findViewById(R.id.siq_dropdown_option_parent);
        holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.siq_dropdown_option_checkbox);
        holder.subject = (TextView) view.findViewById(R.id.siq_dropdown_option_text);
        return holder;
    }

    @Override
    public void onBindViewHolder(CheckableMessageViewHolder holder, int position) {
        JsonObject option = entries.get(position).getAsJsonObject();
        String label = option.has("label") ? option.get("label").getAsString() : null;
        String value = option.has("value") ? option.get("value").getAsString() : label;
        Message.RespondedMessage.Value item = new Message.RespondedMessage.Value(value, label);
        holder.subject.setText(label);
        holder.checkBox.setChecked(card.selectedValues.contains(item));
        holder.checkBox.setClickable(false);
        holder.container.setOnClickListener(new OptionClickListener(this, item, holder, label));
    }
}
