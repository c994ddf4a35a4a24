/*
 * Static helpers that forward to Room's CursorUtil column lookup and to ViewBindings' child-view
 * lookup.
 */
package support;

import android.database.Cursor;
import android.view.View;

import androidx.room.util.CursorUtil;
import androidx.viewbinding.ViewBindings;

/** Helpers of the generated Room DAOs and view bindings. */
public final class SupportUtils {
    private SupportUtils() {}

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * The id comes first here, but the call passes the root view first, as ViewBindings expects.
     */
    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
