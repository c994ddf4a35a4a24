package app.torvavio;

/** The measuring screen's options object (provider index 2); the screen reads none of its members yet. */
public final class MeasureOptions {
}
