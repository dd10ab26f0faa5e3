package app.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.google.gson.JsonArray;

import prefs.ChatPreferences;
import unnamed.ViewInflater;

/**
 * The time slots of one day in the timeslot picker: a chip per slot of [items], the chosen one
 * ("<date> <slot>", kept as the day list's host) filled in the accent colour; a tap chooses or
 * clears it (SelectionClickListener).
 */
public final class TimeSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The days' list, whose host holds the chosen slot. */
    public final MultiTypeAdapter selection;
    /** The day of these slots. */
    public final String extra;
    public final JsonArray items;

    public TimeSlotAdapter(MultiTypeAdapter selection, String date, JsonArray times) {
        this.selection = selection;
        this.extra = date;
        this.items = times;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.siq_item_timeslot_times, parent, false);
        ChatCardViewHolder holder = new ChatCardViewHolder(view);
        holder.container = (LinearLayout) view.findViewById(R.id.siq_timeslot_parent);
        holder.itemLayout = (RelativeLayout) view.findViewById(R.id.siq_timeslot_view);
        holder.label = (TextView) view.findViewById(R.id.siq_timeslot_text);
        holder.label.setTypeface(ChatPreferences.getTypefaces().regularTypeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatCardViewHolder holder = (ChatCardViewHolder) viewHolder;
        String slot = com.bumptech.glide.d_2.i(items.get(position));
        holder.label.setText(slot);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(ChatPreferences.dpToPx(4.0f));
        if (((String) selection.host).equals(extra + " " + slot)) {
            Context context = holder.itemView.getContext();
            background.setColor(com.bumptech.glide.c_2.y0(context, R.attr.colorAccent));
            holder.label.setTextColor(Color.WHITE);
        } else {
            background.setStroke(1, Color.parseColor("#545454"));
        }
        holder.container.setBackground(background);
        holder.itemLayout.setOnClickListener(new SelectionClickListener(this, slot, holder));
    }
}
