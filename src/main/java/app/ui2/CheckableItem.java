/*
 * Mutable model of one checkbox row; its callback defaults to a no-op.
 */
package app.ui2;

import kotlin.jvm.internal.Lambda;

public final class CheckableItem {
    public boolean checked;
    public boolean locked;
    public String text = "";
    public Lambda onCheckedChange = UnitCallback.INSTANCE;
}
