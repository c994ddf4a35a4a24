/*
 * Shows a non-cancelable confirmation dialog that displays message, with a cancel button and a
 * confirm button handled by BackupDialogClickListener. Set message and request before the view is
 * created. The confirm listener reads request only when tapped, and uses it to start the import.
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

import app.geo.GeoMultiHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BackupDialogFragment extends DialogFragment {
    public final int layoutId = 2131492944;
    /**
     * Read once in onCreateView, so changes made after the view exists are not shown.
     */
    public String message = "";
    /**
     * Both listeners are built together with the fragment and reused each time the view is
     * rebuilt: kind 0 closes the dialog, and kind 1 imports and then closes.
     */
    public final BackupDialogClickListener negativeListener = new BackupDialogClickListener(this, 0);
    public final BackupDialogClickListener positiveListener = new BackupDialogClickListener(this, 1);
    /**
     * Supplies the activity and the String argument for the import; if it is null, confirming only
     * closes the dialog.
     */
    public GeoMultiHelper request;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(this.layoutId, null);
        // The window is restyled only when a dialog and its window exist, for example not when the
        // fragment is shown as a plain embedded view.
        if (!(getDialog() == null || getDialog().getWindow() == null || getDialog() == null)) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        TextView textView = (TextView) inflate.findViewById(2131297290);
        BackupDialogClickListener backupDialogClickListener = this.negativeListener;
        textView.setOnClickListener(backupDialogClickListener);
        BackupDialogClickListener backupDialogClickListener2 = this.positiveListener;
        ((TextView) inflate.findViewById(2131297289)).setOnClickListener(backupDialogClickListener2);
        TextView textView2 = (TextView) inflate.findViewById(2131297364);
        textView2.setText(this.message);
        setCancelable(false);
        return inflate;
    }
}
