/*
 * Supplies Kotlin's platform random with a per-thread java.util.Random, created on a thread's
 * first call through ThreadLocalFactory kind 0.
 */
package util.random;

import java.util.Random;

public final class ThreadLocalRandomSource
        extends kotlin.random.AbstractPlatformRandom {

    public final ThreadLocalFactory randomFactory =
            new ThreadLocalFactory(0);

    @Override
    public final Random getImpl() {
        final Object random;
        // Each thread gets its own Random here, so threads never share one instance.
        random = randomFactory.get();
        return (Random) random;
    }
}
