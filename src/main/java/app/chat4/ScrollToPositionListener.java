/*
 * Scroll listener that waits until a given adapter position is within the visible range of its
 * LinearLayoutManager, then unregisters itself and runs an optional callback. It checks on every
 * scroll event, so a target that never becomes visible leaves it registered.
 */
package app.chat4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ScrollToPositionListener extends RecyclerView.OnScrollListener {

    public final Function0 callback;
    public final LinearLayoutManager layoutManager;
    public final int position;

    public ScrollToPositionListener(LinearLayoutManager linearLayoutManager, int i, Function0 callback) {
        this.layoutManager = linearLayoutManager;
        this.position = i;
        this.callback = callback;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int i3 = this.position;
        if (findFirstVisibleItemPosition <= i3 && i3 <= findLastVisibleItemPosition) {
            // Stops listening once the target position is on screen
            recyclerView.removeOnScrollListener(this);
            // A null callback still lets the listener remove itself. A non-null callback runs
            // once, because removal happens before it is invoked.
            Function0 callback = this.callback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
