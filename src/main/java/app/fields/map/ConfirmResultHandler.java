package app.fields.map;

import functions.OneArgFunction;
import lazyutil.UnitValue;
import app.kotlin.internal.LambdaBase;
import app.map.AppUtils;

/**
 * Confirmation callback that runs one of three measure actions on the main thread, chosen by
 * variant.
 */
public final class ConfirmResultHandler extends LambdaBase implements OneArgFunction {
    public final int variant;
    public final TorvaVioViewModel viewModel;

    public ConfirmResultHandler(TorvaVioViewModel viewModel, int variant) {
        super(1);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    // Runs the measure action for this variant once the result is confirmed.
    @Override
    public final Object invoke(Object oResult) {
        // Variant 0 runs action 0, variant 1 runs action 2, and any other variant runs action 3.
        switch (variant) {
            case 0:
                // The result must be a Boolean. A null result throws on unboxing. False returns
                // Unit without running anything.
                if ((Boolean) oResult) {
                    TorvaVioViewModel viewModel = this.viewModel;
                    AppUtils.runOnMainThread(viewModel, new MeasureActionFunction(viewModel, 0));
                }
                return UnitValue.INSTANCE;
            case 1:
                if ((Boolean) oResult) {
                    TorvaVioViewModel viewModel = this.viewModel;
                    AppUtils.runOnMainThread(viewModel, new MeasureActionFunction(viewModel, 2));
                }
                return UnitValue.INSTANCE;
            default:
                if ((Boolean) oResult) {
                    TorvaVioViewModel viewModel = this.viewModel;
                    AppUtils.runOnMainThread(viewModel, new MeasureActionFunction(viewModel, 3));
                }
                return UnitValue.INSTANCE;
        }
    }
}
