package settings;

import android.content.Context;
import android.content.SharedPreferences;

import farm.soft.cadastre.FieldsApp;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's settings store: the SharedPreferences file "preferences" (the same file as prefs.BillingState),
 * read and written by key (layer switches pref_show_*, units, map type, GPS periods and accuracy, purchase flags).
 * Every instance reads and writes the same file; the lazy holders give the shared one.
 */
public class AppPreferences {
    public static final String FILE_NAME = "preferences";
    public static final String KEY_MAP_TYPE = "pref_user_map_type_name";
    /** The purchase that disables all ads (AppCallbacks 9 sets it on acknowledge): the flag of BillingState.setAdMobDisabled. */
    public static final String KEY_PURCHASED = "pref_admob_disable";

    public static final Lazy<AppPreferences> INSTANCE = LazyKt.lazy(AppPreferences::new);
    public static final Lazy<AppPreferences> lazyInstance = INSTANCE;
    public static final Lazy<AppPreferences> instanceHolder = INSTANCE;

    public final SharedPreferences preferences;
    /** The same file under the names the measure screen reads it by. */
    public final SharedPreferences sharedPref;
    public final SharedPreferences prefs;

    public AppPreferences() {
        this.preferences = FieldsApp.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        this.sharedPref = preferences;
        this.prefs = preferences;
    }

    public static AppPreferences getInstance() {
        return INSTANCE.getValue();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Same as getInt (the unit dialogs' name). */
    public int loadInt(String key) {
        return getInt(key);
    }

    /** Same as putInt (the unit dialogs' name). */
    public void saveInt(int value, String key) {
        putInt(value, key);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Same as getBoolean: whether a switch (layer, flag) is on. */
    public boolean get(String key) {
        return getBoolean(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The value as text, "" when absent: a number stored with putInt (a GPS period) reads as its digits. */
    public String getString(String key) {
        Object value = preferences.getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /** The base map chosen in the map menu: "hybrid", "normal", "satellite", "terrain" or "ortho". */
    public void setMapType(String mapType) {
        putString(KEY_MAP_TYPE, mapType);
    }

    public String getMapType() {
        return getString(KEY_MAP_TYPE);
    }

    public void setPurchased(boolean purchased) {
        putBoolean(KEY_PURCHASED, purchased);
    }

    public boolean isPurchased() {
        return getBoolean(KEY_PURCHASED);
    }

    /** Removes every stored setting (logout with a stale session). */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
