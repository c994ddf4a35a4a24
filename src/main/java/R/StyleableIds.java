/*
 * Holds one styleable attribute id in a shared constant array.
 */
package R;

public abstract class StyleableIds {
    public static final int[] STYLEABLE_IDS = {2130969016};
}
