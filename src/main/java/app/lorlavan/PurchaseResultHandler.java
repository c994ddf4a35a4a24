package app.lorlavan;

import app.map.AppUtils;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The after-launch step of a DRRP purchase (PurchaseManager.launchPurchaseFlow, DrrpStateHandler): it gets the
 * PurchaseManager once the Play purchase flow was started and hides the loading dialog on the main thread. Every kind
 * does the same.
 */
public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final FieldMeasureActivity activity;
    public final int kind;

    public PurchaseResultHandler(FieldMeasureActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object purchaseManager) {
        AppUtils.runOnMainThread(activity, new RefreshRunnable(activity, 5));
        return Unit.INSTANCE;
    }
}
