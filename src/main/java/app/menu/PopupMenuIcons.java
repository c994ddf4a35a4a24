package app.menu;

import android.os.Build;
import android.widget.PopupMenu;

/** Shows the icons of a popup menu's items (the platform hides them by default). */
public final class PopupMenuIcons {
    private PopupMenuIcons() {
    }

    public static void forceShowIcon(PopupMenu popup) {
        if (Build.VERSION.SDK_INT >= 29) {
            popup.setForceShowIcon(true);
        }
    }
}
