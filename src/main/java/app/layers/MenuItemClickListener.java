package app.layers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

/** An item of the DRRP reference popup: shows the dialog that the builder holds. */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AlertDialog.Builder dialogBuilder;

    public MenuItemClickListener(AlertDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        dialogBuilder.show();
        return true;
    }
}
