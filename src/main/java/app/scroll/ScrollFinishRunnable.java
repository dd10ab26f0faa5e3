package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * The last step of a jump through the message list: the target row is on screen once the list
 * has settled, and the jump's caller (when one waits) hears that it arrived.
 */
public final class ScrollFinishRunnable implements Runnable {
    public final int index;
    public final LinearLayoutManager manager;
    public final RecyclerView recyclerView;
    public final Function0 listener;

    public ScrollFinishRunnable(int index, LinearLayoutManager manager, RecyclerView recyclerView, Function0 listener) {
        this.index = index;
        this.manager = manager;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (manager.findViewByPosition(index) == null) {
            manager.scrollToPosition(index);
        }
        if (listener != null) {
            listener.invoke();
        }
    }
}
