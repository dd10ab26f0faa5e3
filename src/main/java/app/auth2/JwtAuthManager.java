/*
 * Gives static access to JWT sign-in state held by one shared SyncClient: the current auth object,
 * the stored access and refresh token flags, and the sign-in and visitor-reset coroutines. Each
 * Lazy holder wraps a ServiceFactory kind. clientHolder builds the SyncClient singleton, and every
 * other holder builds a store from getClient(), so the first store access also creates the client.
 * Callers inside a coroutine use the suspending authenticate and refreshAuth. Plain threads use
 * fetchAccessToken, the two-argument authenticate or retryAuthentication, which block in
 * runBlocking until the coroutine finishes.
 */
package app.auth2;

import errors.ApiError;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import authmodels.AuthenticationType;
import authmodels.SalesIQAuth;

import checks.Checks;

import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth;

import kotlinx.coroutines.BuildersKt;

import utils.StringUtils;

import keys.PreferenceKey;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.NonCancellable;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import preferences.PreferenceHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import stores.AccessStore;
import stores.ProfileStore;
import stores.SessionStore;
import stores.SettingsStore;
import stores.UserStore;

import sync.SyncClient;

public final class JwtAuthManager {

    /**
     * Resolves to ServiceFactory kind 1, which creates or returns the SyncClient singleton;
     * getClient and every store-building kind go through it.
     */
    public static final Lazy clientHolder = kotlin.LazyKt.lazy(ServiceFactory.tokenStore);

    /**
     * Kind 0: a SessionStore whose client the suspending authenticate calls.
     */
    public static final Lazy authClientHolder = kotlin.LazyKt.lazy(ServiceFactory.sessionStore);

    public static final Lazy tokenHolder = kotlin.LazyKt.lazy(ServiceFactory.cacheStore);

    /**
     * Kind 9 falls to ServiceFactory's default branch and yields a SettingsStore, which setAuth
     * reads.
     */
    public static final Lazy currentAuthHolder = kotlin.LazyKt.lazy(ServiceFactory.settingsStore);

    /**
     * Kind 6: a ProfileStore, which getCurrentAuth reads.
     */
    public static final Lazy authStateHolder = kotlin.LazyKt.lazy(ServiceFactory.profileStore);

    /**
     * Kind 5: a UserStore, which isAccessTokenValid reads.
     */
    public static final Lazy validityHolder = kotlin.LazyKt.lazy(ServiceFactory.userStore);

    public static final Lazy sessionHolder = kotlin.LazyKt.lazy(ServiceFactory.refreshStore);

    /**
     * Kind 4: an AccessStore, which hasRefreshToken reads.
     */
    public static final Lazy refreshHolder = kotlin.LazyKt.lazy(ServiceFactory.accessStore);

    public static final Lazy profileHolder = kotlin.LazyKt.lazy(ServiceFactory.authStore);

    /**
     * The first call runs ServiceFactory kind 1 under SyncClient.lock; later calls return the
     * client the Lazy cached.
     */
    public static final SyncClient getClient() {
        return (SyncClient) clientHolder.getValue();
    }

    /**
     * Stores the auth on the client's auth holder only when it is a SalesIQJWTAuth; null or any
     * other auth type leaves the current auth unchanged, since instanceof is false for them.
     */
    public static final void setAuth(SalesIQAuth salesIQAuth) {
        if (salesIQAuth instanceof SalesIQJWTAuth) {
            SettingsStore settingsStore = (SettingsStore) currentAuthHolder.getValue();
            Checks.checkNotNullParameter(salesIQAuth, "salesIQAuth");
            SyncClient client = (SyncClient) settingsStore.client;
            client.getAuthHolder().auth = salesIQAuth;
        }
    }

    public static final SalesIQAuth getCurrentAuth() {
        // Reads the same holder field that setAuth writes, reached through the ProfileStore's
        // client.
        SalesIQAuth current = ((SyncClient) ((ProfileStore) authStateHolder.getValue()).client).getAuthHolder().auth;
        // Yields null when no auth is set or the stored object is an ApiError or Error instance,
        // and the auth itself otherwise.
        return (Object) current instanceof ApiError || (Object) current instanceof Error || current == null ? null : current;
    }

    public static final boolean isAccessTokenValid() {
        SyncClient client = (SyncClient) ((UserStore) validityHolder.getValue()).client;
        SalesIQAuth currentAuth = client.getAuthHolder().auth;
        boolean fallback = false;
        boolean isValid;
        // Without a current auth the token counts as invalid even if one is stored, unlike
        // isLoggedIn.
        if (currentAuth != null) {
            PreferenceHelper preferences = client.getPreferences();
            PreferenceKey key = PreferenceKey.JwtAccessToken;
            String keyName = StringUtils.toKey(key);
            // Fails fast when the preferences are missing
            preferences.getClass();
            // Valid only when the key exists and its stored string parses to true through
            // StringUtils.toBoolean; a missing key or any other string gives false.
            if (Checks.areEqual(preferences.contains(keyName).getData(), Boolean.TRUE)
                    && StringUtils.toBoolean((String) PreferenceHelper.getString(client.getPreferences(), StringUtils.toKey(key)).getData())) {
                isValid = true;
            } else {
                isValid = false;
            }
        } else {
            isValid = false;
        }
        Boolean isValid_ = isValid;
        if ((Object) isValid_ instanceof ApiError || (Object) isValid_ instanceof Error || isValid_ == null) {
            isValid_ = null;
        }
        return isValid_ != null ? isValid_.booleanValue() : fallback;
    }

