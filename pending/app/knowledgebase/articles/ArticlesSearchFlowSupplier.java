package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

/**
 * Shares the view model's articlesSearchFlow instance instead of building a new one.
 */
public final class ArticlesSearchFlowSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (flow.MutableValueFlow) this.viewModel.articlesSearchFlow.getValue();
    }

    public ArticlesSearchFlowSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
