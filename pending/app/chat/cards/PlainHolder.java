package app.chat.cards;

import android.view.View;

import recycler.ItemHolder;

/**
 * Wraps an item view without keeping references to any of its children.
 */
public final class PlainHolder extends ItemHolder {
    public PlainHolder(View view) {
        super(view);
    }
}
