/*
 * Switches nested scrolling between the layers lists and the offline-map lists of the bottom sheet
 * when the pager selects a page. Page 1 enables it for both layers views and disables it for both
 * offline-map views, and page 2 does the reverse. Any other page leaves every flag as it was.
 * Scroll-state and scroll-offset events are ignored.
 */
package app.lorlavan;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import ui.pager.PageChangeListener;

public final class MeasurePageChangeListener implements PageChangeListener {
    public final FieldMeasureActivity activity;

    public MeasurePageChangeListener(FieldMeasureActivity torvaVioActivity) {
        this.activity = torvaVioActivity;
    }

    @Override  // ui.pager.PageChangeListener
    public final void onPageScrollStateChanged(int p0) {
    }

    @Override  // ui.pager.PageChangeListener
    public final void onPageScrolled(int p0, float p1, int p2) {
    }

    @Override  // ui.pager.PageChangeListener
    public final void onPageSelected(int p0) {
        FieldMeasureActivity pref = this.activity;
        // Page 0 and any unknown index return without changes, so the flags set by the last
        // selection of page 1 or 2 remain in effect.
        if (p0 != 1) {
            if (p0 != 2) {
                return;
            }
            pref.getBottomSheetMenuItemLayers().layersMain.setNestedScrollingEnabled(false);
            pref.getBottomSheetMenuItemLayers().layersSub.setNestedScrollingEnabled(false);
            pref.getBottomSheetMenuItemOfflineMap().offlineMain.setNestedScrollingEnabled(true);
            pref.getBottomSheetMenuItemOfflineMap().offlineSub.setNestedScrollingEnabled(true);
            return;
        }
        pref.getBottomSheetMenuItemLayers().layersMain.setNestedScrollingEnabled(true);
        pref.getBottomSheetMenuItemLayers().layersSub.setNestedScrollingEnabled(true);
        pref.getBottomSheetMenuItemOfflineMap().offlineMain.setNestedScrollingEnabled(false);
        pref.getBottomSheetMenuItemOfflineMap().offlineSub.setNestedScrollingEnabled(false);
    }
}
