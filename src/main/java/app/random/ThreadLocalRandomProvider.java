/*
 * Supplies the calling thread's ThreadLocalRandom as the platform Random, so each thread draws
 * from its own generator.
 */
package app.random;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

/**
 * {@link RetryPolicy} backed by a {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

    @Override
    public final Random getImpl() {
        return ThreadLocalRandom.current();
    }
}
