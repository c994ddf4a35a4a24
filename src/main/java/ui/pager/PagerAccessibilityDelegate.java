/*
 * Describes a ViewPager to accessibility services and turns their scroll actions into page
 * changes. Events and node info carry the ViewPager class name and whether the adapter has more
 * than one page. Node info offers forward and backward actions by the same canScrollHorizontally
 * checks that performAccessibilityAction applies, so the actions offered match the ones handled.
 */
package ui.pager;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

public final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {

	public final ViewPager pager;

	public PagerAccessibilityDelegate (final ViewPager pager) {
		super();
		this.pager = pager;
	}

	@Override
	public final void onInitializeAccessibilityEvent (View host, AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(ViewPager.class.getName());
		// Scrollable only when the adapter is set and its count exceeds 1. With zero or one page it is
		// not scrollable.
		event.setScrollable(pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
		// Scroll details are filled in only for scroll events when an adapter is set. Other events
		// carry just the class name and the scrollable flag.
		if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
				&& pager.getAdapter() != null) {
			event.setItemCount(pager.getAdapter().getCount());
			// From and to are both the current item, which describes a single item.
			event.setFromIndex(pager.getCurrentItem());
			event.setToIndex(pager.getCurrentItem());
		}
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo (View host, AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(ViewPager.class.getName());
		info.setScrollable(pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
		if (pager.canScrollHorizontally(1)) {
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		}
		if (pager.canScrollHorizontally(-1)) {
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
		}
	}

	@Override
	public final boolean performAccessibilityAction (View host, int action, Bundle args) {
		// The base delegate gets the first chance at every action, and the scroll actions are
		// handled here only when it declines.
		if (super.performAccessibilityAction(host, action, args)) {
			return true;
		}
		final ViewPager pager = this.pager;
		switch (action) {
			case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
				if (pager.canScrollHorizontally(1)) {
					// Moves one page forward, for example from item 2 to item 3, when content
					// further to the right can be shown.
					pager.setCurrentItem(pager.getCurrentItem() + 1);
					return true;
				}
			}
				// Reached when the pager cannot scroll forward, so the action is reported as
				// unhandled.
				return false;
			case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
				if (pager.canScrollHorizontally(-1)) {
					pager.setCurrentItem(pager.getCurrentItem() - 1);
					return true;
				}
			}
				return false;
		}
		return false;
	}
}
