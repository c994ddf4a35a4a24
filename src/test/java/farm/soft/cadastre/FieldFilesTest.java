/*
 * Robolectric tests that drive three flows end to end: sharing a saved field as a KML file,
 * picking a saved field as a geozone, and recording and mailing the device log. savedField writes
 * a field straight into the fields database. The activities then act on that data, and the tests
 * read the outgoing intents, the result handed back to the main screen, and the files the shared
 * uris point to. Each test starts by pointing the statics that hold an application or file at the
 * current test's application, because read resolves every shared uri against that application's
 * cache dir.
 */
package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.fields.ui.SavedFieldClickListener;
import app.geozone.SavedFieldsAdapter;
import app.logcat.LogcatHolder;
import app.ui.callbacks.ActionCallback;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import stubs.StandIns;

/** A saved field shared as KML, picked as a geozone, and the device log recorded and e-mailed. */
@RunWith(RobolectricTestRunner.class)
public class FieldFilesTest {

    @Before public void startStandIns() throws Exception {
        StandIns.start();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION); // the main screen asks for the location at start (TorvaVioTask 3); an unanswered request would block later ones
        // Each test has an app of its own (its own cache dir), while these statics keep the first app's of the JVM.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Keeps the log file's name but moves it under this test's cache dir, so the uri the log
        // mail carries resolves in read.
        setStatic(LogcatHolder.class, "logFile", new java.io.File(app.getCacheDir(), LogcatHolder.logFile.getName()));
        setStatic(app.map.ShareFileUtils.class, "application", app);
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /**
     * Writes the static slot directly through Unsafe's base and offset for the field, so the write
     * goes through even where Field.set would refuse it, for example on a final field.
     */
    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), value);
    }

    /**
     * Closing every database after each test means the next test's savedField inserts into a fresh
     * database.
     */
    @After public void stopStandIns() {
        StandIns.stop();
        DataBaseKeeper.closeAll();
    }

    /**
     * The field row goes in first because its generated uId is what the point rows are keyed by.
     * The triangle's centre, 50.001/30.0015, is the camera target that
     * geozonePickMovesTheMainScreen expects.
     */
    private static TorvaVioData savedField() {
        FieldsDao dao = DataBaseKeeper.getFieldsDatabase().fieldsDao();
        List<LatLng> points = List.of(new LatLng(50, 30), new LatLng(50, 30.003), new LatLng(50.002, 30.003));
        TorvaVioData field = TorvaVioData.createTorvaVioData("East", "5.00", points, 15f, 50.001, 30.0015, "East", 0);
        field.uId = dao.insertTorvaVio(field);
        dao.insertPoints(TorvaVioData.convertLatLongToTorvaVioPoints(new java.util.ArrayList<>(points), field.uId));
        return field;
    }

    /** The file of the app's cache dir that a FileProvider uri names ("cache" root). */
    private static String read(Uri uri) throws Exception {
        // Only a two-segment path is read, "cache" and then a file name taken directly under the
        // cache dir.
        assertEquals("farm.soft.cadastre.share.provider", uri.getAuthority());
        assertEquals("cache", uri.getPathSegments().get(0));
        return java.nio.file.Files.readString(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(),
                uri.getPathSegments().get(1)).toPath());
    }

    /** Records the packages that are granted access to a shared file. */
    public static class Granting extends FragmentActivity {
        final List<String> granted = new java.util.ArrayList<>();

        /**
         * Records the package name without calling the superclass, so the test can check which
         * receiver the share grants read access to.
         */
        @Override public void grantUriPermission(String toPackage, Uri uri, int modeFlags) {
            granted.add(toPackage);
        }
    }

    @Test public void savedFieldIsSharedAsKml() throws Exception {
        TorvaVioData field = savedField();
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send"); // a KML receiver
        // Registering one activity that answers ACTION_SEND for application/xml gives the share
        // exactly one receiver to grant to.
        IntentFilter sends = new IntentFilter(Intent.ACTION_SEND);
        sends.addCategory(Intent.CATEGORY_DEFAULT);
        sends.addDataType("application/xml");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(mail);
        packages.addIntentFilterForActivity(mail, sends);
        Granting activity = Robolectric.buildActivity(Granting.class).setup().get();
        SavedFieldsAdapter adapter = new SavedFieldsAdapter(List.of(field), activity, new ActionCallback(activity, 7));
        new SavedFieldClickListener(field, adapter, 2).onClick(new TextView(activity));
        // The list must hold exactly one entry, so the grant went to the registered receiver once
        // and to nothing else.
        assertEquals("the receiver may read the file", List.of("com.example.mail"), activity.granted);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String kml = read(uri);
        // The KML writes each point as longitude,latitude, so these strings are the third and
        // first corners of savedField's triangle.
        assertTrue(kml, kml.contains("30.003,50.002") && kml.contains("30.0,50.0"));
    }

    /**
     * East is saved without an account and West under orgId 7, so the picker shows two collapsed
     * geozone headers.
     */
    @Test public void geozonePickMovesTheMainScreen() throws Exception {
        savedField();
        TorvaVioData other = TorvaVioData.createTorvaVioData("West", "2.00", List.of(new LatLng(49, 29), new LatLng(49, 29.01),
                new LatLng(49.01, 29.01)), 15f, 49.005, 29.005, "West", 0);
        other.orgId = 7L;
        DataBaseKeeper.getFieldsDatabase().fieldsDao().insertTorvaVio(other);
        FieldMeasureActivity main = KmlImportTest.openMain();
        Intent pick = new Intent(main, ProfileActivity.class);
        main.startActivityForResult(pick, ProfileActivity.DEFAULT_FLAG);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, pick).setup().get();
        RecyclerView list = profile.findViewById(R.id.profile_geozones);
        layout(list);
        // A geozone per account the fields were saved under, collapsed; a header's tap expands or collapses it.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(profile.getString(R.string.geozone_no_account), text(list, 0, R.id.tv_geozone_title));
        assertEquals("Account 7", text(list, 1, R.id.tv_geozone_title));
        // Expanding the first header gives its header, East and the Account 7 header, three rows.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("East", text(list, 1, R.id.tvTitle));
        assertEquals("Account 7", text(list, 2, R.id.tv_geozone_title));
        // Expanding Account 7 and then collapsing the first group leaves that group's header, the
        // Account 7 header and West, again three rows.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("West", text(list, 2, R.id.tvTitle));
        // Re-expanding the first group puts East at position 1, and tapping its row picks it and
        // finishes the screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout).performClick();
        assertTrue(profile.isFinishing());
        // The result is handed to the main screen by hand because the two activities were built
        // separately.
        shadowOf(main).receiveResult(pick, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // Runs the camera move the main screen posts after it gets the result.
        shadowOf(getMainLooper()).idle();
        LatLng target = main.getBinding().measureMapController.map.getCameraPosition().target;
        assertEquals(50.001, target.latitude, 1e-6);
        assertEquals(30.0015, target.longitude, 1e-6);
    }

    /**
     * The list only creates and binds view holders once it has been laid out, so this is repeated
     * after every tap that changes the rows, before positions are looked up.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
    }

    /**
     * This is null-unsafe: it assumes the position is laid out and that the row contains the given
     * id.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test public void deviceLogIsRecordedThenMailed() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView toggle = profile.findViewById(R.id.profile_log);
        // The first tap starts logging and the second tap, in finally, stops it, so a failed
        // assertion still leaves logging off for the next test.
        toggle.performClick();
        try {
            assertTrue(LogcatHolder.isLogging);
            assertEquals(profile.getString(R.string.log_stop), toggle.getText().toString());
            Log.i("FieldFilesTest", "a line for the device log");
            // The log writer fills the file asynchronously, so the test polls until the line shows
            // up.
            Screens.await("the log line is written", () -> LogcatHolder.logFile.length() > 0
                    && new String(readAll(), StandardCharsets.UTF_8).contains("a line for the device log"));
        } finally {
            toggle.performClick();
        }
        assertFalse(LogcatHolder.isLogging);
        assertEquals(profile.getString(R.string.log_start), toggle.getText().toString());
        // Stopping the log opens a chooser that wraps a send intent addressed to support, with the
        // log file attached.
        Intent chooser = shadowOf(profile).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(read(mail.getParcelableExtra(Intent.EXTRA_STREAM)).contains("a line for the device log"));
    }

    /**
     * Gives an empty array when the file can't be read, for example before the writer has created
     * it, so the await condition returns false and is checked again instead of throwing.
     */
    private static byte[] readAll() {
        try {
            return java.nio.file.Files.readAllBytes(LogcatHolder.logFile.toPath());
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }
}
