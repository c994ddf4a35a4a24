/*
 * Turns a button press in ConfirmDialogFragment into an answer: type 0 sends true to the
 * fragment's callback, every other type sends false, and in both cases the dialog is dismissed
 * right after the callback returns.
 */
package app.jalvorix;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final ConfirmDialogFragment dialog;

    public ConfirmClickListener(ConfirmDialogFragment confirmDialog, int i) {
        this.type = i;
        this.dialog = confirmDialog;
    }
    @Override
    public final void onClick(View view) {
        // Only 0 is special, so the cancel button's 1 and any other value take the negative path.
        switch (this.type){
            case 0:

        ConfirmDialogFragment fragment = this.dialog;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((Function1) fragment.callback).invoke(Boolean.TRUE);
        fragment.dismiss();


                return;
            default:
                ConfirmDialogFragment fragment2 = this.dialog;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ((Function1) fragment2.callback).invoke(Boolean.FALSE);
                fragment2.dismiss();

        }
    }
}
