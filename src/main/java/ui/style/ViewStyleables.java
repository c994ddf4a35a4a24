/*
 * Keeps two fixed integer id arrays, of two and seven entries, in a set order.
 */
package ui.style;

/**
 * Styleable attribute ids.
 */
public abstract class ViewStyleables {

	public static final int[] styleableAttrs1 = {
			2130969240,
			2130969682
	};

	public static final int[] styleableAttrs2 = {
			16842931,
			2130969255,
			2130969256,
			2130969257,
			2130969306,
			2130969316,
			2130969317
	};

}
