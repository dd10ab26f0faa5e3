/*
 * Collects the view model's listState into a ListStateUpdater bound to owner; returns only by
 * throwing.
 */
package app.knowledgebase.ui

internal class FlowCollectorB(private val owner: HostFragment) {
    suspend fun launch(): Nothing {
        owner.viewModel.listState.collect(ListStateUpdater(owner))
    }
}
