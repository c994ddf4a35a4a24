/*
 * Closes a dialog after a button press and hides the loader on the controller's measure view.
 * onClick casts getMeasureView() to FieldMeasureActivity, so a view of any other type throws
 * ClassCastException before the dialog is closed. Each actionId value, 0 to 2 and any other, runs
 * the same steps.
 */
package app.cadastre.map;

import android.content.DialogInterface;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final KadastrMapController controller;

    /**
     * actionId picks one of four switch branches, and they are identical, so the value given here
     * does not change behaviour.
     */
    public DismissDialogListener(KadastrMapController kadastrMapController, int i) {
        this.actionId = i;
        this.controller = kadastrMapController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.actionId) {
            case 0:
                KadastrMapController kadastrMapController = this.controller;
                // checkNotNullParameter throws a NullPointerException naming this$0 when the
                // controller field is null.
                Intrinsics.checkNotNullParameter(kadastrMapController, "this$0");
                ((FieldMeasureActivity) kadastrMapController.getMeasureView()).hideLoader();
                // cancel runs any OnCancelListener set on the dialog and closes it. dismiss
                // follows, so the dialog is closed by the time onClick returns.
                dialogInterface.cancel();
                dialogInterface.dismiss();
                return;
            case 1:
                KadastrMapController kadastrMapController2 = this.controller;
                Intrinsics.checkNotNullParameter(kadastrMapController2, "this$0");
                ((FieldMeasureActivity) kadastrMapController2.getMeasureView()).hideLoader();
                dialogInterface.cancel();
                dialogInterface.dismiss();
                return;
            case 2:
                KadastrMapController kadastrMapController3 = this.controller;
                Intrinsics.checkNotNullParameter(kadastrMapController3, "this$0");
                ((FieldMeasureActivity) kadastrMapController3.getMeasureView()).hideLoader();
                dialogInterface.cancel();
                dialogInterface.dismiss();
                return;
            default:
                KadastrMapController kadastrMapController4 = this.controller;
                Intrinsics.checkNotNullParameter(kadastrMapController4, "this$0");
                ((FieldMeasureActivity) kadastrMapController4.getMeasureView()).hideLoader();
                dialogInterface.cancel();
                dialogInterface.dismiss();
                return;
        }
    }
}
