package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;

import app.coroutines.context.CoroutineContinuation;
import intrinsics.SuspensionState;
import runtime.UnitValue;

public final class ArticleResourceCollector implements flow.ValueCollector {
    public final ArticleViewModel viewModel;

    public ArticleResourceCollector(ArticleViewModel articleViewModel) {
        this.viewModel = articleViewModel;
    }

    @Override
    public final Object emit(Object o, CoroutineContinuation continuation) {
        // Null values are skipped: neither article nor articleFlow changes.
        SalesIQResource.Data data = (SalesIQResource.Data) o;
        Object result;
        if (data != null) {
            ArticleViewModel articleViewModel = this.viewModel;
            // Sets article before emitting, so articleFlow collectors already see the new article
            // in the view model.
            articleViewModel.article = data;
            result = ((flow.SharedValueFlow) articleViewModel.articleFlow.getValue()).emit(data, continuation);
            // Passes the suspended marker up so the caller suspends; otherwise the emit counts as
            // done.
            return result == SuspensionState.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
        }
        result = UnitValue.INSTANCE;
        return result;
    }
}
