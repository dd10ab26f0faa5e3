/*
 * Sends each messages emission to a ListRefreshUpdater; the Nothing return means it ends only by
 * exception.
 */
package app.knowledgebase.ui

internal class FlowCollectorC(private val owner: HostFragment) {
    suspend fun launch(): Nothing {
        owner.viewModel.messages.collect(ListRefreshUpdater(owner))
    }
}
