package app.chat.cards;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapters.ItemHolder;

/**
 * The constructor leaves both views null, so they must be assigned before use.
 */
public final class CardViewHolder extends ItemHolder {

    public RelativeLayout cardLayout;
    public TextView contentView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
