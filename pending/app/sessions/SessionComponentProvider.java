package app.sessions;

import java.util.Objects;

/**
 * One class serves two bindings. index picks what get() builds, and every call constructs a new
 * instance.
 */
public final class SessionComponentProvider implements fd.b_2 {
    public final int index;


    public final lo.a_2 processProvider;
    public final lo.a_2 eventProvider;
    public final lo.a_2 sessionInfoProvider;
    public final lo.a_2 settingsProvider;
    public final lo.a_2 installationsProvider;


    /**
     * Argument order differs from field order: the first argument fills sessionInfoProvider and
     * the fifth fills processProvider. Callers must pass them in that sequence.
     */
    public SessionComponentProvider(lo.a_2 provider, lo.a_2 provider2, lo.a_2 provider3, lo.a_2 provider4, lo.a_2 provider5, int i) {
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
        lo.a_2 provider = this.processProvider;
        lo.a_2 provider2 = this.eventProvider;
        lo.a_2 provider3 = this.installationsProvider;
        lo.a_2 provider4 = this.settingsProvider;
        lo.a_2 provider5 = this.sessionInfoProvider;
        switch (i) {
            case 0:
                // Case 0 resolves all five providers at once. Each cast must match what that
                // provider yields, or get() throws ClassCastException.
                return new SessionDataCollector((hb.g_2) provider5.get(), (pc.d_2) provider4.get(), (gd.k_2) provider3.get(), (SessionSettings) provider2.get(), (kotlin.coroutines.CoroutineContext) provider.get());
            default:
                Object uninitialized = fd.a_2.Y;
                // Wrap the provider lazily unless it already is lazy
                ed.a_2 lazy = provider instanceof ed.a_2 ? (ed.a_2) provider : new fd.a_2(Objects.requireNonNull(provider));
                // In this branch only processProvider is handed on unresolved; the other four are
                // resolved immediately.
                return new gd.f_2((kotlin.coroutines.CoroutineContext) provider5.get(), (pc.d_2) provider4.get(), (ChatConstants) provider3.get(), (gd.a_2) provider2.get(), lazy);
        }
    }
}
