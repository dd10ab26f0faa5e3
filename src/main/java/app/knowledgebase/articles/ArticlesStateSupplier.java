/*
 * Hands out the articles view model's articles state flow, reading its articlesStateFlow holder on
 * every invoke call and casting its value to MutableStateFlow.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ArticlesStateSupplier extends Lambda implements Function0 {
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        return (MutableStateFlow) this.viewModel.articlesStateFlow.getValue();
    }

    public ArticlesStateSupplier(ArticlesViewModel articlesViewModel) {
        super(0);
        this.viewModel = articlesViewModel;
    }
}
