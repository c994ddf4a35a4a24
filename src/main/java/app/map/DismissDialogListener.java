/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package app.map;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {


    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {

        dialogInterface.dismiss();

    }
}
