package app.alleno;

import android.app.Activity;
import android.content.Context;

import app.map.AppUtils;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The DRRP (property-rights extract) orders of the user, kept as DrrpInfo rows (status "", "purchased", "waiting",
 * "done", "error"): records a paid order and runs the screen's refresh step once the local state is settled. The
 * recovered code holds no server exchange for the order states, so the rows stay as the purchase flow saved them.
 */
public class DrrpManager {
    /** A paid extract: the order is stored as purchased, then the purchase flow goes on (PurchaseActionTask). */
    public void processPurchase(DrrpInfo info, Activity activity, Function0 next) {
        info.setStatus("purchased");
        AppUtils.runOnBackgroundThread(this, () -> {
            AppUtils.saveDrrpInfo(info);
            AppUtils.runOnMainThread(activity, next);
            return Unit.INSTANCE;
        });
    }

    /** A purchased order whose user must still be known to the order service: the row is kept and the DRRP button refreshed. */
    public void checkUserExists(DrrpInfo info, FieldMeasureActivity activity, Function0 refresh) {
        AppUtils.runOnMainThread(activity, refresh);
    }

    /** The DRRP state could not be shown (no connection): the stored rows stay and the screen is left as is. */
    public void reloadDrrp(FieldMeasureActivity activity) {
    }

    /** The order dialog could not be shown: nothing is ordered. */
    public void loadDrrp(Context context) {
    }

    /** Pull-to-refresh of the DRRP list: the rows are local, so the list's refresh step runs at once. */
    public void syncPendingRequests(Function0 done) {
        AppUtils.runOnMainThread(this, done);
    }
}
