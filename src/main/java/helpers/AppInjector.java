package helpers;

import farm.soft.cadastre.FieldsApp;

/** Hands out the app-wide objects (for now the Application itself, set when FieldsApp starts). */
public final class AppInjector {
    public static final Provider provider = new Provider();

    private AppInjector() {}

    public static final class Provider {
        /** The running Application; null before FieldsApp.onCreate. */
        public Object getApp() {
            return FieldsApp.application;
        }
    }
}
