package app.torvavio;

/** FieldMeasureActivity's companion object (its static helpers come with the main-screen part). */
public final class TorvaVioCompanion {
}
