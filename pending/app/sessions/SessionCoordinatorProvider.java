package app.sessions;

/**
 * Builds a new DepartmentClickListener2 on each get() call; nothing is cached between calls.
 */
public final class SessionCoordinatorProvider implements fd.b_2 {
    public final lo.a_2 appInfoProvider;
    public final lo.a_2 installationsProvider;
    public final lo.a_2 sessionCollectorProvider;
    public final lo.a_2 sessionSettingsProvider;

    /**
     * Providers map in order to app info, session settings, installations and the collector, and
     * get() passes them on in that same order.
     */
    public SessionCoordinatorProvider(lo.a_2 provider, lo.a_2 provider2, lo.a_2 provider3, lo.a_2 provider4) {
        this.appInfoProvider = provider;
        this.sessionSettingsProvider = provider2;
        this.installationsProvider = provider3;
        this.sessionCollectorProvider = provider4;
    }


    @Override
    public final Object get() {
        return new DepartmentClickListener2((hb.g_2) this.appInfoProvider.get(), (gd.k_2) this.sessionSettingsProvider.get(), (kotlin.coroutines.CoroutineContext) this.installationsProvider.get(), (SessionState) this.sessionCollectorProvider.get());
    }
}
