package app.ui2;

import J2.j_2;

public final class CheckableItem {
    public boolean checked;
    public boolean locked;
    public String text = "";
    /**
     * The default ignores changes, so onCheckedChange starts non-null.
     */
    public j_2 onCheckedChange = UnitCallback.INSTANCE;
}
