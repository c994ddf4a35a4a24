package di;

/** The app-wide graph of providers that the screen factories read (one instance). */
public final class AppGraph {
    private static final AppGraph INSTANCE = new AppGraph();

    /** Each get() builds a new MapCorrector (the measuring model of a correction-dialog state). */
    public final javax.inject.Provider measureModelProvider = app.fields.correction.MapCorrector::new;

    /** The location service helper of the measuring screen's graph (the GPS settings switch its source). */
    public javax.inject.Provider<app.location.connection.ServiceLocationHelper> provider =
            () -> Injector.getComponent().serviceLocationHelperProvider.get();

    public static AppGraph getInstance() {
        return INSTANCE;
    }
}
