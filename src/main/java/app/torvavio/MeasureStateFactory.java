package app.torvavio;

import app.fields.map.MapViewState;
import app.measure.MeasureModel;

import di.AppGraph;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

public final class MeasureStateFactory implements x2.a_2 {

    @Override
    public final Object get() {
        final MapViewState state = new MapViewState();
        final TorvaVioSuppliers component = FieldMeasureActivity.diComponent;
        // The model comes from the app-wide AppGraph, not from this screen's suppliers. Each call
        // returns a new state.
        state.measureModel = (MeasureModel) AppGraph.getInstance().measureModelProvider.get();
        // The displayed value starts at "0.0".
        state.valueText = "0.0";
        return state;
    }
}
