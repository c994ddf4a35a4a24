/*
 * Copies the activity's masked input text into activity.selectedName whenever the text changes.
 * Both constructors only store the activity.
 */
package app.torvavio;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

public final class TorvaVioTextWatcher implements n1.a_2 {

    public final FieldMeasureActivity activity;

    /**
     * The boolean argument is not used, so this behaves exactly like the one-argument constructor.
     */
    public TorvaVioTextWatcher(final FieldMeasureActivity activity, final boolean ignored) {
        this.activity = activity;
    }

    public TorvaVioTextWatcher(final FieldMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final boolean editable,
                              String extractedValue,
                              String formattedValue,
                              String tailPlaceholder
    ) {
        // Reads the bound input field directly and ignores all four callback arguments.
        this.activity.selectedName = this.activity.getBinding().maskedInput.getText().toString();
    }
}
