/*
 * Shows a selection dialog with close, skip and next controls. The constructor builds three
 * DialogClickListener objects that share this fragment and differ only by code: close 0, next 1,
 * skip 2. onCreateView inflates the selection layout, attaches one listener to each control and
 * leaves the dialog cancelable. The listeners exist before any view does, so every inflation
 * reuses the same three objects.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import farm.soft.cadastre.R;

import settings.AppPreferences;

public final class SelectionDialogFragment extends DialogFragment {

    public final DialogClickListener onCloseClickListener;

    public final DialogClickListener onNextClickListener;

    public final DialogClickListener onSkipClickListener;

    public final AppPreferences preferences = new AppPreferences();

    public final int layoutId = R.layout.item_dialog_selection_type;

    public SelectionDialogFragment() {
        this.onCloseClickListener = new DialogClickListener(this, 0);
        this.onSkipClickListener = new DialogClickListener(this, 2);
        this.onNextClickListener = new DialogClickListener(this, 1);
    }

    @Override
    public final View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without a parent, so layout attributes on the layout's root are not turned into
        // layout parameters.
        View inflate = layoutInflater.inflate(this.layoutId, (ViewGroup) null);
        ((ImageView) inflate.findViewById(R.id.iv_close)).setOnClickListener(this.onCloseClickListener);
        ((TextView) inflate.findViewById(R.id.btn_skip)).setOnClickListener(this.onSkipClickListener);
        ((TextView) inflate.findViewById(R.id.btn_next)).setOnClickListener(this.onNextClickListener);
        setCancelable(true);
        return inflate;
    }
}
