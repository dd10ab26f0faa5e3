/*
 * Hands c_2.t1 the lifecycle and a block that launches a FlowCollectorD for this fragment.
 */
package app.knowledgebase.ui

internal suspend fun HostFragment.LifecycleStartCoroutine() {
    com.bumptech.glide.c_2.t1(lifecycle) {
        FlowCollectorD(this@LifecycleStartCoroutine).launch()
    }
}
