package app.fields.map;

/** One step of the measure undo stack (GeoMultiHelper kind 11): run() reverts the step. */
public interface MapAction {
    void run();

    /** Reverts the step (the undo path names it so). */
    default void undo() {
        run();
    }
}
