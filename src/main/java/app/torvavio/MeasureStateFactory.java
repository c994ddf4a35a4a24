/*
 * Provides a fresh MapViewState on every get call. The corrector comes from AppGraph's
 * measureModelProvider, and the label starts at "0.0".
 */
package app.torvavio;

import app.fields.map.MapViewState;
import app.fields.correction.MapCorrector;

import di.AppGraph;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

public final class MeasureStateFactory implements javax.inject.Provider {

    @Override
    public final Object get() {
        final MapViewState state = new MapViewState();
        final TorvaVioSuppliers component = FieldMeasureActivity.diComponent;
        // The cast requires measureModelProvider to yield a MapCorrector; any other type throws
        // ClassCastException here.
        state.corrector = (MapCorrector) AppGraph.getInstance().measureModelProvider.get();
        state.label = "0.0";
        return state;
    }
}
