/*
 * Hands out the article view model's shared article flow, reading the view model's articleFlow
 * holder on every invoke call and casting its value to MutableSharedFlow.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ArticleFlowSupplier extends Lambda implements Function0 {
    public final ArticleViewModel viewModel;

    @Override
    public final Object invoke() {
        return (MutableSharedFlow) this.viewModel.articleFlow.getValue();
    }

    public ArticleFlowSupplier(ArticleViewModel articleViewModel) {
        super(0);
        this.viewModel = articleViewModel;
    }
}
