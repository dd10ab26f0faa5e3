/*
 * Receives resource data from a flow and handles each non-null item in order. It stores the item
 * as the view model's current article, then re-emits it on the view model's article shared flow.
 * Null items are ignored.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ArticleResourceCollector implements FlowCollector {
    public final ArticleViewModel viewModel;

    public ArticleResourceCollector(ArticleViewModel articleViewModel) {
        this.viewModel = articleViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        SalesIQResource.Data data = (SalesIQResource.Data) o;
        Object result;
        if (data != null) {
            ArticleViewModel articleViewModel = this.viewModel;
            articleViewModel.article = data;
            // When the shared flow's emit suspends, the suspension marker is passed up so the
            // calling coroutine pauses; otherwise Unit reports that the item was handled.
            result = ((MutableSharedFlow) articleViewModel.articleFlow.getValue()).emit(data, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
        // Null data leaves the stored article unchanged and emits nothing.
        result = Unit.INSTANCE;
        return result;
    }
}
