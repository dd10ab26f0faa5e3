package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

/**
 * Returns what viewModel.articlesDetailFlow currently holds, so it shares that flow with the view
 * model rather than creating one.
 */
public final class ArticlesDetailFlowSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (flow.MutableValueFlow) this.viewModel.articlesDetailFlow.getValue();
    }

    public ArticlesDetailFlowSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
