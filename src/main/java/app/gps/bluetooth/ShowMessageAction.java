/*
 * Kotlin Function0 that shows a toast from a string resource and returns Unit. PRIMARY and
 * SECONDARY are shared instances that differ only in variant, and invoke shows the same message
 * for either. Both pass arity 0 to Lambda.
 */
package app.gps.bluetooth;

import app.map.DisplayUtils;

public final class ShowMessageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowMessageAction PRIMARY = new ShowMessageAction(0, 0);
    public static final ShowMessageAction SECONDARY = new ShowMessageAction(0, 1);
    public final int variant;

    public ShowMessageAction(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    public Object invoke() {
        switch (variant) {
            case 0:
                DisplayUtils.showToast(2131886132);
                return kotlin.Unit.INSTANCE;
            default:
                DisplayUtils.showToast(2131886132);
                return kotlin.Unit.INSTANCE;
        }
    }
}
