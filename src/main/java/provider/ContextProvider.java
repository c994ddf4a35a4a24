package provider;

/** Holds the application object for code that reads it before any screen exists (a Dagger-style instance provider). */
public final class ContextProvider {
    public final Object target;

    public ContextProvider(Object target) {
        this.target = target;
    }
}
