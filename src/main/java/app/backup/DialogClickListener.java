/*
 * Click handler for ActionDialogFragment's two buttons, chosen by kind. A value of 0 runs the
 * fragment's onDismiss callback and then dismisses the fragment; any other value only dismisses
 * it.
 */
package app.backup;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionDialogFragment dialog;

    public DialogClickListener(ActionDialogFragment actionDialogFragment, int i) {
        this.kind = i;
        this.dialog = actionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActionDialogFragment actionDialogFragment = this.dialog;
                Intrinsics.checkNotNullParameter(actionDialogFragment, "this$0");
                ((Function0) actionDialogFragment.onDismiss).invoke();
                actionDialogFragment.dismiss();
                return;
            default:
                DialogFragment dialogFragment = this.dialog;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                dialogFragment.dismiss();
                return;
        }
    }
}
