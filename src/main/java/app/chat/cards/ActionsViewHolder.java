/*
 * Holds an action container and a label, both null until whoever creates the holder assigns them.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionsViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout actionsContainer;
    public TextView labelView;

    public ActionsViewHolder(View view) {
        super(view);
    }
}
