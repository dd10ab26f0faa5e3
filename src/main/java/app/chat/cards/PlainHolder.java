/*
 * A RecyclerView holder that only wraps the given view, with no fields or binding of its own.
 */
package app.chat.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainHolder extends RecyclerView.ViewHolder {
    public PlainHolder(View view) {
        super(view);
    }
}
