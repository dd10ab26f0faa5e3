/*
 * Runs one JWT sign-in at a time. sync takes the syncing flag under the object's lock, creates a
 * fresh deferred, runs validate against the server, completes the deferred with the result, and
 * then clears the flag in a non-cancellable step. A caller that arrives while a sign-in runs is
 * sent to flush, which awaits that deferred instead of sending another request. validate makes the
 * network call and then writes or removes the stored tokens. All three methods are suspending
 * functions written as resumable state machines: label picks the step to resume at, and the L$
 * fields carry locals across suspensions.
 */
package app.sync;

import authmodels.AuthenticationType;
import authmodels.SalesIQAuth;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth;
import com.zoho.livechat.android.utils.LiveChatUtil;

import errors.ApiError;

import java.util.Map;

import keys.PreferenceKey;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.NonCancellable;

import preferences.PreferenceHelper;

import sync.SyncClient;

/**
 * Runs the visitor's JWT sign-in with the server one at a time: while one runs (syncing), flush
 * waits for its outcome. A sign-in that succeeds keeps the server's access token and the app's
 * token in the preferences.
 */
public final class SyncManager {
    /**
     * Set under the lock when a sync starts, and cleared by the non-cancellable reset step or by
     * the failure catch. flush reads it without the lock.
     */
    public volatile boolean syncing;
    private final SyncClient client;
    /** The outcome of the sign-in that runs (or ran last). */
    private volatile CompletableDeferred<Object> pending;

    public SyncManager(SyncClient client) {
        this.client = client;
    }

    /** Signs in with the current auth; while a sign-in already runs, its outcome is awaited instead. */
    public final Object sync(AuthenticationType reason, Continuation continuation) {
        SyncContinuation state;
        // A continuation of this method's own kind with the top bit of label set is a resumption:
        // the bit is stripped and the saved state reused. Any other continuation gets a fresh
        // state that wraps it.
        if (continuation instanceof SyncContinuation && (((SyncContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SyncContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SyncContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object outcome = state.result;
        SyncManager manager;
        switch (state.label) {
            case 0:
                c_2.G1(outcome);
                // The check and the set happen under one lock, so two concurrent callers cannot
                // both start a sign-in; the one that comes second waits through flush.
                synchronized (this) {
                    if (syncing) {
                        return flush(continuation);
                    }
                    syncing = true;
                    // A new deferred for each run; flush callers await this one until it is
                    // completed below.
                    pending = CompletableDeferredKt.CompletableDeferred(null);
                }
                manager = this;
                state.L$0 = manager;
                state.label = 1;
                // Uses the auth held at this moment. L$0 keeps the manager for the resumed step.
                outcome = validate(client.getAuthHolder().auth, reason, state);
                if (outcome == suspended) {
                    return suspended;
                }
                break;
            case 1:
                manager = state.L$0;
                try {
                    c_2.G1(outcome);
                } catch (Throwable t) {
                    manager.pending.completeExceptionally(t);
                    manager.syncing = false;
                    throw t;
                }
                break;
            case 2:
                manager = state.L$0;
                c_2.G1(outcome);
                // Resumed after the reset step, so outcome holds that step's result, not the
                // sign-in's. The sign-in's result is read back from the deferred, which is already
                // completed.
                return manager.pending.getCompleted();
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Completing the deferred before the reset step lets waiters resume with the result even
        // if the reset suspends.
        manager.pending.complete(outcome);
        // The flag is cleared even when the caller is cancelled meanwhile.
        state.L$0 = manager;
        state.label = 2;
        if (BuildersKt.withContext(NonCancellable.INSTANCE, new ResetFlagCoroutine(manager, null), state) == suspended) {
            return suspended;
        }
        return outcome;
    }

    /** Waits for the sign-in that runs and gives its outcome; success when none runs. */
    public final Object flush(Continuation continuation) {
        FlushContinuation state;
        if (continuation instanceof FlushContinuation && (((FlushContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (FlushContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new FlushContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object outcome = state.result;
        switch (state.label) {
            case 0:
                c_2.G1(outcome);
                CompletableDeferred<Object> running = pending;
                // With no sign-in running there is nothing to wait for, so success is returned at
                // once and no request is made.
                if (!syncing || running == null) {
                    return SalesIQResult.success();
                }
                state.L$0 = running;
                state.label = 1;
                // Suspends until the running sync completes pending; if it completed
                // exceptionally, await rethrows that exception here.
                outcome = running.await(state);
                if (outcome == suspended) {
                    return suspended;
                }
                return outcome;
            case 1:
                c_2.G1(outcome);
                return outcome;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * One sign-in with the server with the auth's token. On success the access token it answers
     * and the app's token are stored; a refused token drops the stored ones unless it was a
     * renewal (the session signed in before then stands).
     */
    public final Object validate(SalesIQAuth auth, AuthenticationType reason, Continuation continuation) {
        ValidationContinuation state;
        if (continuation instanceof ValidationContinuation && (((ValidationContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ValidationContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ValidationContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object outcome = state.result;
        SyncManager manager;
        String token;
        switch (state.label) {
            case 0:
                c_2.G1(outcome);
                // An auth that is not a JWT auth fails without a request and leaves the stored
                // tokens untouched.
                if (!(auth instanceof SalesIQJWTAuth)) {
                    return new SalesIQResult(new ApiError("No JWT auth is set"));
                }
                manager = this;
                token = ((SalesIQJWTAuth) auth).getToken();
                state.L$0 = manager;
                state.L$1 = auth;
                state.L$2 = reason;
                state.L$3 = token;
                state.label = 1;
                // The request may suspend, so reason and token are kept in L$ fields for the code
                // that runs after it.
                outcome = client.getRemoteSource().jwtAuthenticate(LiveChatUtil.getScreenName(), token, reason, state);
                if (outcome == suspended) {
                    return suspended;
                }
                break;
            case 1:
                manager = (SyncManager) state.L$0;
                reason = (AuthenticationType) state.L$2;
                token = state.L$3;
                c_2.G1(outcome);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        SalesIQResult result = (SalesIQResult) outcome;
        PreferenceHelper preferences = manager.client.getPreferences();
        if (result.isSuccess()) {
            // The access token is read from a Map payload under "access_token"; any other payload,
            // or a missing key, stores null.
            Object accessToken = result.getData() instanceof Map ? ((Map) result.getData()).get("access_token") : null;
            preferences.putString(PreferenceKey.JwtAccessToken, accessToken != null ? accessToken.toString() : null);
            // The refresh-token key gets the JWT that was sent, not a value from the reply.
            preferences.putString(PreferenceKey.JwtRefreshToken, token);
            return SalesIQResult.success();
        }
        // The reason's ordinal is looked up in ApiStatusMapping: the reason mapped to 1 keeps both
        // stored tokens, and every other reason removes them. Either way the failed result is
        // returned.
        switch (ApiStatusMapping.$SwitchMap$app$auth$reason$AuthReason[reason.ordinal()]) {
            case 1:
                break;
            default:
                preferences.remove(PreferenceKey.JwtAccessToken.toKey());
                preferences.remove(PreferenceKey.JwtRefreshToken.toKey());
                break;
        }
        return result;
    }
}
