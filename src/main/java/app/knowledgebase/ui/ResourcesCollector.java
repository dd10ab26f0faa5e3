/*
 * Reacts to each emitted list of resources. With a non-empty search query, it gathers the ids of
 * the listed items and starts ExcludedArticlesLoader with those ids and the query, replacing any
 * load started earlier. In every case, it then records whether resource data exists and updates
 * the views.
 */
package app.knowledgebase.ui;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import app.knowledgebase.articles.ExcludedArticlesLoaderKt;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.List;

public final class ResourcesCollector implements FlowCollector {
    public final HostFragment fragment;

    public ResourcesCollector(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List<SalesIQResource.Data> list = (List) obj;
        HostFragment hostFragment = this.fragment;
        String str = hostFragment.searchQuery;
        // A null or empty query skips the search load, but the flag and views are still updated.
        if (str != null && str.length() != 0) {
            ArticlesViewModel viewModel = hostFragment.getViewModel();
            // Capacity follows the list size. Example: three items give a list of their three ids
            // in the same order.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (SalesIQResource.Data data : list) {
                arrayList.add(data.getId());
            }
            // Copied to a local so the launched load uses the query as it is now, even if
            // searchQuery changes later.
            String str2 = hostFragment.searchQuery;
            Job chatJobHandle = viewModel.J;
            // A job stored by an earlier emission is cancelled before the new one takes its place,
            // so a load for a stale query does not keep running.
            if (chatJobHandle != null) {
                chatJobHandle.cancel(null);
            }
            viewModel.J = BuildersKt.launch(com.bumptech.glide.d_2.g0(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> ExcludedArticlesLoaderKt.ExcludedArticlesLoader(viewModel, arrayList, str2, (Continuation) c));
        }
        // True whenever the inner state flow holds a non-null value, whatever the emitted list
        // contains.
        hostFragment.hasResourcesData = ((StateFlow) hostFragment.getViewModel().u.getValue()).getValue() != null;
        HostFragment.updateViews$default(hostFragment);
        return Unit.INSTANCE;
    }
}
