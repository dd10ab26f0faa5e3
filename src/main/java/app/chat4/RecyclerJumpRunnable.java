/*
 * Second step of scrolling a chat list to an item. After the earlier scrollToPosition, it shifts
 * the list and posts a RecyclerSettleRunnable that finishes the motion.
 */
package app.chat4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function0;

public final class RecyclerJumpRunnable implements Runnable {
    public final Integer offset;
    public final RecyclerView recyclerView;
    public final boolean reverse;
    public final int distance;
    public final LinearLayoutManager manager;
    public final int index;
    public final Function0 listener;

    public RecyclerJumpRunnable(Integer offset, RecyclerView recyclerView, boolean revOrder, int distance, LinearLayoutManager layoutManager, int idx, Function0 cb1) {
        this.offset = offset;
        this.recyclerView = recyclerView;
        this.reverse = revOrder;
        this.distance = distance;
        this.manager = layoutManager;
        this.index = idx;
        this.listener = cb1;
    }

    @Override
    public final void run() {
        boolean reverse = this.reverse;
        int distance = this.distance;
        LinearLayoutManager manager = this.manager;
        int index = this.index;
        Function0 listener = this.listener;
        Integer offset = this.offset;
        RecyclerView recyclerView = this.recyclerView;
        // With an offset, the list moves by offset (negated when reverse), then settle stage 0
        // moves -distance, and stage 2 smooth-scrolls +distance. For reverse false, offset 40 and
        // distance 100, the net shift is +40 pixels. Without an offset, it jumps by -distance and
        // stage 1 smooth-scrolls +distance back, so the item slides in with no net shift.
        if (offset != null) {
            recyclerView.scrollBy(0, reverse ? -offset.intValue() : offset.intValue());
            recyclerView.post(new RecyclerSettleRunnable(distance, recyclerView, reverse, manager, index, listener, 0));
        } else {
            recyclerView.scrollBy(0, reverse ? distance : -distance);
            recyclerView.post(new RecyclerSettleRunnable(distance, recyclerView, reverse, manager, index, listener, 1));
        }
    }
}
