/*
 * Checks the save round trip of a drawn field under Robolectric: a square is drawn through the
 * screen's map controller, saved through the save action and the name dialog, and read back from
 * the fields database. A second screen instance must load and draw the saved field by itself, the
 * saved-fields list must hand it back to the editor, and a second save after an edit must update
 * the same stored field instead of adding one. Database work finishes off the main thread, so the
 * test waits with await until rows appear, and stopStandIns closes the databases after the test.
 */
package farm.soft.cadastre;

import static farm.soft.cadastre.Screens.await;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import app.fields.map.MeasureMapController;
import app.fields.ui.NewFieldNameDialog;
import app.ui.binding.ActionClickListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.tabslist.TabListActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubs.StandIns;

/** A drawn field saved with a name goes to the fields database, is drawn again after recreation, and reopens from the saved list. */
@RunWith(RobolectricTestRunner.class)
public class FieldSaveTest {

    @Before public void startStandIns() { StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
    }

    @After public void stopStandIns() {
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /**
     * Builds and sets up a fresh measuring screen and idles the looper so its start-up work has
     * run; called once for the screen that draws and once for the screen that must reload the
     * field.
     */
    private static FieldMeasureActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        FieldMeasureActivity activity = Robolectric.buildActivity(FieldMeasureActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }


    /**
     * Returns the first polygon with at least the given number of points, or null if none; with 4
     * it matches the saved 5-point ring and passes over any polygon of three points or fewer.
     */
    private static Polygon fieldPolygon(GoogleMap map, int points) {
        for (Polygon p : map.getPolygons()) if (p.getPoints().size() >= points) return p;
        return null;
    }

    @Test public void savedFieldIsStoredAndDrawnAgain() throws Exception {
        FieldMeasureActivity activity = open();
        MeasureMapController controller = activity.getBinding().measureMapController;
        // Editing is started on the controller directly instead of through a button, so the map
        // clicks below add corners.
        controller.startEditing();
        // The same 100 m square at 50° N as in the measuring tests: dLat ≈ 0.000899°, dLon ≈
        // 0.001399°.
        double dLat = 100 / 111_195.0, dLon = dLat / Math.cos(Math.toRadians(50));
        GoogleMap map = controller.map;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50 + dLat / 2, 30 + dLon / 2), 17));
        map.performClick(new LatLng(50, 30));
        map.performClick(new LatLng(50, 30 + dLon));
        map.performClick(new LatLng(50 + dLat, 30 + dLon));
        map.performClick(new LatLng(50 + dLat, 30));
        shadowOf(getMainLooper()).idle();
        // The controller closes the ring by repeating the first corner.
        assertEquals("4 corners and the closing one", 5, map.getPolygons().get(0).getPoints().size());

        // the save button (ActionClickListener 5), then the name dialog's save button
        ActionClickListener save = new ActionClickListener(5);
        // The listener acts on the presenter it is given, here the first screen's controller.
        save.presenter = controller;
        save.onClick(null);
        shadowOf(getMainLooper()).idle();
        // The dialog is found by the tag the save action gives it; its name is typed before its
        // save button is clicked.
        NewFieldNameDialog dialog = (NewFieldNameDialog) activity.getSupportFragmentManager().findFragmentByTag("NEW_FIELD_NAME");
        assertNotNull("the name dialog is shown", dialog);
        dialog.binding.nameInput.setText("North field");
        ((ViewGroup) ((ViewGroup) dialog.binding.root).getChildAt(1)).getChildAt(1).performClick();

        FieldsDao dao = DataBaseKeeper.getFieldsDatabase().fieldsDao();
        // The row and then its points are waited for, since the save completes on another thread.
        await("the field row is saved", () -> dao.getListAllSavedFields().size() == 1);
        TorvaVioData saved = dao.getListAllSavedFields().get(0);
        assertEquals("North field", saved.getTitle());
        // The points are stored under the row's id: five, the closing corner included.
        await("its points are saved", () -> dao.getPointsForField(saved.getUId()).size() == 5);

        // a new screen loads the saved fields by itself
        FieldMeasureActivity again = open();
        GoogleMap map2 = again.getBinding().measureMapController.map;
        // The new screen draws the field only when its own load is done, so the polygon is waited
        // for.
        await("the saved field is drawn again", () -> fieldPolygon(map2, 4) != null);
        Polygon field = fieldPolygon(map2, 4);
        assertEquals("drawn in the saved-field colour (LoadFieldsAction)",
                ContextCompat.getColor(again, 2131099771), field.getStrokeColor());
        List<LatLng> drawn = field.getPoints();
        assertEquals(5, drawn.size());
        // contains is used because only the presence of both corners is checked, not the order of
        // the reloaded ring.
        assertTrue(drawn.contains(new LatLng(50 + dLat, 30 + dLon)));
        assertTrue(drawn.contains(new LatLng(50, 30)));

        // reopening it: the drawer's saved-fields list, a click on the field, and it is back in the editor
        again.findViewById(R.id.menu_saved).performClick();
        // The menu item starts the list screen for a result; the test builds that screen itself
        // from the recorded intent.
        ShadowActivity.IntentForResult list = shadowOf(again).getNextStartedActivityForResult();
        Activity lists = Robolectric.buildActivity(TabListActivity.class, list.intent).setup().get();
        await("the saved list shows it", () -> byText(lists.getWindow().getDecorView(), "North field") != null);
        View row = byText(lists.getWindow().getDecorView(), "North field");
        while (!row.isClickable()) row = (View) row.getParent();
        // Clicking the row gives the list screen its result and finishes it.
        row.performClick();
        assertTrue(lists.isFinishing());
        // Robolectric does not deliver the result by itself, so the list screen's result code and
        // intent are passed back to the map screen by hand.
        shadowOf(again).receiveResult(list.intent, shadowOf(lists).getResultCode(), shadowOf(lists).getResultIntent());
        shadowOf(getMainLooper()).idle();
        // A 100 m square shown as 1.0000 ha confirms the reopened field is in the editor.
        assertEquals("1.0000 ha", ((TextView) again.findViewById(R.id.area_value)).getText().toString());
        assertEquals(5, again.getBinding().measureMapController.polygon.getPoints().size());

        // a fifth corner, saved again: the same field, under its name, with the new outline only
        map2.performClick(new LatLng(50 - dLat / 2, 30 + dLon / 2));
        shadowOf(getMainLooper()).idle();
        // The point count after the edit is read rather than assumed, and the stored points must
        // reach that same count.
        int edited = again.getBinding().measureMapController.polygon.getPoints().size();
        save.presenter = again.getBinding().measureMapController;
        save.onClick(null);
        await("the new outline is saved", () -> dao.getPointsForField(saved.getUId()).size() == edited);
        // Still one row with the same title: the second save updated the field rather than adding
        // another.
        assertEquals(1, dao.getListAllSavedFields().size());
        assertEquals("North field", dao.getListAllSavedFields().get(0).getTitle());
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, compared as a
     * CharSequence; null comes back when no view matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
