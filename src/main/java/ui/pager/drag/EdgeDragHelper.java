package ui.pager.drag;

import android.view.View;
import android.widget.OverScroller;

// Base of the edge-drag helpers (R8 had relocated it as androidx.emoji2.text.g_2): mask, target view, one shared DragState.
public abstract class EdgeDragHelper {

	/**
	 * Edge mask given at construction.
	 */
	public final int a;

	/**
	 * Target view. Its width bounds the drag.
	 */
	public final View b;

	/**
	 * The one record that c(position, velocity) fills and returns.
	 */
	public final DragState c = new DragState();

	public EdgeDragHelper (int viewMask, View target) {
		this.a = viewMask;
		this.b = target;
	}

	/**
	 * Scrolls from startX back to the edge over duration ms.
	 */
	public abstract void a(OverScroller scroller, int startX, int duration);

	/**
	 * Scrolls from startX on to the far side over duration ms.
	 */
	public abstract void b(OverScroller scroller, int startX, int duration);

	public abstract DragState c(int position, int velocity);

	/**
	 * Whether a fling with this velocity settles the drag, given the trigger distance.
	 */
	public abstract boolean d(int trigger, float velocity);
}
