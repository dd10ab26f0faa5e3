/*
 * First step of bringing item index into view in a chat list. It writes the first and last visible
 * positions into the shared IntRef holders. If the item is already visible, it nudges the list and
 * lets ScrollFinishRunnable finish. Otherwise it jumps with scrollToPosition and posts
 * RecyclerJumpRunnable for the offset and animation.
 */
package app.chat4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ScrollFinishRunnable;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;

public final class RecyclerScrollRunnable implements Runnable {
    public final Ref.IntRef position;
    public final LinearLayoutManager manager;
    public final Ref.IntRef range;
    public final int index;
    public final RecyclerView recyclerView;
    public final boolean reverse;
    public final int distance;
    public final Function0 listener;
    public final Integer offset;

    public RecyclerScrollRunnable(Ref.IntRef intRef, LinearLayoutManager linearLayoutManager, Ref.IntRef aa, int index, RecyclerView recyclerView, boolean reverse, int distance, Function0 listener, Integer offset) {
        this.position = intRef;
        this.manager = linearLayoutManager;
        this.range = aa;
        this.index = index;
        this.recyclerView = recyclerView;
        this.reverse = reverse;
        this.distance = distance;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public final void run() {
        int index = this.index;
        RecyclerView recyclerView = this.recyclerView;
        boolean reverse = this.reverse;
        int distance = this.distance;
        Function0 listener = this.listener;
        Integer offset = this.offset;
        LinearLayoutManager manager = this.manager;
        int firstVisible = manager.findFirstVisibleItemPosition();
        Ref.IntRef position = this.position;
        // The caller's position and range refs receive the first and last visible positions read
        // here. On an empty list both are -1 (NO_POSITION), so no non-negative index passes the
        // range test.
        position.element = firstVisible;
        int lastVisible = manager.findLastVisibleItemPosition();
        range.element = lastVisible;
        if (position.element <= index && index <= lastVisible) {
            // Target already on screen: nudge by half the distance
            recyclerView.scrollBy(0, (!reverse ? -distance : distance) / 2);
            recyclerView.post(new ScrollFinishRunnable(index, manager, recyclerView, listener));
        } else {
            manager.scrollToPosition(index);
            recyclerView.post(new RecyclerJumpRunnable(offset, recyclerView, reverse, distance, manager, index, listener));
        }
    }
}
