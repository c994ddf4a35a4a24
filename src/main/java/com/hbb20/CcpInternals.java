package com.hbb20;

/** CountryCodePicker's package-private click state and default code, for the picker-click body R8 merged into app.cadastre.map.ClickActionHandler. */
public final class CcpInternals {
    private CcpInternals() {
    }

    public static int defaultCountryCode() {
        return CountryCodePicker.LIB_DEFAULT_COUNTRY_CODE;
    }

    public static boolean isCcpClickable(CountryCodePicker picker) {
        return picker.isCcpClickable();
    }
}
