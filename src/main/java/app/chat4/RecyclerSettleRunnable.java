/*
 * Final scroll stages for the chat list jump, chosen by type. Stage 0 makes an instant scroll by
 * distance and posts a stage-2 copy of itself. Stages 1 and 2 smooth-scroll by distance and add a
 * ScrollToPositionListener built from the layout manager, index and callback.
 */
package app.chat4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function0;

public final class RecyclerSettleRunnable implements Runnable
{
    public final int type;
    public final int distance;
    public final RecyclerView view;
    public final boolean reverse;
    public final LinearLayoutManager manager;
    public final int index;
    public final Function0 listener;

    /**
     * The last argument is the stage, while the first is the distance.
     */
    public RecyclerSettleRunnable(int i, RecyclerView recyclerView, boolean b1, LinearLayoutManager layoutManager, int idx, Function0 callback1, int type)
    {
        this.type = type;
        this.distance = i;
        this.view = recyclerView;
        this.reverse = b1;
        this.manager = layoutManager;
        this.index = idx;
        this.listener = callback1;
    }

    @Override
    public final void run()
    {
        switch (this.type)
        {
            case 0:
                // The instant and smooth steps use opposite signs. For reverse false and distance
                // 100, stage 0 moves -100 and stage 2 then animates +100.
                this.view.scrollBy(0, this.reverse ? distance : -distance);
                this.view.post(new RecyclerSettleRunnable(distance, this.view,
                        this.reverse, this.manager, this.index, this.listener, 2));
                return;
            case 1:
                this.view.smoothScrollBy(0, !this.reverse ? distance : -distance);
                // Each run of stage 1 or 2 adds another listener to the view and does not remove
                // earlier ones.
                this.view.addOnScrollListener(new ScrollToPositionListener(manager, index, listener));
                return;
            default:
                this.view.smoothScrollBy(0, !this.reverse ? distance : -distance);
                this.view.addOnScrollListener(new ScrollToPositionListener(manager, index, listener));
                return;
        }
    }
}
