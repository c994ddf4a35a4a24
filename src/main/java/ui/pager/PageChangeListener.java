package ui.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager page-change callbacks (scrolled, selected, scroll state changed).
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
