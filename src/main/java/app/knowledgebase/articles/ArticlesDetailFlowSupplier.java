/*
 * Hands out the articles view model's detail state flow, reading the view model's
 * articlesDetailFlow holder on every invoke call and casting its value to MutableStateFlow.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ArticlesDetailFlowSupplier extends Lambda implements Function0 {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (MutableStateFlow) this.viewModel.articlesDetailFlow.getValue();
    }

    public ArticlesDetailFlowSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
