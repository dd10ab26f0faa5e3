/*
 * Hands out the articles view model's shared articles data flow, reading the view model's
 * articlesDataFlow holder on every invoke call and casting its value to MutableSharedFlow.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ArticlesDataSupplier extends Lambda implements Function0 {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (MutableSharedFlow) this.viewModel.articlesDataFlow.getValue();
    }

    public ArticlesDataSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
