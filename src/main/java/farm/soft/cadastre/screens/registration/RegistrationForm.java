package farm.soft.cadastre.screens.registration;

import android.util.Patterns;

import java.io.IOException;
import java.util.ArrayList;

import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import retrofit2.Response;
import syncmodels.SyncPayload;

/** The registration form's data (text: name, secondary: email, tertiary: organisation, phone); sent as a SyncPayload. */
public class RegistrationForm implements SyncPayload {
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
            errors.add("Enter your name");
        }
        if (form.secondary == null || !Patterns.EMAIL_ADDRESS.matcher(form.secondary.trim()).matches()) {
            errors.add("Enter a valid email");
        }
        if (form.phone == null || form.phone.trim().isEmpty() || !form.showPermissionDialog) {
            errors.add("Enter a valid phone number");
        }
        return errors;
    }

    @Override
    public Response<?> upload() throws IOException {
        return ApiCore.getService().register(ApiCore.getCLIENT_ID_FOR_OPEN_METHODS(), text, secondary, tertiary, phone).execute();
    }
}
