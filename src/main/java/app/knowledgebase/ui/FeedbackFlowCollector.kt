/*
 * Collects the flow held by viewModel.y with a SecondaryDataSyncCollector bound to this fragment.
 */
package app.knowledgebase.ui

internal suspend fun HostFragment.FeedbackFlowCollector() {
    viewModel.y.value.collect(SecondaryDataSyncCollector(this))
}
