/*
 * Adds horizontal gaps to a RecyclerView row. Each item after the first gets a small leading gap,
 * and the last item gets a larger trailing gap; the sides swap for right-to-left layouts.
 */
package app.chat.cards;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import audio.playback.AudioCapabilities;
import com.bumptech.glide.c_2;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);

        if (pos != 0) {
            if (AudioCapabilities.isRtl())
                outRect.right = c_2.h0(4);
            else outRect.left = c_2.h0(4);
        }

        // With a single item, position 0 is also the last, so it gets only the trailing gap.
        if (pos == state.getItemCount() - 1) {
            if (AudioCapabilities.isRtl())
                outRect.left = c_2.h0(16);
            else outRect.right = c_2.h0(16);
        }
    }
}
