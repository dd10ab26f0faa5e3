package concurrency

import kotlinx.coroutines.sync.Mutex

/** The lock that keeps launcher changes (build, remove) from running at the same time. */
object LauncherLock {
    @JvmField
    val mutex = Mutex()
}
