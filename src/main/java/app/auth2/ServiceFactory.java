/*
 * Builds the objects behind JwtAuthManager's Lazy holders, with kind choosing which one invoke
 * returns. Kind 1 creates the SyncClient singleton. Every other kind wraps
 * JwtAuthManager.getClient() in a store, so building any store first forces the client into
 * existence. Each shared instance is passed to LazyKt.lazy, so invoke normally runs once per
 * holder.
 */
package app.auth2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import stores.AccessStore;
import stores.AuthStore;
import stores.CacheStore;
import stores.ProfileStore;
import stores.RefreshStore;
import stores.SessionStore;
import stores.SettingsStore;
import stores.UserStore;

import sync.SyncClient;

import app.telemetry.AnalyticsCallbackHub;

public final class ServiceFactory extends Lambda implements Function0 {

    public static final ServiceFactory sessionStore = new ServiceFactory(0);

    public static final ServiceFactory tokenStore = new ServiceFactory(1);

    public static final ServiceFactory refreshStore = new ServiceFactory(3);

    public static final ServiceFactory accessStore = new ServiceFactory(4);

    public static final ServiceFactory userStore = new ServiceFactory(5);

    public static final ServiceFactory profileStore = new ServiceFactory(6);

    public static final ServiceFactory authStore = new ServiceFactory(7);

    public static final ServiceFactory cacheStore = new ServiceFactory(8);

    public static final ServiceFactory settingsStore = new ServiceFactory(9);

    /**
     * Chooses invoke's branch; any value other than 0 to 8 falls to the default and yields a
     * SettingsStore.
     */
    public final int kind;

    public ServiceFactory(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4: {
                return new AccessStore(JwtAuthManager.getClient());
            }
            case 6: {
                return new ProfileStore(JwtAuthManager.getClient());
            }
            // Builds the client directly rather than through getClient, because getClient is
            // itself served by this kind and would re-enter its own lazy initializer.
            case 1: {
                SyncClient syncClient;
                // The lock makes concurrent first calls create a single SyncClient; a later caller
                // finds instance set and reuses it.
                Object object = SyncClient.lock;
                synchronized (object) {
                    SyncClient syncClient1 = SyncClient.instance;
                    if (syncClient1 == null) {
                        syncClient1 = new SyncClient();
                        SyncClient.instance = syncClient1;
                    }
                    syncClient = syncClient1;
                }
                return syncClient;
            }
            case 5: {
                return new UserStore(JwtAuthManager.getClient());
            }
            case 8: {
                return new CacheStore(JwtAuthManager.getClient());
            }
            case 0: {
                return new SessionStore(JwtAuthManager.getClient());
            }
            case 2: {
                return new AnalyticsCallbackHub(JwtAuthManager.getClient());
            }
            case 3: {
                return new RefreshStore(JwtAuthManager.getClient());
            }
            case 7: {
                return new AuthStore(JwtAuthManager.getClient());
            }
            default: {
                return new SettingsStore(JwtAuthManager.getClient());
            }
        }
    }
}
