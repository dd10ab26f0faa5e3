package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import n4.j1_2;

public final class CardElementHolder extends j1_2 {

    public LinearLayout paddingLayer;
    public ImageView image;
    public TextView title, subtitle;
    public RecyclerView actionsList;

    /**
     * The view fields stay null until CardElementsAdapter's create method fills them from the
     * inflated layout.
     */
    public CardElementHolder(View itemView) {
        super(itemView);
    }
}
