package injection;

import di.MeasureComponent;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

/** Gives the measure screen's component, the one FieldMeasureActivity built for its current instance. */
public final class ComponentHolder {
    private ComponentHolder() {
    }

    public static MeasureComponent getMeasureComponent() {
        MeasureComponent component = FieldMeasureActivity.measureComponent;
        if (component == null) {
            throw new IllegalStateException("The measure screen has no component yet");
        }
        return component;
    }
}
