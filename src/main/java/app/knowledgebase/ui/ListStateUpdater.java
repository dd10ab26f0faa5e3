/*
 * On each emitted list, shows the loading state while no item is selected and then refreshes the
 * whole fragment.
 */
package app.knowledgebase.ui;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class ListStateUpdater implements FlowCollector {
    public final HostFragment fragment;

    public ListStateUpdater(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        HostFragment hostFragment = this.fragment;
        // Loading is on only when getSelectedItem returns null. With an item selected, it is
        // switched off before the refresh.
        hostFragment.setLoading(hostFragment.getSelectedItem() == null);
        HostFragment.refreshAll$default(hostFragment, false, 255);
        return Unit.INSTANCE;
    }
}
