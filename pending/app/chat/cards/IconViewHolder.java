package app.chat.cards;

import android.view.View;
import android.widget.ImageView;

import n4.j1_2;

/**
 * icon is not set here; whoever creates the holder assigns it.
 */
public final class IconViewHolder extends j1_2 {
    public ImageView icon;

    public IconViewHolder(View view) {
        super(view);
    }
}
