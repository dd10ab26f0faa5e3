/*
 * A shared no-argument function that builds a DebugInfoApi through HttpClient.create.
 */
package app.tasks;

import debugapi.DebugInfoApi;

import network.HttpClient;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ServiceProvider extends Lambda implements Function0 {
    public static final ServiceProvider INSTANCE = new ServiceProvider(0);

    @Override
    public final Object invoke() {
        // Not cached here: each invoke calls HttpClient.create again.
        return (DebugInfoApi) HttpClient.create(DebugInfoApi.class);
    }

    /**
     * INSTANCE passes 0, the arity of Function0.
     */
    public ServiceProvider(int arity) {
        super(arity);
    }
}
