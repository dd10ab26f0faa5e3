package app.auth2

import app.result.ResultHolder
import app.sync.SyncManager
import authmodels.AuthenticationType
import authmodels.SalesIQAuth
import callbacks.ResultCallback
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import errors.ApiError
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import sync.SyncClient

/*
 * JwtAuthManager's entry points as the Kotlin code of this package calls them (suspend
 * functions), and the few helpers it uses.
 */

/** Signs the visitor in with [auth] (JwtAuthManager.authenticate). */
internal suspend fun authenticate(auth: SalesIQAuth, type: AuthenticationType): SalesIQResult<Unit> =
    suspendCoroutineUninterceptedOrReturn { JwtAuthManager.authenticate(auth, type, it) }

/** Clears the visitor data for a new registration with [auth] (JwtAuthManager.refreshAuth). */
internal suspend fun refreshAuth(keepSession: Boolean, auth: SalesIQAuth): SalesIQResult<Boolean> =
    suspendCoroutineUninterceptedOrReturn { JwtAuthManager.refreshAuth(keepSession, auth, it) }

/** Hands the outcome to the app's callback through TokenCallbackLambda. */
internal suspend fun deliverResult(callback: ResultCallback?, holder: ResultHolder) {
    @Suppress("UNCHECKED_CAST")
    (TokenCallbackLambda(callback, holder, null) as suspend () -> Unit).invoke()
}

/** The repository whose sync manager runs the sign-ins. */
internal val syncHolder: SyncClient get() = JwtAuthManager.getClient()

/** Waits for the sign-in that runs; its outcome, success when none runs. */
@Suppress("UNCHECKED_CAST")
internal suspend fun SyncManager.awaitSync(): SalesIQResult<Unit> = flush() as SalesIQResult<Unit>

/** A success holding [value] instead; a failure stays as it is. */
@Suppress("UNCHECKED_CAST")
internal fun <T> SalesIQResult<*>.withValue(value: T): SalesIQResult<T> =
    if (isSuccess) SalesIQResult(value) else this as SalesIQResult<T>

/** The error of a failure, as `error()`. */
internal fun SalesIQResult<*>.error(): ApiError? = error
