/*
 * Holds one fixed table of three integer ids, in a set order.
 */
package ui.pager.drag;

public abstract class DragStyleables {

	public static final int[] scrollStyleables = {
			2130968934,
			2130969324,
			2130969596};
}
