package farm.soft.cadastre;

import static farm.soft.cadastre.Screens.await;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import app.geo.GeoMultiHelper;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.kml.ImportKMLactivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StandIns;

/** A KML or KMZ file picked on the main screen is imported through the import screen's list. */
@RunWith(RobolectricTestRunner.class)
public class KmlImportTest {
    /**
     * The path is relative to the working directory, and getAbsoluteFile turns it into a file Uri
     * the screens can open.
     */
    private static final File KML = new File("steps/fields.kml"); // two placemarks named "North field": a polygon and a line

    @Before public void startStandIns() { StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
    }

    @After public void stopStandIns() {
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /**
     * Runs the main screen through its full setup, then drains the main looper so work posted
     * during startup has run before a test clicks anything.
     */
    static FieldMeasureActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FieldMeasureActivity.class);
        FieldMeasureActivity activity = Robolectric.buildActivity(FieldMeasureActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }


    /** The import screen that the main screen started (for result 8: see the result handed back), opened. */
    private static ImportKMLactivity importScreen(FieldMeasureActivity main) throws InterruptedException {
        // A one-slot array lets the lambda given to await keep the intent it polled, since a
        // lambda may only capture effectively final locals.
        Intent[] started = new Intent[1];
        // Each poll takes the next started activity off the application's queue, so intents for
        // other screens are consumed and passed over until the import screen's intent turns up.
        await("the import screen is started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && started[0].getComponent() != null
                && ImportKMLactivity.class.getName().equals(started[0].getComponent().getClassName()));
        // The import screen is built from the very intent the main screen sent, so it gets that
        // intent's data and extras.
        ImportKMLactivity screen = Robolectric.buildActivity(ImportKMLactivity.class, started[0]).setup().get();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // A field's date member is read as its name, and the assertions compare it with placemark
        // names in the DAO's order.
        for (TorvaVioData f : DataBaseKeeper.getFieldsDatabase().fieldsDao().getAllFields()) names.add(f.date);
        return names;
    }

