/*
 * Collects viewModel.n's flow with a ViewModelStateCollector built from this fragment and 0.
 */
package app.knowledgebase.ui

internal suspend fun HostFragment.ResultsFlowCollector() {
    viewModel.n.value.collect(ViewModelStateCollector(this, 0))
}
