/*
 * Forwards view model events to a ViewModelStateCollector built with owner and 1; it never returns
 * normally.
 */
package app.knowledgebase.ui

internal class FlowCollectorD(private val owner: HostFragment) {
    suspend fun launch(): Nothing {
        owner.viewModel.events.collect(ViewModelStateCollector(owner, 1))
    }
}
