/*
 * Copies each list received from a flow into the articles view model's list state flow, replacing
 * the list held before. Subscribers to that state flow then see only the latest list.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class ArticlesListCollector implements FlowCollector {
    public final ArticlesViewModel viewModel;

    public ArticlesListCollector(ArticlesViewModel articlesViewModel) {
        this.viewModel = articlesViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // A non-List value fails this cast with ClassCastException; a null passes the cast and is
        // stored as is.
        List list = (List) o;
        ((MutableStateFlow) this.viewModel.articlesListFlow.getValue()).setValue(list);
        // Setting a state flow never suspends, so Unit is returned at once.
        return Unit.INSTANCE;
    }
}
