/*
 * Chooses one platform random source when the class loads and exposes it through a static field,
 * beside Kotlin's default Random.
 */
package util.random;

public abstract class RandomProvider {

    public static final kotlin.random.Random.Default DEFAULT_PROVIDER = kotlin.random.Random.Default;

    public static final kotlin.random.AbstractPlatformRandom provider;

    // Platforms below SDK 34 fall back to a thread-local Random.
    static {
        kotlin.random.AbstractPlatformRandom random;
        final Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
        // Example: SDK 33 selects ThreadLocalRandomSource, while SDK 34 and above selects Kotlin's
        // jdk8 PlatformThreadLocalRandom.
        if (sdkVersion != null &&
                sdkVersion < 34)
            random = new ThreadLocalRandomSource();
        else random = new kotlin.random.jdk8.PlatformThreadLocalRandom();
        provider = random;
    }
}
