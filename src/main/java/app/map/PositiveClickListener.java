package app.map;

import android.content.DialogInterface;

import I2.a_2;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final a_2 action;

    public PositiveClickListener(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Runs the action before dismissing the dialog. The button in which is ignored, so every
     * button behaves the same.
     */
    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        a_2 useless = action;
        useless.invoke();
        dialog.dismiss();
    }



}
