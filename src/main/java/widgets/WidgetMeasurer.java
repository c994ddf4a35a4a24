package widgets;

import measure.Measurement;

// ConstraintLayout role: measures one widget for the solver and writes the answer into the measurement.
public interface WidgetMeasurer {
    void measure(Widget widget, Measurement measurement);
}
