package common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Play services' static helpers that R8 merged under one name: the argument check of
 * `com.google.android.gms.common.internal.Preconditions` and `Tasks.forResult`.
 */
object Preconditions {

    /** The value itself; throws NullPointerException when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T =
        com.google.android.gms.common.internal.Preconditions.checkNotNull(value)

    /** A task already completed with result. */
    @JvmStatic
    fun <T> completedTask(result: T?): Task<T?> = Tasks.forResult(result)

    /** A task already completed with result. */
    @JvmStatic
    fun <T> immediate(result: T?): Task<T?> = Tasks.forResult(result)
}
