/*
 * Moves the map camera to fixed bounds with a 50-pixel edge padding and marks the controller as
 * already fitted. Variant 0 does the move directly; any other variant only wraps a variant-0 copy
 * of itself and hands it to AppUtils.runOnMainThread.
 */
package torvavio.map;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.map.AppUtils;

// 0: animate the camera to the bounds, other: do that on the main thread
public final class FitBoundsAction extends Lambda implements Function0 {
    public final int variant;
    public final MapController mapController;
    public final LatLngBounds bounds;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MapController controller = this.mapController;
                // Both flags are set before the map check, so even a throw for a missing map
                // leaves later unforced fitCamera calls skipping.
                controller.boundsFitted = true;
                controller.boundsFittedOnce = true;
                // The 50 is padding in pixels between the bounds and the edges of the map view.
                CameraUpdate newLatLngBounds = CameraUpdateFactory.newLatLngBounds(this.bounds, 50);
                Intrinsics.checkNotNullExpressionValue(newLatLngBounds, "newLatLngBounds(bounds, 50)");
                GoogleMap googleMap = controller.map;
                if (googleMap != null) {
                    googleMap.animateCamera(newLatLngBounds);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            default:
                MapController mainThreadController = this.mapController;
                // The copy gets the same controller and bounds, so it does exactly the variant-0
                // work.
                AppUtils.runOnMainThread(mainThreadController, new FitBoundsAction(mainThreadController, this.bounds, 0));
                return Unit.INSTANCE;
        }
    }

    public FitBoundsAction(MapController mapController, LatLngBounds latLngBounds, int i) {
        super(0);
        this.variant = i;
        this.mapController = mapController;
        this.bounds = latLngBounds;
    }
}
