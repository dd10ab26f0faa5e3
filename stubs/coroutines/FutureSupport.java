// Stand-in for the futures library's uninterruptible get.
package coroutines;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureSupport {
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
