package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.MessageViewHolder;

/**
 * The icon and title views are assigned by MultiTypeAdapter after inflation. This constructor
 * leaves them null.
 */
public final class AttachmentViewHolder extends MessageViewHolder {

	
	public ImageView iconView;
	public TextView titleView;
	
	public AttachmentViewHolder(View itemView) {
		super(itemView);
	}

}
