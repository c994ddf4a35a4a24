package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import farm.soft.cadastre.FieldsApp;

/**
 * The app's preferences store (SharedPreferences "preferences"), one per process: the purchase and ad
 * flags, unit settings and the kadastr.ua click counter.
 */
public final class BillingState {
    public static final String KADASTR_UA_CLICK_COUNT = "pre_kadastr_ua_click_count";
    private static BillingState instance;
    public final SharedPreferences sharedPref;

    private BillingState(Context context) {
        this.sharedPref = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static synchronized BillingState getInstance() {
        if (instance == null) {
            instance = new BillingState(FieldsApp.application);
        }
        return instance;
    }

    /** The settings store over the same "preferences" file. */
    public static settings.AppPreferences getPreferences() {
        return settings.AppPreferences.getInstance();
    }

    /** The format of the area text in the chosen unit (pref_area_unit_id: 0 hectares, 1 square metres). */
    public static String getAreaFormat() {
        return getPreferences().getInt("pref_area_unit_id") == 1 ? "%.0f m\u00b2" : "%.4f ha";
    }

    /** The same store, as the menu's ad-flag checks read it. */
    public static BillingState preferences() {
        return getInstance();
    }

    /** Binding conversion of a boolean to a view visibility: true shows, false hides (GONE). */
    public static int toVisibility(boolean visible) {
        return visible ? android.view.View.VISIBLE : android.view.View.GONE;
    }

    /** Binding adapter of android:checked (CompoundButtonBindingAdapter.setChecked). */
    public static void setChecked(android.widget.CompoundButton view, boolean checked) {
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    public int getInt(String key) {
        return sharedPref.getInt(key, 0);
    }

    public void putInt(int value, String key) {
        sharedPref.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sharedPref.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPref.edit().putBoolean(key, value).apply();
    }

    /** The "ads disabled" purchase flag (pref_admob_disable). */
    public void setAdMobDisabled(boolean disabled) {
        putBoolean("pref_admob_disable", disabled);
    }

    /** True while a purchase check runs (set back to false when the Play purchases answer). */
    public boolean busy;

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** The clicks counted since the last upload to kadastr.ua start again from 0. */
    public void resetClickCount() {
        sharedPref.edit().putInt(KADASTR_UA_CLICK_COUNT, 0).apply();
    }
}
