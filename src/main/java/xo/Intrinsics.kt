package xo

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/**
 * Kotlin's Intrinsics checks under a borrowed name, merged with Room's suspending query runners.
 */
object Intrinsics {
    @JvmStatic
    fun checkNotNullParameter(value: Any?, name: String) =
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun checkNotNullExpressionValue(value: Any?, expression: String) =
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun checkNotNull(value: Any?) = kotlin.jvm.internal.Intrinsics.checkNotNull(value)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = kotlin.jvm.internal.Intrinsics.areEqual(first, second)

    @JvmStatic
    fun compare(first: Int, second: Int): Int = kotlin.jvm.internal.Intrinsics.compare(first, second)

    @JvmStatic
    fun throwUninitializedPropertyAccessException(propertyName: String) =
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName)

    /** Runs callable on db off the calling thread, in a transaction when inTransaction (CoroutinesRoom.execute). */
    @JvmStatic
    suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, cancellationSignal: CancellationSignal?, callable: Callable<R>): R =
        CoroutinesRoom.execute(db, inTransaction, cancellationSignal, callable)
}