    @Test public void kmlFromTheOpenFileButtonIsImportedThroughTheList() throws Exception {
        FieldMeasureActivity main = openMain();
        // The open-file button must start a content picker with request code 5, which the test
        // then answers as if the sample KML had been picked.
        main.findViewById(R.id.fab_kml).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(5, picker.requestCode);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(KML.getAbsoluteFile())));

        ImportKMLactivity screen = importScreen(main);
        RecyclerView list = screen.recyclerView;
        // One row for each of the sample file's two placemarks, although both have the same name.
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out the list by hand gives it child views; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // the select-all button clears every row, and an import of nothing only says so
        screen.binding.importButton.performClick();
        assertEquals(screen.getString(R.string.select_all), screen.binding.emptyText.getText().toString());
        screen.binding.closeButton.performClick();
        assertEquals(screen.getString(R.string.no_selected_fields), ShadowToast.getTextOfLatestToast());
        // a row tapped back on is the one imported
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.binding.closeButton.performClick();
        assertTrue(screen.isFinishing());
        // Only the tapped second row is stored, and it is stored as "North field1": the duplicate
        // name gets a 1 suffix, as the KMZ test also shows.
        assertEquals(List.of("North field1"), names());
        ShadowActivity done = shadowOf(screen);
        // The main screen draws the new field only after the import screen's result code and
        // intent are passed back to it here.
        shadowOf(main).receiveResult(screen.getIntent(), done.getResultCode(), done.getResultIntent());
        // A polygon that holds this vertex shows that the imported field was drawn on the map.
        await("the imported field is drawn", () -> main.getBinding().measureMapController.map.getPolygons().stream()
                .anyMatch(p -> p.getPoints().contains(new LatLng(50.002, 30.007))));
    }

    /** The import screen of the file, opened from the main screen, after a press of its import button. */
    private static ImportKMLactivity importPressed(File file) throws InterruptedException {
        FieldMeasureActivity main = openMain();
        // Hands the file to the main screen through GeoMultiHelper with request 27, as though its
        // permission had been granted, so no picker is involved.
        new GeoMultiHelper(27, main, Uri.fromFile(file)).onGranted();
        ImportKMLactivity screen = importScreen(main);
        // The import button is pressed with the rows left as the screen first lists them.
        screen.binding.closeButton.performClick();
        return screen;
    }

    @Test public void kmzOfTwoFieldsIsImportedWhole() throws Exception {
        // The KMZ is a zip holding the sample KML under the entry name doc.kml, and it is written
        // to the app's cache directory.
        File kmz = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fields.kmz");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(kmz))) {
            zip.putNextEntry(new ZipEntry("doc.kml"));
            zip.write(Files.readAllBytes(KML.toPath()));
        }
        ImportKMLactivity screen = importPressed(kmz);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Both rows start selected, so both are stored, and the second one's duplicate name gets
        // the 1 suffix.
        assertEquals(List.of("North field", "North field1"), names());
    }

    /** A KML file of the given placemarks, then "Big", a field of 501 points. */
    private static File withABigField(String placemarks) throws java.io.IOException {
        StringBuilder kml = new StringBuilder("<kml><Document>" + placemarks + "<Placemark><name>Big</name><coordinates>");
        // Each point lies on a circle of radius 0.01 degrees around longitude 30, latitude 50,
        // written as lon,lat,0; the angle i/80 only reaches 500/80 = 6.25 radians, just under one
        // full turn of 6.283, so no two points coincide.
        for (int i = 0; i < 501; i++) kml.append(30 + Math.cos(i / 80.0) / 100).append(',').append(50 + Math.sin(i / 80.0) / 100).append(",0 ");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.kml");
        // The closing tags are appended, and writeString takes the StringBuilder as a
        // CharSequence.
        Files.writeString(file.toPath(), kml.append("</coordinates></Placemark></Document></kml>"));
        return file;
    }

    /**
     * Big has 501 points, one more than the 500 limit, so pressing import shows the prompt, sets
     * confirmed and stores nothing yet.
     */
    @Test public void aFieldOfMoreThan500PointsAsksInsteadOfImporting() throws Exception {
        File file = withABigField("");
        ImportKMLactivity screen = importPressed(file);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        assertTrue(screen.confirmed);
        assertEquals(List.of(), names());
        // "measure it on the map" leaves the import for the main screen
        ((Button) prompt.findViewById(R.id.btn_field_measure)).performClick();
        assertTrue(screen.isFinishing());
        // The screen that is started next must be the main screen.
        assertEquals(FieldMeasureActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aFieldLeftOutAfterThePromptLeavesTheOthersImportedOnce() throws Exception {
        // Small is a closed four-point square placed before Big, so Small is row 0 and Big is row
        // 1.
        File file = withABigField("<Placemark><name>Small</name><coordinates>30,50,0 30.001,50,0 30.001,50.001,0 30,50,0</coordinates></Placemark>");
        ImportKMLactivity screen = importPressed(file);
        // Dismissing the prompt goes back to the list and imports nothing.
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView list = screen.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping row 1 deselects Big, so the second press stores only Small, and only once, even
        // though import was pressed twice.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.binding.closeButton.performClick();
        assertEquals(List.of("Small"), names());
    }

    /**
     * The offline maps page's KML button (request 10) shows a KML's folders as a layer; a polygon's click selects
     * it; in the page's list the layer's row expands, and an object's tap zooms to it and shows its data.
     */
    @Test public void offlineLayerIsShownAndAClickedPolygonSelectsIt() throws Exception {
        FieldMeasureActivity main = openMain();
        // A null argument opens the offline maps page; its first child is the KML button, whose
        // picker must use request 10.
        main.selectOfflineMapItem(null);
        shadowOf(getMainLooper()).idle();
        ((android.view.ViewGroup) main.getBottomSheetMenuItemOfflineMap().root).getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(10, picker.requestCode);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(KML.getAbsoluteFile())));
        FieldMeasureActivity.OfflineMapAdapter layers = main.offlineMapAdapter;
        await("the layer's two polygons are drawn", () -> layers.items.size() == 1 && layers.items.get(0).polygons.size() == 2);
        com.google.android.gms.maps.GoogleMap map = main.getBinding().measureMapController.map;
        // The polygon count before the click is kept, so that an outline can be detected as
        // exactly one extra polygon.
        int shapes = map.getPolygons().size();
        // A click inside one of the layer's polygons makes that layer the selected one and puts
        // the polygon's data into the toolbar title.
        map.performClick(new LatLng(50.001, 30.0015));
        shadowOf(getMainLooper()).idle();
        assertEquals(layers.items.get(0).id, layers.selectedLayer);
        assertTrue(main.getBinding().toolbarLayout.toolbarTitle.getText().toString().contains("wheat"));
        await("the clicked polygon is outlined", () -> map.getPolygons().size() == shapes + 1);
        RecyclerView list = main.getBottomSheetMenuItemOfflineMap().offlineMain;
        // Tapping the layer's row expands it, and the list then holds three rows: the layer and
        // one row for each of its objects.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        // The camera is first moved far away, to 10,10 at zoom 5, so the later check that it lands
        // near latitude 50.001 shows that the tap moved it.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(10, 10), 5));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        await("the object's data is shown", () -> main.getBinding().toolbarLayout.toolbarTitle.getText().toString().contains("maize"));
        await("the camera moves to the object", () -> Math.abs(map.getCameraPosition().target.latitude - 50.001) < 0.01);
        // The count stays at one extra polygon while its first vertex changes to the object's
        // corner, so the object's outline took the place of the earlier one and was not added
        // beside it.
        await("the object is outlined in place of the polygon", () -> map.getPolygons().size() == shapes + 1
                && map.getPolygons().get(shapes).getPoints().get(0).equals(new LatLng(50.0, 30.004)));
    }
}
