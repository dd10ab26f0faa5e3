package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import java.util.List;

import app.coroutines.context.CoroutineContinuation;
import flow.EditMessageLiveData;
import runtime.UnitValue;

/**
 * Sets each list, empty ones included, straight into the live data in viewModel.articlesStateFlow.
 */
public final class ArticlesStateCollector implements flow.ValueCollector {
    public final ArticlesViewModel viewModel;

    public ArticlesStateCollector(ArticlesViewModel articlesViewModel) {
        this.viewModel = articlesViewModel;
    }

    @Override
    public final Object emit(Object o, CoroutineContinuation continuation) {
        List list = (List) o;
        ((EditMessageLiveData) this.viewModel.articlesStateFlow.getValue()).setValue(list);
        // Returns at once; this collector never suspends the upstream flow.
        return UnitValue.INSTANCE;
    }
}
