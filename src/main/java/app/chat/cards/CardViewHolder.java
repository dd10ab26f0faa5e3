/*
 * RecyclerView holder exposing a card layout and a text view as public fields, which the
 * constructor leaves null for callers to assign.
 */
package app.chat.cards;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout cardLayout;
    public TextView contentView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
