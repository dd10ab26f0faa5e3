/*
 * Holds the icon and title views of one attachment row; MultiTypeAdapter assigns both fields after
 * construction.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {

	
	public ImageView iconView;
	public TextView titleView;
	
	public AttachmentViewHolder(View itemView) {
		super(itemView);
	}

}
