package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import java.time.Duration;
import app.fields.map.MeasureMapController;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StandIns;

/** J2-J4: GPS recording, a point added at the user's position, the map-type choice. */
@RunWith(RobolectricTestRunner.class)
public class FieldLocationTest {

    @Before public void startStandIns() { StandIns.start(); }

    @After public void stopStandIns() {
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    private FieldMeasureActivity activity;

    private MeasureMapController open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class)
                .putExtra(FieldMeasureActivity.EXTRA_KADASTR_STATE, FieldMeasureActivity.KADASTR_OFF)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity = Robolectric.buildActivity(FieldMeasureActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.getBinding().measureMapController;
    }

    private void select(MeasureMapController c, int id) {
        View v = new View(activity);
        v.setId(id);
        c.onMapTypeSelected(v);
    }

    @Test public void mapStyleButtonsSetTheirTypes() {
        MeasureMapController c = open();
        select(c, R.id.map_style_hybrid);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, c.map.getMapType());
        select(c, R.id.map_style_standard);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, c.map.getMapType());
        select(c, R.id.map_style_satellite);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, c.map.getMapType());
        select(c, R.id.map_style_terrain);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, c.map.getMapType());
    }

    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(3);
        l.setTime(SystemClock.currentGnssTimeClock().millis()); // the looper clock: updates are 2 s apart
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    @Test public void addPointAtUserPositionSkipsWithinFiveMetres() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MeasureMapController c = open();
        c.startEditing();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix(50, 30));
        shadowOf(getMainLooper()).idle();
        c.onLocationButtonClick(new View(activity));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, c.polygonOptions.getPoints().size());
        LatLng p = c.polygonOptions.getPoints().get(0);
        assertEquals(50, p.latitude, 1e-6);
        assertEquals(30, p.longitude, 1e-6);

        shadowOf(lm).simulateLocation(fix(50 + 2 / 111_195.0, 30)); // 2 m north
        shadowOf(getMainLooper()).idle();
        c.onLocationButtonClick(new View(activity));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, c.polygonOptions.getPoints().size());
    }

    @Test public void gpsRecordingTurnsTheTrackIntoThePolygon() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MeasureMapController c = open();
        c.startEditing();
        c.preferences.putInt(10, "min_accuracy_gps_for_record");
        // Robolectric does not create bound services: hand the app's location service binder to bindService
        SoftFarmLocationService service = Robolectric.buildService(SoftFarmLocationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SoftFarmLocationService.class), service.onBind(null));
        c.getEditStateInt().set(2); // the recording-ready state of the mode button (nothing in the tree sets it)
        View modeButton = new View(activity);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        c.onModeButtonClick(modeButton); // start
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, c.getEditStateInt().get());
        double step = 10 / 111_195.0; // 10 m north per fix
        for (int i = 0; i < 5; i++) {
            shadowOf(lm).simulateLocation(fix(50 + i * step, 30));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(5, c.trackPoints.size());
        c.onModeButtonClick(modeButton); // stop
        shadowOf(getMainLooper()).idle();
        assertEquals(2, c.getEditStateInt().get());
        assertEquals(5, c.polygonOptions.getPoints().size());
        assertEquals(50 + 4 * step, c.polygonOptions.getPoints().get(4).latitude, 1e-6);
        assertEquals(30, c.polygonOptions.getPoints().get(4).longitude, 1e-6);
    }
}
