package dialogs;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import shapes.FieldEntry;

/** Main-thread step after a field is drawn as selected (kind 0): the screen's menu is rebuilt for the selected field. */
public final class FieldSelectAction implements Function0<Unit> {
    public final FieldMeasureActivity activity;
    public final FieldEntry field;
    public final int kind;

    public FieldSelectAction(FieldMeasureActivity activity, FieldEntry field, int kind) {
        this.activity = activity;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            activity.invalidateOptionsMenu();
        }
        return Unit.INSTANCE;
    }
}
