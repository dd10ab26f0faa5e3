/*
 * Dagger factory that constructs a new DepartmentClickListener2 on every get() from the values its
 * four providers return.
 */
package app.sessions;

public final class SessionCoordinatorProvider implements dagger.internal.Factory {
    public final javax.inject.Provider appInfoProvider;
    public final javax.inject.Provider installationsProvider;
    public final javax.inject.Provider sessionCollectorProvider;
    public final javax.inject.Provider sessionSettingsProvider;

    /**
     * Provider order counts: the first argument is appInfo, the second sessionSettings, the third
     * installations and the fourth sessionCollector.
     */
    public SessionCoordinatorProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.appInfoProvider = provider;
        this.sessionSettingsProvider = provider2;
        this.installationsProvider = provider3;
        this.sessionCollectorProvider = provider4;
    }


    @Override
    public final Object get() {
        // The casts show what each slot has to supply: installationsProvider a CoroutineContext,
        // sessionSettingsProvider a gd.k_2 and sessionCollectorProvider a SessionState.
        return new DepartmentClickListener2((hb.g_2) this.appInfoProvider.get(), (gd.k_2) this.sessionSettingsProvider.get(), (kotlin.coroutines.CoroutineContext) this.installationsProvider.get(), (SessionState) this.sessionCollectorProvider.get());
    }
}
