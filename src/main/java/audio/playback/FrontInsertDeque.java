/*
 * A LinkedBlockingDeque whose add, both forms of offer, and put insert at the head rather than the
 * tail. Anything taken from the head, as take and poll do, therefore comes out newest first, in
 * stack order.
 */
package audio.playback;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class FrontInsertDeque extends LinkedBlockingDeque {
    @Override
    public final boolean offer(Object obj, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return offerFirst(obj, timeout, timeUnit);
    }

    @Override
    public final boolean offer(Object obj) {
        return offerFirst(obj);
    }

    @Override
    public final boolean add(Object obj) {
        return offerFirst(obj);
    }

    @Override
    public final void put(Object obj) throws InterruptedException {
        putFirst(obj);
    }
}
