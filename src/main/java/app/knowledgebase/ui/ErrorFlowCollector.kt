/*
 * Collects the flow held by viewModel.q with a ResourcesCollector bound to this fragment.
 */
package app.knowledgebase.ui

internal suspend fun HostFragment.ErrorFlowCollector() {
    viewModel.q.value.collect(ResourcesCollector(this))
}
