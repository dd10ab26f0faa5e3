/*
 * Collects the view model's current event flow and passes each emitted task to the fragment's
 * onTaskChanged.
 */
package app.article2

import kotlinx.coroutines.flow.FlowCollector

class ArticleFlowCollector(private val viewModel: ArticleFragment) {

    suspend fun collect() {
        viewModel.articleViewModel.eventFlow.value.collect(FlowCollector { task -> viewModel.onTaskChanged(task) })
    }
}
