package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

/**
 * Returns the view model's articlesDataFlow, the same flow that ArticlesUpdateCollector emits
 * into.
 */
public final class ArticlesDataSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (flow.SharedValueFlow) this.viewModel.articlesDataFlow.getValue();
    }

    public ArticlesDataSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
