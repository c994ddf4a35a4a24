package app.measure;

/** The measuring model the screen's state holds (provider index 5); no members are read yet. */
public final class MeasureModel {
}
