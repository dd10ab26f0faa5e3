/*
 * Runs ResultsFlowCollector in a block handed to c_2.t1 with the fragment's lifecycle.
 */
package app.knowledgebase.ui

internal suspend fun HostFragment.LifecycleResultsFlowCoroutine() {
    com.bumptech.glide.c_2.t1(lifecycle) {
        ResultsFlowCollector()
    }
}
