/*
 * Collects the current article state flow into an ArticleStateSubscriber built for the fragment.
 */
package app.article2

class ArticleStateCollector(private val viewModel: ArticleFragment) {

    suspend fun collect() {
        viewModel.articleViewModel.articleStateFlow.value.collect(ArticleStateSubscriber(viewModel))
    }
}
