package fieldmap;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import farm.soft.cadastre.screens.drrp.DrrpActivity;

/** A dialog button that opens a screen; kind 2 (the "order a DRRP extract?" question) opens the DRRP list. */
public final class ActivityDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public ActivityDialogListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 2) {
            context.startActivity(new Intent(context, DrrpActivity.class));
        }
    }
}
