package app.map;

import provider.ContextProvider;

/** Holds the application provider that ShareFileUtils and DisplayUtils read; FieldsApp sets it in onCreate. */
public final class FusedLocationCallback {
    public static ContextProvider provider;
}
