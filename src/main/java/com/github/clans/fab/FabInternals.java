package com.github.clans.fab;

import android.view.View;

/** FloatingActionButton's package-private click listener, for the label-click body R8 merged into app.cadastre.map.ClickActionHandler. */
public final class FabInternals {
    private FabInternals() {
    }

    public static View.OnClickListener getOnClickListener(FloatingActionButton button) {
        return button.getOnClickListener();
    }
}
