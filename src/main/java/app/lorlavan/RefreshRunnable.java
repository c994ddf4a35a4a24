package app.lorlavan;

import app.map.AppUtils;
import app.map.ShareFileUtils;

import farm.soft.cadastre.R;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Main-thread step of the DRRP button (DrrpStateHandler): code 1 (a purchase is being launched) and code 6 (a bought
 * extract is being checked) show the loading dialog; every other code (0 error, 3 launch failed, 4 no cadastral
 * number, 5 launch done, 8 check done, 9 waiting) hides it, and codes 0 and 9 tell the order's state.
 */
public final class RefreshRunnable extends Lambda implements Function0, Runnable {
    public final FieldMeasureActivity activity;
    public final int code;

    public RefreshRunnable(FieldMeasureActivity activity, int code) {
        super(0);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        if (activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        switch (code) {
            case 1:
            case 6:
                AppUtils.showLoadingDialog(activity);
                break;
            case 0:
            case 9:
                AppUtils.dismissLoadingDialog(activity);
                ShareFileUtils.showMessageDialog(this, activity,
                        activity.getString(code == 0 ? R.string.drrp_order_error : R.string.drrp_order_waiting));
                break;
            default:
                AppUtils.dismissLoadingDialog(activity);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        invoke();
    }
}
