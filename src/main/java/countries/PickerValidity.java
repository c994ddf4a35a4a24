/*
 * Each accessor looks the named field up on CountryCodePicker and opens it with setAccessible
 * before touching it. Any reflective failure is swallowed, so listener yields null, reported
 * yields false, and setReported leaves the picker unchanged.
 */
package countries;

import com.hbb20.CountryCodePicker;

import java.lang.reflect.Field;

/**
 * Reads and writes the phone-validity state that CountryCodePicker keeps in non-public fields: its validity listener
 * and the last validity it reported.
 */
public final class PickerValidity {
    private PickerValidity() {
    }

    /**
     * The lookup is repeated on every call, not cached. getDeclaredField finds only fields
     * declared on CountryCodePicker itself, not fields it inherits.
     */
    private static Field field(String name) throws NoSuchFieldException {
        Field field = CountryCodePicker.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static CountryCodePicker.PhoneNumberValidityChangeListener listener(CountryCodePicker picker) {
        try {
            return (CountryCodePicker.PhoneNumberValidityChangeListener) field("phoneNumberValidityChangeListener").get(picker);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static boolean reported(CountryCodePicker picker) {
        try {
            return field("reportedValidity").getBoolean(picker);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    public static void setReported(CountryCodePicker picker, boolean valid) {
        try {
            field("reportedValidity").setBoolean(picker, valid);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
