package flowops

import app.knowledgebase.articles.ArticlesListCollector
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each list to the view model's collector of its [kind]; the code has one, 3: the articles
 * list (ArticlesListCollector).
 */
class DispatchingCollector(val kind: Int, viewModel: ArticlesViewModel) : FlowCollector<Any?> {
    private val target = ArticlesListCollector(viewModel)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = (target as FlowCollector<Any?>).emit(value)
}
