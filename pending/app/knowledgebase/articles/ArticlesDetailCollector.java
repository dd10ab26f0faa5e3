package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import java.util.List;

import app.coroutines.context.CoroutineContinuation;
import flow.EditMessageLiveData;
import runtime.UnitValue;

/**
 * Each list replaces the value in viewModel.articlesDetailFlow's live data, with no check on
 * contents.
 */
public final class ArticlesDetailCollector implements flow.ValueCollector {
    public final ArticlesViewModel viewModel;

    public ArticlesDetailCollector(ArticlesViewModel articlesViewModel) {
        this.viewModel = articlesViewModel;
    }

    @Override
    public final Object emit(Object o, CoroutineContinuation continuation) {
        List list = (List) o;
        ((EditMessageLiveData) this.viewModel.articlesDetailFlow.getValue()).setValue(list);
        // Returns without suspending, so the upstream flow runs on without waiting.
        return UnitValue.INSTANCE;
    }
}
