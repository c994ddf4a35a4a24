/*
 * Abstract page source for a ViewPager. Subclasses give the page count, create and destroy the
 * object for each position, and say which view belongs to which object. The remaining hooks do
 * nothing by default.
 */
package ui.pager;

import android.database.DataSetObservable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewPager container, int position);

    public abstract void destroyItem(ViewPager container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void setPrimaryItem(Object object) {}

    public void beginUpdate() {}

    public CharSequence getPageTitle(int position) { return null; }

    public final void notifyDataSetChanged() {
        synchronized (this) {
        }

    }

    public void onAttachedToPager(ViewPager p) {}

}
