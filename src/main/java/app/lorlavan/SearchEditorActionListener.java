/*
 * Sends every editor action from a text field, whatever its id or key event, to the activity's
 * offline map selection.
 */
package app.lorlavan;

import android.view.KeyEvent;
import android.widget.TextView;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FieldMeasureActivity activity;

    public SearchEditorActionListener(FieldMeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
        FieldMeasureActivity activity2 = this.activity;
        // Returning true consumes the action.
        activity2.selectOfflineMapItem(v);
        return true;
    }
}
