package di;

/** The app-wide graph of providers that the screen factories read (one instance). */
public final class AppGraph {
    private static final AppGraph INSTANCE = new AppGraph();

    /** Each get() builds a new MapCorrector (the measuring model of a correction-dialog state). */
    public final javax.inject.Provider measureModelProvider = app.fields.correction.MapCorrector::new;

    /** The location service helper of the screen that built it (the measuring screen sets it). */
    public javax.inject.Provider<app.location.connection.ServiceLocationHelper> provider;

    public static AppGraph getInstance() {
        return INSTANCE;
    }
}
