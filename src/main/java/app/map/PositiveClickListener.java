/*
 * Dialog button listener that runs the given action and then dismisses the dialog.
 */
package app.map;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 action;

    public PositiveClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        Function0 useless = action;
        // The action runs before dismiss, so if it throws, the dialog stays open.
        useless.invoke();
        dialog.dismiss();
    }



}
