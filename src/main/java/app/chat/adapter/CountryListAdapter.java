package app.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.b_2;

import java.util.ArrayList;

import app.chat.cards.ActionClickListener;
import app.chat.cards.ActionsViewHolder;
import app.chat.cards.OptionPair;
import app.chat.cards.PhoneInputViewHolder;
import prefs.ChatPreferences;
import unnamed.ViewInflater;

/**
 * The phone card's country-code picker list: a row "Country (+code)" per country of [items]
 * (all, or those the search matched); a tap puts the code on the card (ActionClickListener 0).
 */
public final class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PhoneInputViewHolder picker;
    public ArrayList items;
    /** The picker's dialog and the listener that opened it. */
    public final OptionPair extra;

    public CountryListAdapter(PhoneInputViewHolder picker, ArrayList countries, OptionPair extra) {
        this.picker = picker;
        this.items = countries;
        this.extra = extra;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.siq_item_countries, parent, false);
        ActionsViewHolder holder = new ActionsViewHolder(view);
        holder.actionsContainer = (LinearLayout) view.findViewById(R.id.siq_countries_parent);
        TextView label = (TextView) view.findViewById(R.id.siq_countries_name);
        holder.labelView = label;
        label.setTypeface(ChatPreferences.getTypefaces().regularTypeface);
        label.setTextColor(com.bumptech.glide.c_2.y0(label.getContext(), R.attr.siq_forms_phone_code_list_text_color));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActionsViewHolder row = (ActionsViewHolder) holder;
        b_2 country = (b_2) items.get(position);
        row.labelView.setText(country.X + " (" + country.W + ")");
        row.actionsContainer.setOnClickListener(new ActionClickListener(this, country, 0));
    }
}
