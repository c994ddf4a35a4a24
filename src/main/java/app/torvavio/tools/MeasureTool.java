package app.torvavio.tools;

/** The measuring screen's tool object (provider index 1); the screen reads none of its members yet. */
public final class MeasureTool {
}
