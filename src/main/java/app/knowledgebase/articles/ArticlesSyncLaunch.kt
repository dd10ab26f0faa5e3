package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [ArticlesSyncTask] as the block Java hands to `launch` (`new ArticlesSyncTask(viewModel, id, null)`):
 * running it stamps the article's last viewed time.
 */
class ArticlesSyncTask(
    private val viewModel: ArticlesViewModel,
    private val articleId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { ArticlesSyncTask(viewModel, articleId) }
        @Suppress("UNCHECKED_CAST")
        return (block as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}
