// Stand-in for transport-runtime's DefaultScheduler with the members its schedule lambda reads (the
// served library keeps them private).
package transport;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.logging.Logger;

public final class DefaultScheduler {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");
    public final BackendRegistry backendRegistry;
    public final SynchronizationGuard guard;

    public DefaultScheduler(BackendRegistry backendRegistry, SynchronizationGuard guard) {
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }
}
