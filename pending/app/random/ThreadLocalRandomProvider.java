package app.random;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import platform.RetryPolicy;

/**
 * {@link RetryPolicy} backed by a {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomProvider extends RetryPolicy {

    /**
     * The returned instance belongs to the calling thread and should not be shared.
     */
    @Override
    public final Random createRandom() {
        return ThreadLocalRandom.current();
    }
}
