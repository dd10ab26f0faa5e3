package app.chat.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import n4.f1_2;
import n4.j1_2;
import n4.r0_2;

/**
 * Adds topSpacing above the item for which K returns 0. Every other item keeps the insets it
 * arrives with.
 */
public final class SpacingItemDecoration extends r0_2 {
    public final int topSpacing;

    public SpacingItemDecoration(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    @Override
    public final void d(Rect outRect, View view, RecyclerView recyclerView, f1_2 state) {
        // Throws NullPointerException here when recyclerView is null.
        recyclerView.getClass();
        j1_2 viewHolder = RecyclerView.N(view);
        // A view with no holder, or whose holder has no n0, gets no spacing.
        if (viewHolder != null) {
            RecyclerView holderRecycyrlerView = viewHolder.n0;
            if (holderRecycyrlerView != null) {
                if (holderRecycyrlerView.K(viewHolder) == 0) {
                    outRect.top = topSpacing;
                }
            }

        }
    }
}
