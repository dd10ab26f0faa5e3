// Stand-in for kotlinx's limited-parallelism dispatcher (internal to kotlinx): the dispatcher it
// runs its queued tasks on, and the queue.
package dispatchers;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BoundedDispatcher extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> workerCountUpdater =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "workerCount");
    public final CoroutineDispatcher delegate;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    volatile int workerCount;

    public BoundedDispatcher(CoroutineDispatcher delegate) {
        this.delegate = delegate;
    }

    public Runnable pollTask() {
        return queue.poll();
    }

    @Override
    public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
        queue.add(block);
    }
}
