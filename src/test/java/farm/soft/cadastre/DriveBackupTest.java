/*
 * Tests BackupActivity's Drive backup and restore against a temporary directory that DriveRoutes
 * reads through a system property: start() creates the directory and sets the property before
 * StandIns.start(), and stop() clears the account, stops StandIns, closes databases, clears the
 * property and deletes the directory. The signed-in account is set by assigning
 * GoogleSignIn.account, with null meaning no account. One test inserts two fields, backs them up,
 * empties the table and restores from the listed backup; the other covers an empty Drive and a
 * cancelled sign-in.
 */
package farm.soft.cadastre;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.maps.model.LatLng;
import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDao;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import stubs.DriveRoutes;
import stubs.StandIns;

/** The fields backed up to Drive as a KMZ, restored into an empty list; empty Drive and no account. */
@RunWith(RobolectricTestRunner.class)
public class DriveBackupTest {
    /**
     * The account whose folder DriveRoutes.folder resolves and whose backups the screen lists.
     */
    private static final String ACCOUNT = "farmer@example.com";
    private Path drive;

    @Before public void start() throws Exception {
        // A fresh directory per test, so no backup from an earlier test is listed; the empty-Drive
        // case depends on this.
        drive = Files.createTempDirectory("drive");
        // Set before StandIns.start() runs and cleared in stop().
        System.setProperty(DriveRoutes.DIR_PROPERTY, drive.toString());
        StandIns.start();
    }

    @After public void stop() throws Exception {
        GoogleSignIn.account = null;
        StandIns.stop();
        DataBaseKeeper.closeAll();
        System.clearProperty(DriveRoutes.DIR_PROPERTY);
        // Reverse order puts deeper paths first, so files are deleted before the directories that
        // hold them; File.delete() fails on a non-empty directory.
        try (Stream<Path> all = Files.walk(drive)) {
            all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /**
     * MAKE_BACKUP true makes the screen upload a backup, false makes it list backups to restore;
     * setup() runs the lifecycle up to resume and the idle runs work posted during it.
     */
    private static BackupActivity open(boolean makeBackup) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackupActivity.class).putExtra("MAKE_BACKUP", makeBackup);
        ActivityController<BackupActivity> ctl = Robolectric.buildActivity(BackupActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return ctl.get();
    }

    /**
     * A three-point field at the given latitude; names() reads f.date, and the restore test
     * expects that to hold the name passed here.
     */
    private static TorvaVioData field(String name, double lat) {
        List<LatLng> points = List.of(new LatLng(lat, 30), new LatLng(lat, 30.003), new LatLng(lat + 0.002, 30.003));
        return TorvaVioData.createTorvaVioData(name, "5.00", points, 15f, lat, 30, name, 0);
    }

    /**
     * Sorting with a null comparator uses natural order, so the result does not depend on the
     * order the DAO returns.
     */
    private static List<String> names(FieldsDao dao) {
        List<String> names = new ArrayList<>();
        for (TorvaVioData f : dao.getAllFields()) names.add(f.date);
        names.sort(null);
        return names;
    }

    @Test public void fieldsBackedUpThenRestoredIntoAnEmptyList() throws Exception {
        GoogleSignIn.account = new GoogleSignInAccount(ACCOUNT);
        FieldsDao dao = DataBaseKeeper.getFieldsDatabase().fieldsDao();
        dao.insertTorvaVio(field("East", 50));
        dao.insertTorvaVio(field("West", 51));

        BackupActivity backup = open(true);
        // Screens.await polls the condition; the screen finishing marks the upload as done.
        Screens.await("the backup is uploaded", backup::isFinishing);
        assertEquals(backup.getString(R.string.backup_saved), ShadowToast.getTextOfLatestToast());
        Path folder = DriveRoutes.folder(ACCOUNT);
        String[] stored;
        try (Stream<Path> all = Files.list(folder)) {
            // Counts the .json entries in the account's folder: the assertion below expects two,
            // the app's folder and the KMZ.
            stored = all.filter(p -> p.toString().endsWith(".json")).map(p -> p.toFile().getName()).toArray(String[]::new);
        }
        assertEquals("the app's folder and the KMZ", 2, stored.length);
        // No .kmz file may stay in the cache directory once the upload is done.
        assertEquals(0, backup.getCacheDir().listFiles((d, n) -> n.endsWith(".kmz")).length);

        // The table is emptied so that the two fields found after the restore can only have come
        // from the backup.
        for (TorvaVioData f : dao.getAllFields()) dao.deleteTorvaVio(f);
        BackupActivity restore = open(false);
        RecyclerView list = restore.recyclerView;
        Screens.await("the backups are listed", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its row views; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.drive_file_container).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) restore.getSupportFragmentManager().findFragmentByTag("CONFIRM_RESTORE_BACKUP_DIALOG");
        // The confirmation dialog's positive view starts the import.
        confirm.getDialog().findViewById(R.id.tv_backup_positive).performClick();
        Screens.await("the backup is restored", restore::isFinishing);
        // Both fields come back, once each.
        assertEquals(List.of("East", "West"), names(dao));
        assertEquals(restore.getString(R.string.backup_import_done), ShadowToast.getTextOfLatestToast());
    }

    @Test public void emptyDriveAndNoAccountEachSaySo() throws Exception {
        GoogleSignIn.account = new GoogleSignInAccount(ACCOUNT);
        // With an account but nothing stored, the screen finishes with the nothing_found toast.
        BackupActivity empty = open(false);
        Screens.await("the empty list is reported", empty::isFinishing);
        assertEquals(empty.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast());

        GoogleSignIn.account = null;
        BackupActivity noAccount = open(false);
        // With no account the screen asks for one with CHOOSE_GDRIVE_ACCOUNT_INTENT; the test
        // answers RESULT_CANCELED with no data, which must finish the screen with backup_failed.
        ShadowActivity.IntentForResult signIn = shadowOf(noAccount).getNextStartedActivityForResult();
        assertEquals(BackupActivity.CHOOSE_GDRIVE_ACCOUNT_INTENT, signIn.requestCode);
        shadowOf(noAccount).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertTrue(noAccount.isFinishing());
        assertEquals(noAccount.getString(R.string.backup_failed), ShadowToast.getTextOfLatestToast());
    }
}
