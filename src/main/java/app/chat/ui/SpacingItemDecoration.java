/*
 * Adds top spacing above only the first adapter item of a RecyclerView; every other item gets no
 * top offset from this decoration.
 */
package app.chat.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;

    public SpacingItemDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Throws NullPointerException when recyclerView is null, before any lookup.
        recyclerView.getClass();
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder != null) {
            RecyclerView holderRecycyrlerView = recyclerView;
            if (holderRecycyrlerView != null) {
                // getChildAdapterPosition gives NO_POSITION (-1) for a view with no adapter
                // position, so such a view gets no spacing. Example: topSpacing 24 puts 24 pixels
                // above item 0 only.
                if (holderRecycyrlerView.getChildAdapterPosition(view) == 0) {
                    outRect.top = topSpacing;
                }
            }

        }
    }
}
