/*
 * Row holder for the time zone list: it finds the title and offset text views, applies the regular
 * chat typeface to both once at creation and keeps the given adapter. The row layout must contain
 * both ids, or the typeface calls fail with a NullPointerException.
 */
package app.article2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.chat.adapter.MultiTypeAdapter;
import prefs.ChatPreferences;

import com.appsbunches.alreefstore.R;

public final class TimeZoneViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public final TextView offsetView;

    public final MultiTypeAdapter adapter;

    public TimeZoneViewHolder(MultiTypeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.siq_tz_title);
        titleView.setTypeface(ChatPreferences.getInstance().regularTypeface);
        offsetView = view.findViewById(R.id.siq_tz_offset);
        offsetView.setTypeface(ChatPreferences.getInstance().regularTypeface);
    }
}
