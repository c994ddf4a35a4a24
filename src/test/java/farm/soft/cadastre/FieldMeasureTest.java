/*
 * Drives the field measuring screen under Robolectric the way a user does: buttons are clicked,
 * points are tapped on the map through its performClick, and the drawn outline, the markers and
 * the area and perimeter texts are read back. Each test starts from openScreen, which pins the
 * units to hectares and kilometres, grants location, builds the activity and zooms the camera onto
 * a 100 m square. closeScreen puts the stored units back and tears the screen down. Every helper
 * idles the main looper after acting, so posted work has run before anything is asserted.
 */
package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.SphericalUtil;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import settings.AppPreferences;
import stubs.StandIns;

/** "Draw a field", as a person does it: the screen's buttons, taps and drags on the map. */
@RunWith(RobolectricTestRunner.class)
public class FieldMeasureTest {
    // a 100 m square at 50° N, corners counter-clockwise from the south-west one
    private static final double D_LAT = 100 / 111_195.0, D_LON = D_LAT / Math.cos(Math.toRadians(50));
    /**
     * D_LAT is 100 / 111 195 ≈ 0.000899° and D_LON ≈ 0.000899 / cos 50° ≈ 0.001399°, so each side
     * is about 100 m and the square covers about 10 000 m², the 1.0 ha and 0.400 km the tests
     * expect.
     */
    private static final LatLng SW = new LatLng(50, 30), SE = new LatLng(50, 30 + D_LON),
            NE = new LatLng(50 + D_LAT, 30 + D_LON), NW = new LatLng(50 + D_LAT, 30);

    private AppPreferences prefs;
    /**
     * The unit ids found before the test, written back in closeScreen.
     */
    private int areaUnit, distanceUnit;
    private ActivityController<FieldMeasureActivity> screen;
    private FieldMeasureActivity activity;
    private GoogleMap map;

    @Before public void openScreen() {
        StandIns.start();
        prefs = AppPreferences.getInstance(); // one store for the whole run: the units are put back after
        areaUnit = prefs.getInt("pref_area_unit_id");
        distanceUnit = prefs.getInt("pref_distance_unit_id");
        prefs.putInt(0, "pref_area_unit_id"); // ha
        prefs.putInt(0, "pref_distance_unit_id"); // km
        // Granted before the activity is built, so the screen sees them from its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class);
        screen = Robolectric.buildActivity(FieldMeasureActivity.class, intent).setup();
        activity = screen.get();
        // Lets the screen's posted setup work run before the map is taken and moved.
        idle();
        map = GoogleMap.getLastInstance();
        // the person zooms in on the field: at 18 the mid-dots (50 m) lie ~130 px from the corners
        map.performCameraGesture(CameraUpdateFactory.newLatLngZoom(new LatLng(50 + D_LAT / 2, 30 + D_LON / 2), 18));
        idle();
    }

    @After public void closeScreen() {
        // The screen is destroyed first; then the stored units are restored so the next test finds
        // the store as it was.
        screen.pause().stop().destroy();
        prefs.putInt(areaUnit, "pref_area_unit_id");
        prefs.putInt(distanceUnit, "pref_distance_unit_id");
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /**
     * Runs every task queued on the main looper; the helpers below call it so assertions see
     * finished results.
     */
    private static void idle() { shadowOf(getMainLooper()).idle(); }

    private View view(int id) { return activity.findViewById(id); }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void tap(LatLng... points) {
        for (LatLng p : points) map.performClick(p);
        idle();
    }

    private String text(int id) { return ((TextView) view(id)).getText().toString(); }

    /** The number a text view shows before its unit. */
    private double shown(int id) { return Double.parseDouble(text(id).split(" ")[0].replace(',', '.')); }

    /**
     * Tolerances are 0.005 ha (50 m²) and 0.002 km (2 m); a text such as "0,341 km" is split at
     * its first space and the comma turned into a dot, giving 0.341.
     */
    private void assertTexts(double hectares, double kilometres) {
        assertTrue(text(R.id.area_value), text(R.id.area_value).endsWith(" ha"));
        assertEquals(hectares, shown(R.id.area_value), 0.005);
        assertTrue(text(R.id.perimeter_value), text(R.id.perimeter_value).endsWith(" km"));
        assertEquals(kilometres, shown(R.id.perimeter_value), 0.002);
    }

    /** The field outline as the map has it: a closed ring. */
    private List<LatLng> ring() {
        // Fails unless exactly one polygon is on the map, so a leftover or duplicated outline is
        // caught before the points are compared.
        assertEquals("one field outline", 1, map.getPolygons().size());
        return map.getPolygons().get(0).getPoints();
    }

    private void walkSquare() {
        click(R.id.fab_walk); // location granted: editing starts in polygon mode
        tap(SW, SE, NE, NW);
    }

    /**
     * Sends one touch of the given action at screen pixels to the map view; down time and event
     * time are both now, meta state is 0, and the event is recycled after dispatch.
     */
    private void touch(int action, Point at) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at.x, at.y, 0);
        view(R.id.map).dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    @Test public void walkThenFourTapsDrawAOneHectareSquare() {
        click(R.id.fab_walk);
        assertEquals("Measurement", text(R.id.toolbar_title));
        assertEquals("mode state 2: the save button shows", View.VISIBLE, view(R.id.fab_save).getVisibility());
        assertEquals(View.GONE, view(R.id.button_undo).getVisibility());

        tap(SW, SE, NE, NW);
        // The ring repeats the first corner at its end, so four taps give five points.
        assertEquals(Arrays.asList(SW, SE, NE, NW, SW), ring());
        // 100 m × 100 m = 10 000 m² = 1.0 ha, and 4 × 100 m = 0.400 km.
        assertTexts(1.0, 0.400);
        assertEquals(View.VISIBLE, view(R.id.button_undo).getVisibility());
    }

