/*
 * For each list received, marks that an update arrived, keeps a mutable copy as the loaded
 * articles, and re-emits the list on the articles data shared flow. An update counts as arrived
 * only while the update state flow holds a non-null value.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ArticlesUpdateCollector implements FlowCollector {
    public final ArticlesViewModel viewModel;

    public ArticlesUpdateCollector(ArticlesViewModel articlesViewModel) {
        this.viewModel = articlesViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        List list = (List) o;
        Object result;
        ArticlesViewModel articlesViewModel = this.viewModel;
        // The flag is only ever set to true here; while the update flow holds null it keeps
        // whatever value it had.
        if (((StateFlow) articlesViewModel.articlesUpdateFlow.getValue()).getValue() != null) {
            articlesViewModel.hasReceivedUpdate = true;
        }
        // toMutableList makes a new list, so later changes to loadedArticles do not alter the list
        // emitted below.
        articlesViewModel.loadedArticles = CollectionsKt.toMutableList(list);
        result = ((MutableSharedFlow) articlesViewModel.articlesDataFlow.getValue()).emit(list, continuation);
        // When emit suspends, the suspension marker goes up to the caller; otherwise Unit reports
        // that the list was handled.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
