package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

/**
 * Returns viewModel.articlesStateFlow's current holder; no flow is created here.
 */
public final class ArticlesStateSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (flow.MutableValueFlow) this.viewModel.articlesStateFlow.getValue();
    }

    public ArticlesStateSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