    @Test public void tapOnMidDotsInsertsVerticesOnTheirEdgesAndUndoTakesTheLastOut() {
        walkSquare();
        // Midpoints of the east and west edges, where the screen puts its mid-dots.
        LatLng east = new LatLng((NE.latitude + SE.latitude) / 2, (NE.longitude + SE.longitude) / 2);
        LatLng west = new LatLng((SW.latitude + NW.latitude) / 2, (SW.longitude + NW.longitude) / 2);
        assertTrue("a mid-dot on the east edge", map.getMarkers().stream().anyMatch(m -> m.getPosition().equals(east)));

        tap(east);
        // The tap on the east mid-dot inserts the point between SE and NE instead of appending it.
        assertEquals(Arrays.asList(SW, SE, east, NE, NW, SW), ring());
        tap(west); // the closing edge NW-SW
        assertEquals(Arrays.asList(SW, SE, east, NE, NW, west, SW), ring());
        assertTexts(1.0, 0.400); // points on the edges change neither

        // Undo removes the point added last, here west, not the last one in ring order.
        click(R.id.button_undo);
        assertEquals(Arrays.asList(SW, SE, east, NE, NW, SW), ring());
    }

    @Test public void undoTakesOutTheLastPointsAndTheTextsFollow() {
        walkSquare();
        click(R.id.button_undo);
        // One undo drops NW, the last tap, leaving a triangle closed back to SW.
        assertEquals(Arrays.asList(SW, SE, NE, SW), ring());
        assertTexts(0.5, 0.341); // a right triangle: 100 + 100 + 141.4 m

        click(R.id.button_undo);
        click(R.id.button_undo);
        click(R.id.button_undo);
        // After four undos every tapped corner is gone, so no polygon remains.
        assertTrue("no outline left", map.getPolygons().isEmpty());
        assertTexts(0, 0);
        assertEquals("nothing left to undo", View.GONE, view(R.id.button_undo).getVisibility());
    }

    @Test public void draggingASelectedCornerMovesItAndUndoPutsItBack() {
        walkSquare();
        tap(NE); // selects the corner: it gets the edit mark below it
        Point corner = map.getProjection().toScreenLocation(NE);
        LatLng north = new LatLng(NE.latitude + D_LAT / 2, NE.longitude); // 50 m further north
        Point target = map.getProjection().toScreenLocation(north);
        // the finger holds the mark 20 px below the corner and moves it 50 m north
        touch(MotionEvent.ACTION_DOWN, new Point(corner.x, corner.y + 20));
        touch(MotionEvent.ACTION_MOVE, new Point(target.x, target.y + 20));
        touch(MotionEvent.ACTION_UP, new Point(target.x, target.y + 20));

        List<LatLng> ring = ring();
        assertEquals(5, ring.size());
        assertEquals(Arrays.asList(SW, SE), ring.subList(0, 2));
        // Screen pixels round the drop position, so the moved corner is checked to within 1 m of
        // north rather than for equality.
        assertTrue("moved to " + ring.get(2), SphericalUtil.computeDistanceBetween(north, ring.get(2)) < 1);
        assertEquals(NW, ring.get(3));
        // The east side grows to 150 m and the north side to √(100² + 50²) ≈ 111.8 m; the area is
        // (100 + 150) / 2 × 100 = 12 500 m² = 1.25 ha.
        assertTexts(1.25, 0.462); // 100 + 150 + 111.8 + 100 m

        click(R.id.button_undo);
        // Undo puts the corner back exactly on NE, so the whole drag counts as one undoable step.
        assertEquals(Arrays.asList(SW, SE, NE, NW, SW), ring());
        assertTexts(1.0, 0.400);
    }

    @Test public void lineModeDrawsAnOpenLineAndShowsItsLength() {
        click(R.id.fab_line);
        assertEquals("Measurement", text(R.id.toolbar_title));
        tap(SW, SE);
        assertTrue("no polygon in line mode", map.getPolygons().isEmpty());
        // Two points enclose no area, and their 100 m length shows as the perimeter, 0.100 km.
        assertTexts(0, 0.100);

        tap(NE);
        // Other polylines can be on the map, so the drawn line is picked as the one with three
        // points.
        Polyline line = map.getPolylines().stream().filter(l -> l.getPoints().size() == 3).findFirst().orElse(null);
        assertNotNull("the drawn line", line);
        assertEquals(Arrays.asList(SW, SE, NE), line.getPoints());
        assertTrue(text(R.id.perimeter_value), text(R.id.perimeter_value).endsWith(" km"));
        assertEquals("the open path, without a closing side", 0.200, shown(R.id.perimeter_value), 0.002);
        // A non-null pattern marks the dashed preview that joins the last point back to the first.
        assertTrue("a dashed closing preview", map.getPolylines().stream()
                .anyMatch(l -> l.getPattern() != null && l.getPoints().equals(Arrays.asList(SW, NE))));
    }

    @Test public void saveEndsEditingAndClearsTheDraft() {
        walkSquare();
        click(R.id.fab_save);
        // The name dialog is found by its fragment tag while the draft is already cleared from the
        // map.
        assertNotNull("the name dialog is up", activity.getSupportFragmentManager().findFragmentByTag("NEW_FIELD_NAME"));
        assertTrue("the outline is gone", map.getPolygons().isEmpty());
        assertTrue("its markers too", map.getMarkers().stream().noneMatch(m -> m.getPosition().equals(NE)));
        assertTexts(0, 0);
        // The title going back to the map title shows that editing mode ended.
        assertEquals("editing is over", "Cadastral map", text(R.id.toolbar_title));
        assertEquals(View.GONE, view(R.id.fab_save).getVisibility());
    }
}
