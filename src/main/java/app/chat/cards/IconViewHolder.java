/*
 * Row holder with one image view whose position is read through g().
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public IconViewHolder(View view) {
        super(view);
    }

    /** The row's position in its list. */
    public final int g() {
        // Returns RecyclerView.NO_POSITION (-1) while the row has no adapter position.
        return getBindingAdapterPosition();
    }

    public final int getItemPosition() {
        return g();
    }
}
