/*
 * Wraps an optional one-argument callback so it can be passed where a Function1 taking a
 * PurchaseManager is expected. invoke casts its argument to PurchaseManager and rejects null. When
 * a callback was given, it forwards the manager to it; it returns Unit in every case. The variant
 * set at construction changes only the parameter name used in the null-check message.
 * PurchaseManager builds variant 0 for subscription queries and variant 1 for in-app queries.
 */
package app.purchase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CallbackAdapter extends Lambda implements Function1 {
    public final Function1 callback;
    public final int variant;

    public CallbackAdapter(Function1 function1, int i) {
        super(1);
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object object) {
        // Any value other than 0, 1 or 2 falls to default, which behaves exactly like variant 1.
        switch (this.variant) {
            case 0:
                PurchaseManager subsManager = (PurchaseManager) object;
                Intrinsics.checkNotNullParameter(subsManager, "$this$initialPurchaseSUBS");
                // A null callback is allowed; the manager is then checked and otherwise ignored.
                if (this.callback != null) {
                    this.callback.invoke(subsManager);
                }
                return Unit.INSTANCE;
            case 1:
                PurchaseManager inappManager = (PurchaseManager) object;
                Intrinsics.checkNotNullParameter(inappManager, "$this$initialPurchaseINAPP");
                if (this.callback != null) {
                    this.callback.invoke(inappManager);
                }
                return Unit.INSTANCE;
            case 2:
                PurchaseManager subsManager2 = (PurchaseManager) object;
                Intrinsics.checkNotNullParameter(subsManager2, "$this$initialPurchaseSUBS");
                if (this.callback != null) {
                    this.callback.invoke(subsManager2);
                }
                return Unit.INSTANCE;
            default:
                PurchaseManager inappManager2 = (PurchaseManager) object;
                Intrinsics.checkNotNullParameter(inappManager2, "$this$initialPurchaseINAPP");
                if (this.callback != null) {
                    this.callback.invoke(inappManager2);
                }
                return Unit.INSTANCE;
        }
    }
}
