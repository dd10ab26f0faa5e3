/*
 * Holds the views of one card row. The constructor leaves every field null, and
 * CardElementsAdapter.onCreateViewHolder fills them in.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


public final class CardElementHolder extends RecyclerView.ViewHolder {

    public LinearLayout paddingLayer;
    public ImageView image;
    public TextView title, subtitle;
    public RecyclerView actionsList;

    public CardElementHolder(View itemView) {
        super(itemView);
    }

    /** The row's position in its list. */
    public final int g() {
        // While the row is not bound, this is RecyclerView.NO_POSITION (-1).
        return getBindingAdapterPosition();
    }
}
