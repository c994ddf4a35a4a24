package preferences;

import settings.AppPreferences;

/** Access to the app's shared settings store (settings.AppPreferences). */
public final class PreferencesStore {
    private PreferencesStore() {
    }

    public static AppPreferences getStorage() {
        return AppPreferences.getInstance();
    }
}
