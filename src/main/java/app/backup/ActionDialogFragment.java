/*
 * Builds a non-cancelable dialog from the layout in layoutId, gives it a transparent window
 * background, and wires its two text-view buttons to DialogClickListener. The kind-0 button runs
 * the onDismiss callback and then closes the dialog, and the kind-1 button only closes it.
 */
package app.backup;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionDialogFragment extends DialogFragment {
    public final int layoutId = 2131492942;
    /**
     * The kind-0 button runs this before it dismisses the dialog. It defaults to a no-op, and any
     * value assigned here must implement Function0 because the listener casts it.
     */
    public Lambda onDismiss = NoOpFunction.INSTANCE;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(this.layoutId, null);
        if (!(getDialog() == null || getDialog().getWindow() == null || getDialog() == null)) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        View findViewById = inflate.findViewById(2131297286);
        DialogClickListener dialogClickListener = new DialogClickListener(this, 0);
        ((TextView) findViewById).setOnClickListener(dialogClickListener);
        ((TextView) inflate.findViewById(2131297287)).setOnClickListener(new DialogClickListener(this, 1));
        // With cancelling off, back presses and outside taps are ignored, so only the two buttons
        // close the dialog.
        setCancelable(false);
        return inflate;
    }
}
