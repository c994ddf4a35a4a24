/*
 * Shows a frameless dialog fragment with four map actions, each row calling one of four callbacks
 * through MenuItemClickListener and then dismissing, while a close image dismisses through
 * ClickActionHandler mode 1. The callbacks must be assigned before a row is tapped, or the
 * listener throws an uninitialized-property exception. onResume makes the window background
 * transparent and sets a fixed width from a dimension resource.
 */
package app.cadastre.map;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import app.lorlavan.TorvaVioMenuAction;

public final class MapActionsDialog extends DialogFragment {
    public final ClickActionHandler clickListener;
    /**
     * Set by the caller before showing; each is read only when its row is clicked.
     */
    public TorvaVioMenuAction coordinateCallback;
    public TorvaVioMenuAction favoriteCallback;
    public TorvaVioMenuAction navigationCallback;
    public TorvaVioMenuAction shareCallback;
    public final int layoutId;

    public MapActionsDialog() {
        this.layoutId = 2131492946;
        // Mode 1 of the shared handler simply dismisses this dialog.
        this.clickListener = new ClickActionHandler(this, 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_FRAME, 2131951625);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with a null parent, so the root's layout params from the XML are dropped; the
        // window size is set in onResume instead.
        View inflate = layoutInflater.inflate(this.layoutId, (ViewGroup) null);
        ((ImageView) inflate.findViewById(2131296745)).setOnClickListener(this.clickListener);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(2131296810);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(2131296811);
        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(2131296809);
        LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(2131296812);
        // Indices 0 to 3 map to favorite, navigation, coordinate and share in
        // MenuItemClickListener.
        linearLayout.setOnClickListener(new MenuItemClickListener(this, 0));
        linearLayout2.setOnClickListener(new MenuItemClickListener(this, 1));
        linearLayout3.setOnClickListener(new MenuItemClickListener(this, 2));
        linearLayout4.setOnClickListener(new MenuItemClickListener(this, 3));
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Color 0 is fully transparent, so the layout's own background shows instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        int dimension = (int) getResources().getDimension(2131165975);
        Dialog dialog2 = getDialog();
        Window window2 = dialog2 != null ? dialog2.getWindow() : null;
        if (window2 != null) {
            // -2 is WRAP_CONTENT for the height; the width is the dimension in pixels, truncated
            // by the int cast.
            window2.setLayout(dimension, -2);
        }
    }
}
