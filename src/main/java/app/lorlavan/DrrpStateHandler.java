/*
 * Handles a visibility flag for the drrp button. When the flag is false it only asks the
 * DrrpManager to reload. When it is true it dispatches on the mode string: an empty mode stores
 * the cadastre number and starts a purchase, "done" shows the result text, "error" and "waiting"
 * schedule UI refreshes, and "purchased" looks up stored purchase data and checks the user. Each
 * UI refresh is handed to AppUtils.runOnMainThread as a RefreshRunnable or ActionRunner, selected
 * by an integer code.
 */
package app.lorlavan;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

import app.map.AppUtils;
import app.purchase.PurchaseManager;
import app.ui.ActionRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.alleno.DrrpManager;

/**
 * A Kotlin Function1 that takes a Boolean. The values it captures are fixed at construction and
 * reused by every invocation.
 */
public final class DrrpStateHandler extends Lambda implements Function1 {
    public final String cadastreNumber;
    public final String mode;
    public final FieldMeasureActivity activity;
    public final Button button;
    public final DrrpManager presenter;
    public final String resultText;

    public DrrpStateHandler(String cadastreNumber, String mode, FieldMeasureActivity activity, Button button,
            DrrpManager presenter, String resultText) {
        super(1);
        this.cadastreNumber = cadastreNumber;
        this.mode = mode;
        this.activity = activity;
        this.button = button;
        this.presenter = presenter;
        this.resultText = resultText;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument must be a non-null Boolean; a null would throw while unboxing.
        boolean visible = (Boolean) p0;
        DrrpManager presenter = this.presenter;
        FieldMeasureActivity fieldmeasFragment = this.activity;
        // When the flag is false the mode is never examined.
        if (!visible) {
            presenter.reloadDrrp(fieldmeasFragment);
            return Unit.INSTANCE;
        }
        String mode = this.mode;
        int hashCode = mode.hashCode();
        View button = this.button;
        String cadastreNumber = this.cadastreNumber;
        // Each case value is the String.hashCode of an expected mode, and each case re-checks
        // equals, so a different string with the same hash does nothing. An unknown mode also does
        // nothing and still returns Unit.
        switch (hashCode) {
            case 0:
                if (mode.equals("")) {
                    AppUtils.runOnMainThread(fieldmeasFragment, new RefreshRunnable(fieldmeasFragment, 1));
                    button.setBackgroundResource(2131230862);
                    // The literal text "null" is treated the same as an empty cadastre number, and
                    // both lead to the toast branch.
                    if (!Intrinsics.areEqual(cadastreNumber, "") && !Intrinsics.areEqual(cadastreNumber, "null")) {
                        try {
                            String label = FieldsApp.label;
                            // The cadastre number is written to the "drrp_fcm" preferences before
                            // the purchase flow is launched; apply() writes in the background.
                            AppUtils.getApplication().getSharedPreferences("drrp_fcm", 0).edit()
                                    .putString("drrp_cad_number", cadastreNumber).apply();
                            PurchaseManager purchaseManager = new PurchaseManager(fieldmeasFragment);
                            purchaseManager.launchPurchaseFlow(purchaseManager.drrpSku,
                                    new PurchaseResultHandler(fieldmeasFragment, 0));
                        } catch (Exception e10) {
                            // Any exception while storing the number or launching the purchase
                            // schedules refresh code 3 and logs the message under the tag "LGG".
                            AppUtils.runOnMainThread(fieldmeasFragment, new RefreshRunnable(fieldmeasFragment, 3));
                            String message = e10.getMessage();
                            Intrinsics.checkNotNull(message);
                            Log.d("LGG", message);
                        }
                    } else {
                        AppUtils.runOnMainThread(fieldmeasFragment, new RefreshRunnable(fieldmeasFragment, 4));
                        Toast.makeText(fieldmeasFragment.getApplicationContext(), "KadNum isEmpty", Toast.LENGTH_SHORT).show();
                    }
                    // Refresh code 5 is scheduled in every case of this branch, whether the
                    // purchase was launched, failed or was skipped.
                    AppUtils.runOnMainThread(fieldmeasFragment, new RefreshRunnable(fieldmeasFragment, 5));
                }
                break;
            case 3089282:
                if (mode.equals("done")) {
                    AppUtils.runOnMainThread(fieldmeasFragment, new ActionRunner(7, resultText, fieldmeasFragment));
                }
                break;
            case 96784904:
                if (mode.equals("error")) {
                    AppUtils.runOnMainThread(fieldmeasFragment, new RefreshRunnable(fieldmeasFragment, 0));
                }
                break;
            case 1116313165:
                if (mode.equals("waiting")) {
                    AppUtils.runOnMainThread(fieldmeasFragment, new RefreshRunnable(fieldmeasFragment, 9));
                }
                break;
            case -1791517821:
                if (mode.equals("purchased")) {
                    AppUtils.runOnMainThread(fieldmeasFragment, new RefreshRunnable(fieldmeasFragment, 6));
                    // If no purchase data is stored for this number, only refresh code 6 runs and
                    // the button background stays unchanged.
                    DrrpInfo drrpPurchasedUserData = AppUtils.findDrrpInfo(cadastreNumber);
                    if (drrpPurchasedUserData != null) {
                        button.setBackgroundResource(2131230862);
                        // Refresh code 8 is handed to the user check as its follow-up action.
                        presenter.checkUserExists(drrpPurchasedUserData, fieldmeasFragment,
                                new RefreshRunnable(fieldmeasFragment, 8));
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
