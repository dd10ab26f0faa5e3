package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;

/**
 * Hands back the view model's own articleFlow, so anything emitted through it reaches the same
 * subscribers.
 */
public final class ArticleFlowSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public final ArticleViewModel viewModel;

    @Override
    public final Object invoke() {
        return (flow.SharedValueFlow) this.viewModel.articleFlow.getValue();
    }

    public ArticleFlowSupplier(ArticleViewModel articleViewModel) {
        super(0);
        this.viewModel = articleViewModel;
    }
}
