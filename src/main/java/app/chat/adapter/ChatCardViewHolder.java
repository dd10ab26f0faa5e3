/*
 * Holds one chat card row's container, label and item layout. The fields start null and are
 * assigned after construction; SelectionClickListener restyles the container and label.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatCardViewHolder extends RecyclerView.ViewHolder{

	public LinearLayout container;
	public TextView label;
	public RelativeLayout itemLayout;

	public ChatCardViewHolder(View itemView) {
		super(itemView);
	}

}
