/*
 * Turns a boolean confirmation result into a measure action. When invoked with true, it builds a
 * MeasureActionFunction for the held view model and passes both to AppUtils.runOnMainThread; with
 * false it does nothing. The variant picks which action kind is built.
 */
package app.fields.map;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import app.map.AppUtils;

public final class ConfirmResultHandler extends Lambda implements Function1 {
    public final int variant;
    public final TorvaVioViewModel viewModel;

    public ConfirmResultHandler(TorvaVioViewModel viewModel, int variant) {
        // Arity 1 tells Kotlin's Lambda base that this function takes one argument, the
        // confirmation result.
        super(1);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    // Runs the measure action for this variant once the result is confirmed.
    @Override
    public final Object invoke(Object oResult) {
        // Variant 0 maps to kind 0, variant 1 to kind 2 and any other value to kind 3, so kind 1
        // is never produced here.
        switch (variant) {
            case 0:
                // The argument must be a Boolean; null or another type throws when it is cast and
                // unboxed.
                if ((Boolean) oResult) {
                    TorvaVioViewModel viewModel = this.viewModel;
                    AppUtils.runOnMainThread(viewModel, new MeasureActionFunction(viewModel, 0));
                }
                return Unit.INSTANCE;
            case 1:
                if ((Boolean) oResult) {
                    TorvaVioViewModel viewModel = this.viewModel;
                    AppUtils.runOnMainThread(viewModel, new MeasureActionFunction(viewModel, 2));
                }
                return Unit.INSTANCE;
            default:
                if ((Boolean) oResult) {
                    TorvaVioViewModel viewModel = this.viewModel;
                    AppUtils.runOnMainThread(viewModel, new MeasureActionFunction(viewModel, 3));
                }
                return Unit.INSTANCE;
        }
    }
}
