package app.geozone;

import android.widget.Toast;

import I2.a_2;
import J2.j_2;

import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.torvavio.userdata.ProfileActivity;

/**
 * Deferred profile action: actionType 0 logs out, any other value shows the unauthorized message.
 */
public final class ProfileNavigateAction extends j_2 implements a_2 {

    public final int actionType;

    public final ProfileActivity activity;

    public ProfileNavigateAction(ProfileActivity profileActivity, int i) {
        super(0);
        this.actionType = i;
        this.activity = profileActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.actionType;
        y2.i_2 unit = y2.i_2.a;
        ProfileActivity profileActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ProfileActivity.DEFAULT_FLAG;
                profileActivity.logout();
                return unit;
            default:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(profileActivity, profileActivity.getString(R.string.pi_unauthorized_error), 0).show();
                return unit;
        }
    }
}
