/*
 * Responds to state changes of the measuring screen's bottom sheet and ignores slide events. When
 * the sheet is hidden, it resets the map info window, cancels the activity's pending runnable and
 * hides the polygon info panel. When the activity has partner items, collapsing limits the current
 * field name to two lines and hides a group of activity views, while expanding allows up to 99
 * lines and shows that group again.
 */
package app.lorlavan;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import app.cadastre.map.KadastrMapController;
import app.fields.map.MeasureMapController;

public final class MeasureSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final FieldMeasureActivity activity;
    public final RecyclerView recyclerView;

    public MeasureSheetStateCallback(FieldMeasureActivity torvaVioActivity, RecyclerView recyclerView) {
        super();
        this.activity = torvaVioActivity;
        this.recyclerView = recyclerView;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View p0, float p1) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View p0, int p1) {
        FieldMeasureActivity pref = this.activity;
        // State 5 is BottomSheetBehavior.STATE_HIDDEN. This handling runs whether or not
        // hasPartnerItems is set.
        if (p1 == 5) {
            MeasureMapController controller = pref.getBinding().measureController;
            if (controller != null) {
                KadastrMapController mapLayerHelper = controller.mapLayerHelper;
                if (mapLayerHelper != null) {
                    // This step is skipped when there is no measure controller or no cadastre
                    // layer helper.
                    mapLayerHelper.resetInfoWindow();
                }
            }
            // This call is reached even when the controller is null, so pending work is cancelled
            // without a map.
            pref.cancelPendingRunnable();
            ((ConstraintLayout) pref.findViewById(R.id.measure_polygon_info_layout)).setVisibility(View.GONE);
        }
        // Without partner items, collapsing and expanding change nothing here.
        if (pref.hasPartnerItems) {
            View recyclerView = this.recyclerView;
            // State 4 is STATE_COLLAPSED. findViewById returns null if the name view is absent,
            // and then only the group visibility changes.
            if (p1 == 4) {
                TextView view = (TextView) pref.findViewById(R.id.tv_current_field_name);
                if (view != null) {
                    view.setMaxLines(2);
                }
                FieldMeasureActivity.setSoftfarmViewsVisible(pref, false);
                if (recyclerView != null) {
                    if (recyclerView.getVisibility() == 0) {
                        int w = Resources.getSystem().getDisplayMetrics().widthPixels;
                        int h = Resources.getSystem().getDisplayMetrics().heightPixels;
                    }
                }
            }
            // State 3 is STATE_EXPANDED; a limit of 99 lines lets a long field name wrap almost
            // without limit.
            if (p1 == 3) {
                TextView view2 = (TextView) pref.findViewById(R.id.tv_current_field_name);
                if (view2 != null) {
                    view2.setMaxLines(99);
                }
                FieldMeasureActivity.setSoftfarmViewsVisible(pref, true);
                if (recyclerView != null) {
                    if (recyclerView.getVisibility() == 0) {
                        int w2 = Resources.getSystem().getDisplayMetrics().widthPixels;
                        int h2 = Resources.getSystem().getDisplayMetrics().heightPixels;
                    }
                }
            }
        }
    }
}
