/*
 * Refreshes the whole fragment each time a list is emitted.
 */
package app.knowledgebase.ui;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ListRefreshUpdater implements FlowCollector {
    public final HostFragment fragment;

    public ListRefreshUpdater(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        // Nothing from the emitted list is passed on, so the refresh works from the fragment's own
        // state.
        HostFragment.refreshAll$default(this.fragment, false, 255);
        return Unit.INSTANCE;
    }
}
