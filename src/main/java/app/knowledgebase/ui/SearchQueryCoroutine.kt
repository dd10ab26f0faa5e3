/*
 * Applies a debounced search query, dropping non-empty text shorter than minimumSearchLength. A
 * non-empty query updates the adapter and starts ArticleSearchTask. It then filters local
 * resources or calls viewModel.c, and starts the search, error and results collector jobs when
 * they are not running. An empty query clears viewModel.r and, for local search, cancels
 * collectors and reloads resources. While ignoreNextQueryChange is set, only the flag is handled.
 */
package app.knowledgebase.ui

import androidx.lifecycle.lifecycleScope
import scope.AppScope as ApplicationScope
import extensions.orZero
import app.knowledgebase.articles.ArticleSearchTask
import app.knowledgebase.articles.InitState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun HostFragment.SearchQueryCoroutine(query: String?) {
    // Debounce typing before the query is applied
    delay(500)
    val trimmedQuery = query?.trim()
    // Null or blank input skips this check so it reaches the clearing branch; with a minimum of 3,
    // "ab" returns here.
    if (!trimmedQuery.isNullOrEmpty()) {
        if ((query?.trim()?.length).orZero() < minimumSearchLength) return
    }
    val searchText = query?.trim()
    if (!ignoreNextQueryChange) {
        searchQuery = searchText

        val isQueryEmpty = searchText.isNullOrEmpty()
        // Refreshing only when emptiness flips avoids a full refresh on every keystroke.
        if (resourcesAdapter.isSearchQueryEmpty != isQueryEmpty) {
            resourcesAdapter.isSearchQueryEmpty = isQueryEmpty
            resourcesAdapter.refresh(true)
        }

        if (!searchText.isNullOrEmpty()) {
            pendingSearchJob?.cancel()

            val model = viewModel
            // The task is skipped when model.F already contains the text; any earlier job in
            // model.H is cancelled first, so one task runs at a time.
            if (searchText.isNotEmpty() && !model.F.contains(searchText)) {
                model.v.value.value = InitState.Initiated
                model.H?.cancel()
                model.H = ApplicationScope.scope.launch {
                    ArticleSearchTask(model, searchText)
                }
            }
            viewModel.d(searchText, isLocalSearch())

            if (isLocalSearch()) {
                // Matching ignores case, so "net" keeps a resource titled "Network".
                viewModel.f().value?.let { resources ->
                    showResources(resources.filter { it.title.contains(searchText, ignoreCase = true) })
                }
            } else {
                viewModel.c(searchText)
            }

            // An active job is kept, so later queries reuse the running collector instead of
            // restarting it.
            if (searchJob?.isActive != true) {
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    LifecycleSearchCoroutine()
                }
            }

            if (errorFlowJob?.isActive != true) {
                errorFlowJob?.cancel()
                errorFlowJob = lifecycleScope.launch {
                    LifecycleErrorFlowCoroutine()
                }
                // The results collector starts only together with a new error collector, for
                // non-local search when viewModel.i() is true.
                if (!isLocalSearch() && viewModel.i()) {
                    if (resultsFlowJob?.isActive != true) {
                        resultsFlowJob?.cancel()
                        resultsFlowJob = lifecycleScope.launch {
                            LifecycleResultsFlowCoroutine()
                        }
                    }
                }
            }
        } else { // query is null or blank
            viewModel.r.value.value = null

            if (isLocalSearch()) {
                viewModel.o?.clear()
                errorFlowJob?.cancel()
                resultsFlowJob?.cancel()
                reloadResources()
                if (errorFlowJob?.isActive == true) {
                    errorFlowJob?.cancel()
                }

                if (resultsFlowJob?.isActive == true) {
                    resultsFlowJob?.cancel()
                }
            }

            if (searchJob?.isActive == true) {
                searchJob?.cancel()
            }
        }
    } else {
        // The flag stays set only while child fragments are used and none is shown yet
        if (usesChildFragments) {
            // The flag clears once a child fragment exists; until then it stays set and later
            // queries are ignored.
            val fragments = childFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                ignoreNextQueryChange = false
                return
            }
        }

        if (!usesChildFragments) {
            ignoreNextQueryChange = false
        }
    }
}