    public static boolean hasRefreshToken() {
        // Reads the refresh-token preference string and converts it with StringUtils.toBoolean; no
        // current auth is required.
        Boolean hasRefreshToken = StringUtils.toBoolean((String) PreferenceHelper.getString(
                ((SyncClient) ((AccessStore) refreshHolder.getValue()).client).getPreferences(),
                StringUtils.toKey(PreferenceKey.JwtRefreshToken)).getData());
        if ((Object) hasRefreshToken instanceof ApiError || (Object) hasRefreshToken instanceof Error || hasRefreshToken == null) {
            hasRefreshToken = null;
        }
        // A null or error result reads as false.
        return hasRefreshToken != null ? hasRefreshToken.booleanValue() : false;
    }

    /**
     * Suspending-style entry that takes the caller's continuation; by the Kotlin calling
     * convention the return value is either the result or the suspension marker.
     */
    public static Object authenticate(
            SalesIQAuth salesIQAuth,
            AuthenticationType authenticationType,
            Continuation continuation
            ) {
        // Forwards the same arguments to SyncClient.authenticate through the SessionStore's
        // client.
        SyncClient client = (SyncClient) ((SessionStore) authClientHolder.getValue()).client;
        return client.authenticate(salesIQAuth, authenticationType, continuation);
    }


    /**
     * Both arguments are checked non-null first, then the calling thread blocks in runBlocking
     * until AwaitResultContinuation completes for this auth and type and yields its SalesIQResult.
     */
    public static final SalesIQResult fetchAccessToken(SalesIQAuth salesIQAuth, AuthenticationType authenticationType) throws InterruptedException {
        Checks.checkNotNullParameter(salesIQAuth, "salesIQAuth");
        Checks.checkNotNullParameter(authenticationType, "authenticationType");
        Function2 awaitResultContinuation = (scope, cont) -> new AwaitResultContinuation(salesIQAuth, authenticationType).invoke(Unit.INSTANCE, (Continuation) cont);
        return (SalesIQResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, awaitResultContinuation);
    }

    /**
     * Runs ClearVisitorDataContinuation with keepSession and the auth in withContext on the IO
     * scheduler; NonCancellable keeps the block running even if the caller's coroutine is
     * cancelled.
     */
    public static Object refreshAuth(boolean keepSession, SalesIQAuth salesIQAuth, Continuation continuation) {
        CoroutineContext coroutineContext = NonCancellable.INSTANCE;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        return BuildersKt.withContext(coroutineContext.plus(DefaultIoScheduler.INSTANCE), (Function2) (scope, cont) -> new ClearVisitorDataContinuation(keepSession, salesIQAuth).invoke(Unit.INSTANCE, (Continuation) cont), continuation);
    }

    /** The repository, as the start-up code reads the stored tokens through its local source. */
    @SuppressWarnings("unchecked")
    public static final Lazy<SyncClient> authRepository = clientHolder;

    /**
     * Whether a JWT sign-in stands: the access token it yielded is stored. It is read from the
     * preferences, so it holds across restarts, before any auth is set.
     */
    public static boolean isLoggedIn() {
        // Parses the stored access-token string with StringUtils.toBoolean; unlike
        // isAccessTokenValid it does not first check that the key is present.
        return StringUtils.toBoolean((String) PreferenceHelper.getString(getClient().getPreferences(),
                StringUtils.toKey(PreferenceKey.JwtAccessToken)).getData());
    }

    /** authenticate for callers outside a coroutine: blocks until the sign-in's outcome. */
    public static SalesIQResult authenticate(SalesIQAuth salesIQAuth, AuthenticationType authenticationType)
            throws InterruptedException {
        // Takes the same blocking path as fetchAccessToken, so it throws InterruptedException if
        // the waiting thread is interrupted.
        return fetchAccessToken(salesIQAuth, authenticationType);
    }

    /**
     * After a refused sign-in: clears the visitor data for a new registration with the auth
     * (refreshAuth), blocking until done.
     */
    public static SalesIQResult retryAuthentication(boolean keepSession, SalesIQAuth salesIQAuth)
            throws InterruptedException {
        // Wraps the suspending refreshAuth in runBlocking; the result is cast to SalesIQResult, so
        // ClearVisitorDataContinuation must complete with one.
        return (SalesIQResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> refreshAuth(keepSession, salesIQAuth, (Continuation) cont));
    }
}
