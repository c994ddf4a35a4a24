/*
 * One click listener class serves two ProfileActivity buttons, chosen by actionType. Type 0 starts
 * logout: a current user with a negative id first goes through ApiCore's internet check, with a
 * deferred ProfileNavigateAction that logs out. Any other case logs out at once. Every other
 * actionType simply acts as back navigation.
 */
package app.geozone;

import android.view.View;

import app.news2.ActionLambda;

import kotlin.jvm.internal.Intrinsics;

import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

public final class ProfileClickListener implements View.OnClickListener {

    public final int actionType;

    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int i) {
        this.actionType = i;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        switch (this.actionType) {
            case 0:
                int i = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                UserManager userManager = UserManager.INSTANCE;
                // With no current user the check fails and the code falls through to an immediate
                // logout.
                if (userManager.getCurrentUser() != null) {
                    OrganizationData currentUser = userManager.getCurrentUser();
                    Long id = null;
                    if (currentUser != null) {
                        id = currentUser.getId();
                    }
                    // A current user whose id is null throws here instead of choosing a branch.
                    Intrinsics.checkNotNull(id);
                    // For example, id -1 takes the connectivity path, while id 0 or 5 logs out
                    // immediately below.
                    if (id.longValue() < 0) {
                        ProfileNavigateAction profileNavigateAction = new ProfileNavigateAction(profileActivity, 0);
                        // Wraps the logout action (kind 0) so that ApiCore's availability check
                        // runs it.
                        ActionLambda actionLambda = new ActionLambda(4, profileActivity, profileNavigateAction);

                        ApiCore.INSTANCE.isInternetAvailableF(actionLambda);
                        // Returning here keeps the direct logout below from also running, so on
                        // this path logout comes only through the deferred action.
                        return;
                    }
                }
                profileActivity.logout();
                return;
            default:
                int i2 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // Reached for every actionType other than 0.
                profileActivity.onBackPressed();
                return;
        }
    }
}
