package flowutils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Flow operators the view models' loaders call. */
object FlowUtils {

    /** The flow without values that [areEquivalent] (returning true) finds the same as the one before. */
    @JvmStatic
    fun <T> transform(areEquivalent: (T, T) -> Any?, flow: Flow<T>): Flow<T> =
        flow.distinctUntilChanged { old, new -> areEquivalent(old, new) == true }
}
