/*
 * An edge drag variant whose positions run from 0 up to b.getWidth(). c clamps into that range and
 * marks atStart for a raw position of 0, and d compares the velocity with trigger minus the width.
 */
package ui.pager.drag;

import android.view.View;
import android.widget.OverScroller;


public final class EndEdgeHelper extends EdgeDragHelper {

	public EndEdgeHelper (int viewMask, View target) {
		super(viewMask, target);
	}


	@Override
	public final void a(OverScroller scroller, int startX, int dx) {
		// Scrolls from -|startX| back to 0, using dx as the duration; for example, startX 300
		// starts at -300.
		scroller.startScroll(-Math.abs(startX), 0, Math.abs(startX), 0, dx);
	}

	@Override
	public final void b(OverScroller scroller, int startX, int dx) {
		// Runs from |startX| up to b.getWidth(); with width 1080 and startX 300 it moves 780.
		scroller.startScroll(Math.abs(startX), 0,
				b.getWidth() - Math.abs(startX), 0, dx);
	}

	@Override
	public final DragState c(int position, int velocity) {
		DragState rec = c;
		rec.position = position;
		rec.velocity = velocity;

		rec.atStart = false;
		if (position == 0) {
			rec.atStart = true;
		}
		if (position < 0) {
			rec.position = 0;
		}

		if (rec.position > b.getWidth()) {
			rec.position = b.getWidth();
		}

		return rec;
	}

	@Override
	public final boolean d(int trigger, float velocity) {
		return velocity < trigger - b.getWidth();
	}


}
