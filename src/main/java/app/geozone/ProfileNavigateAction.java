/*
 * No-argument Kotlin function object bound to a ProfileActivity. Kind 0 logs the user out, and any
 * other kind shows a short unauthorized-error toast. Both branches return Unit.
 */
package app.geozone;

import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity;

public final class ProfileNavigateAction extends Lambda implements Function0 {

    public final int actionType;

    public final ProfileActivity activity;

    public ProfileNavigateAction(ProfileActivity profileActivity, int i) {
        // Passes 0 to Lambda as the function's arity, matching Function0.
        super(0);
        this.actionType = i;
        this.activity = profileActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.actionType;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ProfileActivity profileActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ProfileActivity.DEFAULT_FLAG;
                profileActivity.logout();
                return unit;
            default:
                // The activity serves as the Toast context and also supplies the localized
                // message.
                Toast.makeText(profileActivity, profileActivity.getString(R.string.pi_unauthorized_error), Toast.LENGTH_SHORT).show();
                return unit;
        }
    }
}
