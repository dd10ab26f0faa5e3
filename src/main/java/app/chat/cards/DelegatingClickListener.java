/*
 * Passes each click's view straight on to ResourceCardHolder.onClick, which then handles it. The
 * index is kept with the listener alongside the holder.
 */
package app.chat.cards;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int index;
    public final ResourceCardHolder listener;

    public DelegatingClickListener(ResourceCardHolder resourceCardHolder, int i2) {
        this.index = i2;
        this.listener = resourceCardHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i2 = this.index;
        this.listener.onClick(it);
    }
}
