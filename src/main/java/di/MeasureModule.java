package di;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

/** The measure screen's module: the activity instance its map controllers work for. */
public final class MeasureModule {
    public final FieldMeasureActivity activity;

    public MeasureModule(FieldMeasureActivity activity) {
        this.activity = activity;
    }
}
