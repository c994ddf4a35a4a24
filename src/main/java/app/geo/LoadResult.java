package app.geo;

// Library role: the outcome of an asynchronous load: code 0 with a value, or a failure code.
public final class LoadResult {
    public final int code;
    public final Object value;

    public LoadResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
