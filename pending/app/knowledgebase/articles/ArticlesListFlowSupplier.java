package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

/**
 * Returns the view model's articlesListFlow holder, so it shares that flow's state.
 */
public final class ArticlesListFlowSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (flow.MutableValueFlow) this.viewModel.articlesListFlow.getValue();
    }

    public ArticlesListFlowSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
