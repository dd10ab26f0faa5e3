/*
 * Holds the four views of one card action row. The constructor only passes the root view up, so
 * each field stays null until whoever creates the holder assigns it.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionItemAltViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionsParent;
    public View dividerView;
    public TextView labelView;
    public ProgressBar progressBar;

    public ActionItemAltViewHolder(View view) {
        super(view);
    }
}
