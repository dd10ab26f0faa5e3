// Stand-in for Guava's ListenableFuture as WorkManager's merged code names it.
package future;

import java.util.concurrent.Future;

/** A future result. */
public interface ResultFuture extends Future {
}
