/*
 * Collects the flow held by viewModel.u with a DataSyncCollector bound to this fragment.
 */
package app.knowledgebase.ui

internal suspend fun HostFragment.CategoryFlowCollector() {
    viewModel.u.value.collect(DataSyncCollector(this))
}
