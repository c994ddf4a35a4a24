/*
 * Moves a polygon operation onto a background thread, choosing the work by the action code given
 * at construction. Code 0 treats the third argument as a Function0 callback and runs an
 * AddPolygonAction. Any other code treats the third argument as a Boolean and runs a
 * SaveFieldLambda, which shows offline data on the map controller.
 */
package app.lorlavan;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import app.map.AppUtils;
import torvavio.map.AddPolygonAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PolygonSaveLambda extends Lambda {
    public final int action;
    public final FieldMeasureActivity activity;

    public PolygonSaveLambda(FieldMeasureActivity activity, int action) {
        // The arity of 3 matches the three arguments of launchPolygonAction.
        super(3);
        this.action = action;
        this.activity = activity;
    }

    public final void launchPolygonAction(ArrayList p0, List p1, Serializable p2) {
        switch (action) {
            case 0:
                {
                    Function0 callback = (Function0) p2;
                    FieldMeasureActivity pref = this.activity;
                    AppUtils.runOnBackgroundThread(pref, new AddPolygonAction(pref, p0, p1, callback));
                    return;
                }
            default:
                {
                    // For any code other than 0 the caller must pass a Boolean: another type fails
                    // the cast, and null fails when unboxing.
                    boolean flag = (Boolean) p2;
                    FieldMeasureActivity pref = this.activity;
                    AppUtils.runOnBackgroundThread(pref, new SaveFieldLambda(pref, p0, p1, flag));
                    return;
                }
        }
    }
}
