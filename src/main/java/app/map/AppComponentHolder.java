/*
 * Holds one static CallbackAdapter in a process-wide field.
 */
package app.map;

import app.splash.CallbackAdapter;

public final class AppComponentHolder {
    public static CallbackAdapter provider;
    public static final AppComponentHolder instance = new AppComponentHolder();
}
