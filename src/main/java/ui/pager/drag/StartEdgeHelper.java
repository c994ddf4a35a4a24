/*
 * Mirrors EndEdgeHelper for the opposite edge. The scroll setup in a and b is the same, while c
 * keeps positions between -b.getWidth() and 0, and d requires a velocity above the width minus the
 * trigger.
 */
package ui.pager.drag;

import android.view.View;
import android.widget.OverScroller;


public final class StartEdgeHelper extends EdgeDragHelper {

	public StartEdgeHelper (int viewMask, View target) {
		super(viewMask, target);
	}


	@Override
	public final void a(OverScroller scroller, int startX, int dx) {
		scroller.startScroll(-Math.abs(startX), 0, Math.abs(startX), 0, dx);
	}

	@Override
	public final void b(OverScroller scroller, int startX, int dx) {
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
		// Any non-negative position becomes 0, and lower ones are floored at minus the width. With
		// width 1080, 50 becomes 0, -200 stays, and -1500 becomes -1080.
		if (position >= 0) rec.position = 0;
		if (rec.position <= -b.getWidth()) {
			rec.position = -b.getWidth();
		}

		return rec;
	}


	@Override
	public final boolean d(int trigger, float velocity) {

		// Mirror of EndEdgeHelper: trigger 500 and width 1080 require a velocity above 580.
		return velocity > b.getWidth() - trigger;
	}


}
