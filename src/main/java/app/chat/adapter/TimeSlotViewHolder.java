/*
 * Holds a time slot group's title, the nested RecyclerView of its slots, and the three-column grid
 * manager that MultiTypeAdapter creates once and reattaches on each bind.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {

	
	public TextView titleView;
	public RecyclerView slotsView;
	public GridLayoutManager layoutManager;
	
	public TimeSlotViewHolder(View itemView) {
		super(itemView);
	}

}
