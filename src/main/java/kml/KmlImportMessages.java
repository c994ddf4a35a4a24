package kml;

import app.order.FileErrorHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Main-thread messages of a KML import: the picked file could not be found. */
public final class KmlImportMessages {
    public static final Function0<Unit> fileNotFound = FileErrorHandler.getInstance();
    public static final Function0<Unit> syncFileNotFound = FileErrorHandler.getInstance();

    private KmlImportMessages() {
    }
}
