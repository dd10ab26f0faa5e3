// Stand-in for Firebase's executors registrar, whose executors (a background, b blocking, c lightweight) the
// served firebase-common keeps package-private.
package firebaseregistrars;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class ExecutorsRegistrar {
    public static final Supplier<ScheduledExecutorService> a = () -> Executors.newSingleThreadScheduledExecutor();
    public static final Supplier<ScheduledExecutorService> b = () -> Executors.newSingleThreadScheduledExecutor();
    public static final Supplier<ScheduledExecutorService> c = () -> Executors.newSingleThreadScheduledExecutor();
}
