package util.random;

public abstract class RandomProvider {

    public static final K2.d_2 DEFAULT_PROVIDER = new K2.d_2();

    public static final K2.a_2 provider;

    // Platforms below SDK 34 fall back to a thread-local Random.
    static {
        K2.a_2 random;
        // A null version skips the fallback and selects L2.a_2, the same as SDK 34 or above.
        final Integer sdkVersion = F2.a_2.a;
        if (sdkVersion != null &&
                sdkVersion < 34)
            random = new ThreadLocalRandomSource();
        else random = new L2.a_2();
        provider = random;
    }
}
