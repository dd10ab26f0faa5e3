/*
 * Adds enqueue helpers to OperationExecutor that cast the receiver to m_2 and pass the operation
 * and force flag on.
 */
package app.operations

import com.onesignal.core.internal.operations.impl.m_2

fun OperationExecutor.enqueue(operation: Operation, force: Boolean = false) =
    (this as m_2).enqueue(operation, force)

suspend fun OperationExecutor.enqueueAndWait(operation: Operation, force: Boolean = false) =
    (this as m_2).enqueueAndWait(operation, force)
