/*
 * Uses collectLatest, so a new value cancels a still-running SelectedArticleAction for the
 * previous one.
 */
package app.knowledgebase.ui

import kotlinx.coroutines.flow.collectLatest

internal suspend fun HostFragment.SelectedArticleCollector() {
    viewModel.E.value.collectLatest { SelectedArticleAction(it) }
}
