package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import java.util.List;

import app.coroutines.context.CoroutineContinuation;
import flow.EditMessageLiveData;
import runtime.UnitValue;

/**
 * Pushes every list from the collected flow into the live data held by viewModel.articlesListFlow,
 * without filtering.
 */
public final class ArticlesListCollector implements flow.ValueCollector {
    public final ArticlesViewModel viewModel;

    public ArticlesListCollector(ArticlesViewModel articlesViewModel) {
        this.viewModel = articlesViewModel;
    }

    @Override
    public final Object emit(Object o, CoroutineContinuation continuation) {
        List list = (List) o;
        ((EditMessageLiveData) this.viewModel.articlesListFlow.getValue()).setValue(list);
        // Returns without suspending, so the upstream flow is never held back by this collector.
        return UnitValue.INSTANCE;
    }
}
