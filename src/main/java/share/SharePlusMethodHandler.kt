/*
 * Acts as both a Flutter method-call handler and a Retrofit callback, with owner and pending
 * reinterpreted for each kind. As a handler, kind 0 claims the manager's availability flag, keeps
 * the Flutter result for a later reply and forwards share requests to Share. The other handler
 * kind answers with a snapshot of pressed keys and caches it in pending. As a callback, kinds 0
 * and 1 complete the CompletableFuture held in pending. Other kinds post the outcome, wrapped in a
 * CallbackRunnable, to the owner's callback executor.
 */
package share

import retrofit2.HttpException
import com.google.android.gms.internal.measurement.f_2
import common.KeyResponder
import common.KeyboardResponder
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import results.ShareSuccessManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sharing.Share
import tasks.CallbackRunnable

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

// kind 0: share calls / body future, kind 1: keyboard state / response future, other: callback run on an executor
class SharePlusMethodHandler(
    val owner: Any,
    var pending: Any?,
    val kind: Int,
) : Callback<Any?>, MethodChannel.MethodCallHandler {

    /**
     * The manager goes into owner and the Share into pending, matching the kind-0 casts in
     * onMethodCall.
     */
    constructor(share: Share, manager: ShareSuccessManager) : this(manager, share, 0)

    /**
     * The empty map is the reply for keyboard state until a snapshot replaces it.
     */
    constructor(keyboardHost: f_2) : this(keyboardHost, HashMap<Any?, Any?>(), 1)

    override fun onMethodCall(n: MethodCall, p: MethodChannel.Result) {
        when (kind) {
            0 -> {
                // This check runs outside the try block, so non-map arguments throw out of
                // onMethodCall before the availability flag changes.
                require(n.arguments is Map<*, *>) { "Map arguments expected" }

                val manager = owner as ShareSuccessManager
                val available: AtomicBoolean = manager.isAvailable
                // Both branches end with the flag false and p stored as the pending result. When
                // the flag was already false, the earlier pending result is first answered with
                // the unavailable string so it is not left waiting.
                if (available.compareAndSet(true, false)) {
                    SharePlusPendingIntent.result = ""
                    available.set(false)
                    manager.pendingResult = p
                } else {
                    manager.pendingResult?.success("dev.fluttercommunity.plus/share/unavailable")
                    SharePlusPendingIntent.result = ""
                    available.set(false)
                    manager.pendingResult = p
                }

                try {
                    when (n.method) {
                        "share" -> {
                            // A missing or non-string text fails the cast, which the catch below
                            // reports as a share error.
                            val text = n.argument<Any>("text") as String
                            val subject = n.argument<String>("subject")
                            (pending as Share).share(text, subject)
                        }

                        "shareFiles" -> {
                            // A missing paths argument throws NullPointerException here, and the
                            // catch below reports it.
                            val paths = n.argument<List<String?>>("paths")!!
                            val mimeTypes = n.argument<List<String>?>("mimeTypes")
                            val text = n.argument<String?>("text")
                            val subject = n.argument<String?>("subject")
                            (pending as Share).shareFiles(paths, mimeTypes, text, subject)
                        }

                        "shareUri" -> {
                            // The uri is shared as plain text with no subject.
                            val uri = n.argument<Any>("uri") as String
                            (pending as Share).share(uri, null)
                        }

                        else -> p.notImplemented()
                    }
                } catch (ex: Throwable) {
                    // Setting the flag back to true and clearing the stored result lets the next
                    // call take the first branch again.
                    manager.isAvailable.set(true)
                    manager.pendingResult = null
                    p.error("Share failed", ex.message, ex)
                }
                return
            }

            else -> {
                val keyboardHost = owner as f_2
                // While keyboardHost.Y is null, the cached map is returned, which is the
                // constructor's empty map if no snapshot was ever taken.
                if (keyboardHost.Y == null) {
                    p.success(pending as Map<*, *>)
                } else {
                    if (n.method != "getKeyboardState") {
                        p.notImplemented()
                    } else {
                        try {
                            // The first responder must be a KeyboardResponder, or the cast throws
                            // ClassCastException, which is not caught here. The unmodifiable view
                            // is cached in pending and becomes the reply.
                            @Suppress("UNCHECKED_CAST")
                            pending =
                                Collections.unmodifiableMap(
                                    (((keyboardHost.Y as f_2).X as Array<KeyResponder>)[0] as KeyboardResponder).pressedKeys,
                                )
                        } catch (e: IllegalStateException) {
                            // On IllegalStateException, pending keeps its previous snapshot and
                            // only an error is sent.
                            p.error("error", e.message, null)
                            return
                        }
                        p.success(pending as Map<*, *>)
                    }
                }
                return
            }
        }
    }

    override fun onResponse(i: Call<Any?>, t1: Response<Any?>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val future = pending as CompletableFuture<Any?>
                // A non-2xx response completes the future exceptionally with the response wrapped
                // in an HttpException.
                if (t1.isSuccessful) {
                    // A successful response with an empty body completes the future with null.
                    future.complete(t1.body())
                } else {
                    future.completeExceptionally(HttpException(t1))
                }
            }

            // The whole Response is delivered even for non-2xx statuses, so the waiting code must
            // check the status itself.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (pending as CompletableFuture<Any?>).complete(t1)
            }

            else -> {
                // The callback is not run on the thread that delivered the response; it is posted
                // to the executor.
                val executor: Executor = (owner as ExecutorCall).callbackExecutor
                @Suppress("UNCHECKED_CAST")
                val callback = pending as Callback<Any?>
                executor.execute(CallbackRunnable(this, callback, t1, 4))
            }
        }
    }

    override fun onFailure(i: Call<Any?>, t: Throwable) {
        when (kind) {
            // Both future kinds fail the future with the original throwable, without wrapping it.
            0 -> {
                (pending as CompletableFuture<*>).completeExceptionally(t)
            }

            1 -> {
                (pending as CompletableFuture<*>).completeExceptionally(t)
            }

            else -> {
                val executor: Executor = (owner as ExecutorCall).callbackExecutor
                @Suppress("UNCHECKED_CAST")
                val callback = pending as Callback<Any?>
                // Failures take the same executor path as responses, with the throwable in place
                // of the response.
                executor.execute(CallbackRunnable(this, callback, t, 5))
            }
        }
    }
}
