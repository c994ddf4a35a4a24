package androidx.drawerlayout.widget;

import android.view.View;

/** DrawerLayout's package-private findDrawerWithGravity and gravityToString, for the drawer-toggle body R8 merged into app.cadastre.map.ClickActionHandler. */
public final class DrawerInternals {
    private DrawerInternals() {
    }

    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    public static String gravityToString(int gravity) {
        return DrawerLayout.gravityToString(gravity);
    }
}
