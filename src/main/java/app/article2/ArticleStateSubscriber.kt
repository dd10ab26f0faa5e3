package app.article2

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.FlowCollector

/** Shows each version of the article on the article screen. */
class ArticleStateSubscriber(private val fragment: ArticleFragment) : FlowCollector<SalesIQResource.Data> {
    override suspend fun emit(value: SalesIQResource.Data) {
        if (value.id == fragment.articleId) {
            fragment.showArticle(value)
        }
    }
}
