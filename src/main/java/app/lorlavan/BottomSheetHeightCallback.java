/*
 * Resizes the layers and offline-map panels of the measuring screen's bottom sheet each time the
 * sheet settles into a new state, and ignores dragging. On collapse, phones get fixed heights
 * scaled by screen density, while tablets get the full screen height. On expansion both panels
 * match their parent. After any state change the affected views are asked to lay out again,
 * because changing LayoutParams.height does not remeasure a view by itself.
 */
package app.lorlavan;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

public final class BottomSheetHeightCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final FieldMeasureActivity activity;

    public BottomSheetHeightCallback(FieldMeasureActivity torvaVioActivity) {
        super();
        this.activity = torvaVioActivity;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View p0, float p1) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View p0, int p1) {
        FieldMeasureActivity pref = this.activity;
        float f = pref.getResources().getDisplayMetrics().density;
        // These params objects are changed in place, so the new heights take effect on the layout
        // pass requested at the end.
        ViewGroup.LayoutParams layerMainLp = pref.getBottomSheetMenuItemLayers().layersMain.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = pref.getBottomSheetMenuItemOfflineMap().offlineSub.getLayoutParams();
        pref.getBottomSheetMenuItemLayers().layersSub.getLayoutParams();
        // State 4 is BottomSheetBehavior.STATE_COLLAPSED.
        if (p1 == 4) {
            // A boolean resource chooses between phone sizing and tablet sizing.
            boolean isTablet = pref.getResources().getBoolean(2131034118);
            int i = 230;
            if (!isTablet) {
                int i2 = 280;
                // Density is multiplied before truncating to int. At density 2.75 the phone layers
                // height is 280 × 2.75 = 770 px.
                layerMainLp.height = (int) (i2 * f);
                // The offline-map panel gets 230 dp converted to pixels and truncated, so at
                // density 2.75 it is 632 px (632.5 truncated).
                layoutParams.height = (int) (f * i);
            } else {
                // On tablets both panels take the raw screen height in pixels from the system
                // resources rather than a dp-based value.
                layerMainLp.height = Resources.getSystem().getDisplayMetrics().heightPixels;
                layoutParams.height = Resources.getSystem().getDisplayMetrics().heightPixels;
            }
        }
        // State 3 is STATE_EXPANDED, and -1 is ViewGroup.LayoutParams.MATCH_PARENT. In any other
        // state the heights are left unchanged, but the layout requests below still run.
        if (p1 == 3) {
            layerMainLp.height = -1;
            layoutParams.height = -1;
        }
        pref.getBottomSheetMenuItemLayers().layersSub.requestLayout();
        pref.getBottomSheetMenuItemLayers().layersMain.requestLayout();
        pref.getBottomSheetMenuItemOfflineMap().offlineSub.requestLayout();
    }
}
