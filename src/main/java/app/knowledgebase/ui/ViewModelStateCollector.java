/*
 * Collects one of two view-model streams, picked by the type code. Type 0 takes a list. It records
 * whether category data exists and may call the view model's h with true. Unless wasCategoryView
 * is set, it also sets loading and refreshes. Any other type takes an InitState and always updates
 * the content, then refreshes with true.
 */
package app.knowledgebase.ui;

import java.util.List;

import app.knowledgebase.articles.InitState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import utils.StringUtils;

public final class ViewModelStateCollector implements FlowCollector {
    public final int type;
    public final HostFragment fragment;

    public ViewModelStateCollector(HostFragment hostFragment, int i) {
        this.type = i;
        this.fragment = hostFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Loading defaults to on and is turned off only when an item is selected.
        boolean z = true;
        int i = this.type;
        HostFragment hostFragment = this.fragment;
        switch (i) {
            case 0:
                List list = (List) obj;
                // Set from the view model's state flow even when the emitted list is null.
                hostFragment.hasCategoriesData = ((StateFlow) hostFragment.getViewModel().y.getValue()).getValue() != null;
                if (list != null) {
                    // Example: with isCategoryView false, categories_count 0 and two items in the
                    // list, h(true) is called; a count of 1 or more, or an empty list, skips it.
                    if (!hostFragment.isCategoryView && StringUtils.valueOrZero((Integer) hostFragment.getViewModel().a.get("categories_count")) < 1 && !list.isEmpty()) {
                        hostFragment.getViewModel().h(true);
                    }
                    // After an article is opened from category view, wasCategoryView is true and
                    // this step is skipped.
                    if (!hostFragment.wasCategoryView) {
                        if (hostFragment.getSelectedItem() != null) {
                            z = false;
                        }
                        hostFragment.setLoading(z);
                        HostFragment.refreshAll$default(hostFragment, false, 255);
                        hostFragment.updateContent();
                    }
                }
                return unit;
            default:
                // Every InitState, whatever its value, leads to the same update and refresh.
                InitState initState = (InitState) obj;
                hostFragment.updateContent();
                HostFragment.refreshAll$default(hostFragment, true, 127);
                return unit;
        }
    }
}
