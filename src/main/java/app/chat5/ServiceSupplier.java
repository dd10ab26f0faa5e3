/*
 * Two shared no-argument functions selected by kind. sessionSupplier (kind 0) returns
 * Dispatchers.getDefault(). serviceSupplier (kind 1, like any kind other than 0) returns
 * AppContextHolder.createDefault(). Nothing is cached, so each invoke asks again.
 */
package app.chat5;

import feedback.FeedbackRepository;

import kotlinx.coroutines.Dispatchers;

import appcontext.AppContextHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ServiceSupplier extends Lambda implements Function0 {
    public static final ServiceSupplier sessionSupplier = new ServiceSupplier(0);
    public static final ServiceSupplier serviceSupplier = new ServiceSupplier(1);
    public final int kind;

    public ServiceSupplier(int i) {
        super(0);
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Dispatchers.getDefault();
            default:
                // Throws NullPointerException if FeedbackRepository.instance is null, before the
                // holder is made.
                FeedbackRepository.instance.getClass();
                return AppContextHolder.createDefault();
        }
    }
}
