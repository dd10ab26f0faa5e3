/*
 * Dagger factory shared by two bindings, where index chooses what get() builds. Index 0 builds a
 * SessionDataCollector from all five providers. Any other index builds a gd.f_2 and hands it the
 * fifth provider wrapped as a dagger.Lazy. The field names fit the index-0 binding only. In the
 * other branch the same slots are cast to other types, so the caller must order its providers to
 * match the index it passes.
 */
package app.sessions;

import java.util.Objects;

public final class SessionComponentProvider implements dagger.internal.Factory {
    public final int index;


    public final javax.inject.Provider processProvider;
    public final javax.inject.Provider eventProvider;
    public final javax.inject.Provider sessionInfoProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider installationsProvider;


    /**
     * The first argument becomes sessionInfoProvider, the second settingsProvider, the third
     * installationsProvider, the fourth eventProvider and the fifth processProvider, and i selects
     * the branch in get().
     */
    public SessionComponentProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, int i) {
        this.index = i;
        this.sessionInfoProvider = provider;
        this.settingsProvider = provider2;
        this.installationsProvider = provider3;
        this.eventProvider = provider4;
        this.processProvider = provider5;
    }


    @Override
    public final Object get() {
        int i = this.index;
        javax.inject.Provider provider = this.processProvider;
        javax.inject.Provider provider2 = this.eventProvider;
        javax.inject.Provider provider3 = this.installationsProvider;
        javax.inject.Provider provider4 = this.settingsProvider;
        javax.inject.Provider provider5 = this.sessionInfoProvider;
        // Only index 0 has its own case, so every other value, negative ones included, takes the
        // default branch.
        switch (i) {
            case 0:
                return new SessionDataCollector((hb.g_2) provider5.get(), (pc.d_2) provider4.get(), (gd.k_2) provider3.get(), (SessionSettings) provider2.get(), (kotlin.coroutines.CoroutineContext) provider.get());
            default:
                // Wrap the provider lazily unless it already is lazy
                dagger.Lazy lazy = dagger.internal.DoubleCheck.lazy(provider);
                // In this branch sessionInfoProvider has to supply a CoroutineContext,
                // installationsProvider a ChatConstants and eventProvider a gd.a_2, all unlike
                // their index-0 types.
                return new gd.f_2((kotlin.coroutines.CoroutineContext) provider5.get(), (pc.d_2) provider4.get(), (ChatConstants) provider3.get(), (gd.a_2) provider2.get(), lazy);
        }
    }
}
