package ui.pager.drag;

/**
 * Edge helpers fill one shared instance and return it. Read it before the next call overwrites it.
 */
public final class DragState {

	public int velocity;

	/**
	 * Current position of this drag record
	 */
	public int position;

	/**
	 * Set when the position is zero
	 */
	public boolean atStart;

}
