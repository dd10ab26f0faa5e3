// Stand-in for transport-runtime's critical section that stores an event and schedules its upload.
package sending;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class SendEventTask implements SynchronizationGuard.CriticalSection<Object> {
    public final Object scheduler;
    public final TransportContext context;
    public final EventInternal event;
    public final int kind;

    public SendEventTask(Object scheduler, TransportContext context, EventInternal event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public Object execute() {
        // Stores nothing and schedules no upload here, unlike transport-runtime's section, though
        // both return null.
        return null;
    }
}
