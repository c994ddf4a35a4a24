/*
 * Supplies three fixed pages to a ViewPager: the map menu, the layers menu and the offline-map
 * menu. Each page is the root view of a binding owned by the activity. Pages are not inflated
 * here: instantiateItem adds the existing root view to the pager and returns it as the page key,
 * and isViewFromObject matches a view to its key by equality. Page titles come from three string
 * resources chosen by position.
 */
package app.lorlavan;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import ui.pager.BasePagerAdapter;

public final class MeasurePagerAdapter extends BasePagerAdapter {
    public final FieldMeasureActivity activity;

    public MeasurePagerAdapter(FieldMeasureActivity torvaVioActivity) {
        super();
        this.activity = torvaVioActivity;
    }

    @Override  // ui.pager.BasePagerAdapter
    public final void destroyItem(ViewPager p0, Object p1) {
        try {
            // The page key is the root view itself, so it can be removed directly, and any failure
            // during removal is swallowed.
            p0.removeView((View) p1);
        }
        catch(Exception e) {
            // removal failures are ignored
        }
    }

    @Override  // ui.pager.BasePagerAdapter
    public final int getCount() {
        // This count must match positions 0 to 2, which getPageTitle and instantiateItem handle.
        return 3;
    }

    @Override  // ui.pager.BasePagerAdapter
    public final CharSequence getPageTitle(int p0) {
        Context i = this.activity;
        if(p0 == 0) {
            return i.getString(2131886447);
        }
        if(p0 == 1) {
            return i.getString(2131886422);
        }
        if(p0 != 2) {
            // Positions outside 0 to 2 have no title.
            return null;
        }
        return i.getString(2131886575);
    }

    @Override  // ui.pager.BasePagerAdapter
    public final Object instantiateItem(ViewPager p0, int p1) {
        FieldMeasureActivity pref = this.activity;
        if(p1 == 0) {
            p0.addView(pref.getBottomSheetItemMenuMap().root);
            View viewItem = pref.getBottomSheetItemMenuMap().root;
            return viewItem;
        }
        if(p1 == 1) {
            p0.addView(pref.getBottomSheetMenuItemLayers().root);
            View viewItem2 = pref.getBottomSheetMenuItemLayers().root;
            return viewItem2;
        }
        // For any other position, the map menu root is returned without being added to the pager.
        if(p1 != 2) {
            View viewItem3 = pref.getBottomSheetItemMenuMap().root;
            return viewItem3;
        }
        p0.addView(pref.getBottomSheetMenuItemOfflineMap().root);
        View viewItem4 = pref.getBottomSheetMenuItemOfflineMap().root;
        return viewItem4;
    }

    @Override  // ui.pager.BasePagerAdapter
    public final boolean isViewFromObject(View p0, Object p1) {
        // This equality works because instantiateItem returns the root view itself as the key.
        return p0.equals(p1);
    }
}
