package app.measure;

/**
 * The measure screen as its map controllers see it (FieldMeasureActivity implements it); the controllers cast it
 * back to the activity for its views and dialogs.
 */
public interface MeasureView {
}
