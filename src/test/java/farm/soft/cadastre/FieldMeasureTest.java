package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.fields.map.MeasureMapController;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prefs.BillingState;
import stubs.StandIns;

/** J1: taps on the map in measure mode draw the field polygon with its live area. */
@RunWith(RobolectricTestRunner.class)
public class FieldMeasureTest {

    @Before public void startStandIns() { StandIns.start(); }

    @After public void stopStandIns() {
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    @Test public void fourTapsDrawAHectareSquare() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class)
                .putExtra(FieldMeasureActivity.EXTRA_KADASTR_STATE, FieldMeasureActivity.KADASTR_OFF)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        FieldMeasureActivity activity = Robolectric.buildActivity(FieldMeasureActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        MeasureMapController controller = activity.getBinding().measureMapController;
        assertNotNull("getMapAsync created the controller", controller);
        controller.startEditing(); // the measure button: the map taps now add vertices

        // ~100 m square at 50° N: 0.0009 deg of latitude, 0.0009/cos(50°) deg of longitude
        double dLat = 100 / 111_195.0, dLon = dLat / Math.cos(Math.toRadians(50));
        GoogleMap map = controller.map;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50 + dLat / 2, 30 + dLon / 2), 17)); // taps land apart
        map.performClick(new LatLng(50, 30));
        map.performClick(new LatLng(50, 30 + dLon));
        map.performClick(new LatLng(50 + dLat, 30 + dLon));
        map.performClick(new LatLng(50 + dLat, 30));
        shadowOf(getMainLooper()).idle();

        assertEquals(1, map.getPolygons().size());
        assertEquals("4 corners and the closing one", 5, map.getPolygons().get(0).getPoints().size());
        double ha = Double.parseDouble(controller.getAreaText().replace(',', '.'));
        assertEquals(1.0, ha, 0.02);
        double shown = Double.parseDouble(controller.getAreaUnitText().split(" ")[0].replace(',', '.'));
        double expected = BillingState.getPreferences().getInt("pref_area_unit_id") == 1 ? 10_000 : 1;
        assertEquals(expected, shown, expected * 0.02);
    }
}
