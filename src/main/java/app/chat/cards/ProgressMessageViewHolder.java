/*
 * RecyclerView row holder with a container, title, progress bar and spacer; the constructor only
 * passes the item view up, so these fields stay null until assigned.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressMessageViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public TextView titleText;
    public ProgressBar progressBar;
    public View spacer;

    public ProgressMessageViewHolder(View itemView) {
        super(itemView);
    }
}
