/*
 * Reacts to each data-sync state from the articles view model. It records the synced flag on the
 * fragment, marks resources data as present when the state allows it, and always clears the
 * loading state before refreshing the content.
 */
package app.knowledgebase.ui;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import utils.StringUtils;

public final class DataSyncCollector implements FlowCollector {
    public final HostFragment fragment;

    public DataSyncCollector(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ArticlesViewModel.DataSync dataSync = (ArticlesViewModel.DataSync) obj;
        // A null state passes null to isTrue instead of calling isSynced.
        boolean z = StringUtils.isTrue(dataSync != null ? Boolean.valueOf(dataSync.isSynced()) : null);
        HostFragment hostFragment = this.fragment;
        hostFragment.isSynced = z;
        // Only an explicit FALSE from getGotData counts; null does not. Example: not synced with
        // gotData null skips this block.
        if ((dataSync != null && Boolean.FALSE.equals(dataSync.getGotData())) || this.fragment.isSynced) {
            this.fragment.hasResourcesData = true;
            this.fragment.updateContent();
        }
        // Runs on every emission, so updateContent can run twice for one state.
        this.fragment.setLoading(false);
        this.fragment.updateContent();
        return Unit.INSTANCE;
    }
}
