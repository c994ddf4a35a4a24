package http;

// Lock object role (OkHttp internal): other threads synchronize on it.
public final class Monitor {
}
