package farm.soft.cadastre.screens.registration;

import android.util.Patterns;

import java.util.ArrayList;

import app.map.AppUtils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import farm.soft.cadastre.R;
import registration.RegistrationData;
import syncmodels.SyncPayload;

/**
 * The registration form's data (text: first and last name, secondary: email, tertiary: password, phone); sent
 * as the account's RegistrationData with the confirmation code (SyncController).
 */
public class RegistrationForm extends RegistrationData implements SyncPayload {
    public String text;
    public String secondary;
    public String tertiary;
    public String phone;
    /** Whether the phone number is valid for its country (the country picker reports it). */
    public boolean showPermissionDialog;

    /** The problems of the form, as messages; empty when it can be sent. */
    public ArrayList<String> validate(RegistrationForm form) {
        ArrayList<String> errors = new ArrayList<>();
        if (form.text == null || form.text.trim().isEmpty()) {
            errors.add(text(R.string.registration_error_name));
        }
        if (form.secondary == null || !Patterns.EMAIL_ADDRESS.matcher(form.secondary.trim()).matches()) {
            errors.add(text(R.string.login_error_email_invalid));
        }
        if (form.tertiary == null || form.tertiary.trim().length() < 6) {
            errors.add(text(R.string.login_error_password_short));
        }
        if (form.phone == null || form.phone.trim().isEmpty() || !form.showPermissionDialog) {
            errors.add(text(R.string.registration_error_phone));
        }
        return errors;
    }

    private static String text(int id) {
        return AppUtils.getApplication().getString(id);
    }

    /** The account's data from the form: names split at the first space; the device is this install's Firebase user. */
    @Override
    public RegistrationData registrationData() {
        String name = text.trim();
        int space = name.indexOf(' ');
        firstName = space < 0 ? name : name.substring(0, space);
        lastName = space < 0 ? "" : name.substring(space + 1).trim();
        email = secondary.trim();
        password = tertiary.trim();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        deviceToken = user != null ? user.getUid() : phone;
        return this;
    }
}
