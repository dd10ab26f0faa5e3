/*
 * Collects viewModel.A's flow with a ProgressStateUpdater bound to this fragment.
 */
package app.knowledgebase.ui

internal suspend fun HostFragment.VisibilityFlowCollector() {
    viewModel.A.value.collect(ProgressStateUpdater(this))
}
