package app.map;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/** The "Ok" button of the message dialogs of AppUtils (kind 0) and ShareFileUtils (kind 1): runs the action and closes the dialog. */
public final class LocationLambda implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final int kind;

    public LocationLambda(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke();
        dialog.dismiss();
    }
}
