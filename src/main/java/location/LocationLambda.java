package location;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * LocationHelper's small jobs: kind 1 builds the GNSS status callback, 2 the GpsStatus listener (before
 * Android N), 3 shows the measure dialog on the main thread, 4 starts continuous updates once permission
 * is granted.
 */
public final class LocationLambda implements Function0 {
    public final LocationHelper helper;
    public final int kind;

    public LocationLambda(LocationHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new GnssStatus.Callback() {
                    };
                }
                return null;
            case 2:
                return (GpsStatus.Listener) event -> {
                };
            case 3:
                helper.showMeasureDialog(true);
                return Unit.INSTANCE;
            default:
                helper.connectClient();
                helper.startLocationUpdates(false, 500L);
                return Unit.INSTANCE;
        }
    }
}
