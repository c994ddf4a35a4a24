/*
 * Shows the map service error message in an alert dialog when the controller reports its activity
 * as alive. invoke loads the string resource through the FieldMeasureActivity returned by
 * getMeasureView, hands it, that activity and the stored CredentialCallback to
 * AppUtils.showAlertDialog, and then returns Unit. Both actionId branches do the same.
 */
package app.cadastre.map;

import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import app.map.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorToastAction extends Lambda implements Function0 {
    public final int actionId;
    public final KadastrMapController controller;
    public final CredentialCallback credentialCallback;

    /**
     * The CredentialCallback becomes the first argument to showAlertDialog, where TorvaVioTask
     * passes the controller instead. super(0) sets the Lambda arity to match Function0.
     */
    public ErrorToastAction(KadastrMapController kadastrMapController, CredentialCallback credentialCallback, int i) {
        super(0);
        this.actionId = i;
        this.controller = kadastrMapController;
        this.credentialCallback = credentialCallback;
    }

    @Override
    public final Object invoke() {
        KadastrMapController kadastrMapController = this.controller;
        CredentialCallback credentialCallback = this.credentialCallback;
        switch (this.actionId) {
            case 0:
                // When isActivityAlive is false, no resource is read and nothing is shown, so
                // invoking this after the activity is gone just returns Unit.
                if (kadastrMapController.isActivityAlive()) {
                    FieldMeasureActivity measureView = (FieldMeasureActivity) kadastrMapController.getMeasureView();
                    String errorToastMessage2 = ((FieldMeasureActivity) kadastrMapController.getMeasureView()).getString(R.string.drrp_map_service_error_toast_message);
                    Intrinsics.checkNotNullExpressionValue(errorToastMessage2, "view.context.getString(R…vice_error_toast_message)");
                    AppUtils.showAlertDialog(credentialCallback, measureView, errorToastMessage2);
                }
                return Unit.INSTANCE;
            default:
                if (kadastrMapController.isActivityAlive()) {
                    FieldMeasureActivity measureView2 = (FieldMeasureActivity) kadastrMapController.getMeasureView();
                    String errorToastMessage3 = ((FieldMeasureActivity) kadastrMapController.getMeasureView()).getString(R.string.drrp_map_service_error_toast_message);
                    Intrinsics.checkNotNullExpressionValue(errorToastMessage3, "view.context.getString(R…vice_error_toast_message)");
                    AppUtils.showAlertDialog(credentialCallback, measureView2, errorToastMessage3);
                }
                return Unit.INSTANCE;
        }
    }
}
