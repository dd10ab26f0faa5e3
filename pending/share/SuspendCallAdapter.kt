/*
 * Adapts a raw HTTP call for a suspending service method. The wrapped call comes from callFactory,
 * and the coroutine's continuation is taken from the final argument. When isFlowResponse is set,
 * the call is enqueued against a cancellable continuation whose cancellation cancels the call.
 * Otherwise the call and continuation go to u4_2.c. Fatal JVM errors are rethrown. Any other
 * throwable is passed with the continuation to u4_2.M, and the method reports suspension.
 */
package share

import com.google.android.gms.internal.measurement.u4_2
import common.RequestFactory
import http.CallFactory
import kotlinx.coroutines.CancellableContinuationImpl
import retrofit2.Call
import retrofit2.CallAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendCallAdapter(
    requestFactory: RequestFactory,
    httpCallFactory: CallFactory,
    responseConverter: ResponseConverter,
    val callFactory: CallAdapter<Any?, Any?>,
    val isFlowResponse: Boolean,
) : ServiceMethodBase(requestFactory, httpCallFactory, responseConverter) {

    override fun adapt(httpCall: HttpCall, args: Array<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val call = callFactory.adapt(httpCall) as Call<Any?>
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Any?>
        try {
            if (isFlowResponse) {
                // Unit results resume the continuation from the enqueued callback; cancelling it cancels the call.
                val continuationImpl = CancellableContinuationImpl(u4_2.v(continuation), 1)
                // Cancellability is set up before the cancel handler is registered and before the
                // call is enqueued, so a cancellation arriving after this point reaches the call.
                continuationImpl.initCancellability()
                continuationImpl.invokeOnCancellation(CancelCallHandler(call, 1))
                call.enqueue(ContinuationCallback(continuationImpl, 1))
                // getResult returns COROUTINE_SUSPENDED while the callback has not resumed yet; if
                // the callback already ran, it yields that value or throws.
                val result = continuationImpl.getResult()
                return result
            }
            return u4_2.c(call, continuation)
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            u4_2.M(e, continuation)
            return COROUTINE_SUSPENDED
        }
    }
}
