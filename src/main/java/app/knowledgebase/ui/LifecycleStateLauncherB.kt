/*
 * Passes the owner's lifecycle to c_2.t1 with a block running FlowCollectorB's collection, which
 * never returns normally.
 */
package app.knowledgebase.ui

import com.bumptech.glide.c_2

internal class LifecycleStateLauncherB(private val owner: HostFragment) {
    suspend fun launch() {
        c_2.t1(owner.lifecycle) { FlowCollectorB(owner).launch() }
    }
}
