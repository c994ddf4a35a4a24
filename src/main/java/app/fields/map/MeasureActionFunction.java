/*
 * Zero-argument callbacks bound to a TorvaVioViewModel, with behaviour chosen by kind. Kinds 0, 2
 * and 3 all call ensureAdsConstantsProvider on the application. Kind 1 runs the view model's
 * performAction. Any other kind shows a short toast. Every branch returns Unit.
 */
package app.fields.map;

import android.widget.Toast;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.map.AppUtils;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import kotlin.Unit;

public final class MeasureActionFunction extends Lambda implements Function0 {
    public final int kind;
    public final TorvaVioViewModel viewModel;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TorvaVioViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                AppUtils.getApplication().ensureAdsConstantsProvider();
                return unit;

            case 1:
                viewModel.performAction();
                return unit;

            case 2:
                AppUtils.getApplication().ensureAdsConstantsProvider();
                return unit;

            case 3:
                AppUtils.getApplication().ensureAdsConstantsProvider();
                return unit;

            default:
                // The message text comes from the application's resources, while the toast is
                // shown with the view model's activity as its context.
                FieldMeasureActivity activity = viewModel.activity;
                Toast.makeText(activity, AppUtils.getApplication().getString(2131886483), Toast.LENGTH_SHORT).show();
                return unit;
        }
    }

    public MeasureActionFunction(TorvaVioViewModel viewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
