package farm.soft.cadastre.screens.fieldmeasure.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.backup.BackupFailureListener;
import app.backup.DriveBackupUploader;
import app.backup.DriveSignInHandler;
import app.jalvorix.FieldItem;
import app.map.ShareFileUtils;
import app.news2.ActionLambda;
import app.ui.ActionDispatcher;
import app.ui.binding.ListBinding;
import app.ui.binding.ToolbarListBinding;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import ui.BaseActivity;

/**
 * Backup of the saved fields to Google Drive (extra MAKE_BACKUP: export a KMZ and upload it) and
 * restore from it (list the KMZ backups, confirm one, import its fields). Both start with Google
 * Sign-In; every outcome ends in the settings screen.
 */
public class BackupActivity extends BaseActivity {
    public static final int CHOOSE_GDRIVE_ACCOUNT_INTENT = 1001;
    public static final int NO_CODE = -1;
    public static final String DRIVE_FILE_SCOPE = "https://www.googleapis.com/auth/drive.file";

    public ListBinding binding;
    public RecyclerView recyclerView;
    public Drive driveService;
    /** Set after the first failed upload, so the second failure reports instead of signing in again. */
    public boolean isBusy;
    public boolean makeBackup;
    public ArrayList<TorvaVioData> selectedFields = new ArrayList<>();
    public ArrayList<FieldItem> listForImport = new ArrayList<>();
    public ArrayList<TorvaVioData> existingFields = new ArrayList<>();
    public int importIndex;
    public int importedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list screen: the toolbar, the list and the progress bar that the list binding maps.
        View root = getLayoutInflater().inflate(farm.soft.cadastre.R.layout.activity_backup, null);
        setContentView(root);
        ((android.widget.TextView) root.findViewById(farm.soft.cadastre.R.id.toolbar_title)).setText(farm.soft.cadastre.R.string.backup_title);
        binding = new ToolbarListBinding(root);
        recyclerView = binding.listView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        makeBackup = getIntent().getBooleanExtra("MAKE_BACKUP", false);
        signIn();
    }

    /** Asks for a Google account with access to the files this app creates on Drive. */
    public void signIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DRIVE_FILE_SCOPE))
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(this, options);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null) {
            onSignInResult(Tasks.forResult(account));
        } else {
            startActivityForResult(client.getSignInIntent(), CHOOSE_GDRIVE_ACCOUNT_INTENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_GDRIVE_ACCOUNT_INTENT) {
            onSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
    }

    private void onSignInResult(Task<GoogleSignInAccount> task) {
        if (makeBackup) {
            File file;
            try {
                file = writeBackupFile();
            } catch (Exception e) {
                Toast.makeText(this, 2131886121, Toast.LENGTH_SHORT).show();
                openSettings();
                return;
            }
            ShareFileUtils.showLoadingDialog(getSupportFragmentManager(), "");
            task.addOnSuccessListener(new ActionDispatcher(new DriveBackupUploader(this, file), 1))
                    .addOnFailureListener(new BackupFailureListener(this, 1));
        } else {
            task.addOnSuccessListener(new ActionDispatcher(new DriveSignInHandler(this), 0))
                    .addOnFailureListener(new BackupFailureListener(this, 0));
        }
    }

    /** Writes every saved field into a KMZ (one placemark per field, named by its date) in the cache. */
    public File writeBackupFile() throws Exception {
        List<TorvaVioData> fields = DataBaseKeeper.getFieldsDatabase().fieldsDao().getAllFields();
        File file = new File(getCacheDir(), "fields_backup_" + System.currentTimeMillis() + ".kmz");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("doc.kml"));
            Writer out = new OutputStreamWriter(zip, StandardCharsets.UTF_8);
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>\n");
            for (TorvaVioData field : fields) {
                out.write("<Placemark><name>");
                out.write(escape(field.date));
                out.write("</name><Polygon><outerBoundaryIs><LinearRing><coordinates>");
                for (Object point : field.points) {
                    LatLng latLng = (LatLng) point;
                    out.write(latLng.longitude + "," + latLng.latitude + ",0 ");
                }
                out.write("</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>\n");
            }
            out.write("</Document></kml>\n");
            out.flush();
            zip.closeEntry();
        }
        return file;
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Leaves for the settings screen. */
    public void openSettings() {
        try {
            startActivity(new Intent().setClassName(this, "farm.soft.cadastre.screens.settings.SettingsActivity"));
        } catch (Exception ignored) {
            // no settings screen registered: just close
        }
        finish();
    }

    /**
     * Imports listForImport from importIndex on: a new field is saved; a field whose date already
     * exists is first confirmed (ActionLambda kind 1 overwrites it on yes, and calls back here).
     */
    public static void importFields(BackupActivity activity) {
        while (activity.importIndex < activity.listForImport.size()) {
            FieldItem item = activity.listForImport.get(activity.importIndex);
            TorvaVioData data = item.toTorvaVioData();
            boolean exists = false;
            for (TorvaVioData field : activity.existingFields) {
                if (field.date != null && field.date.equals(data.date)) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                kotlin.jvm.internal.Ref.ObjectRef ref = new kotlin.jvm.internal.Ref.ObjectRef();
                ref.element = item;
                ActionLambda callback = new ActionLambda(1, activity, ref);
                app.map.AppUtils.runOnMainThread(activity, () -> {
                    activity.confirmOverwrite(data.date, callback);
                    return kotlin.Unit.INSTANCE;
                });
                return;
            }
            // the row, then its outline under the row's new id (the map reads the points from there)
            data.uId = DataBaseKeeper.getFieldsDatabase().fieldsDao().insertTorvaVio(data);
            DataBaseKeeper.getFieldsDatabase().fieldsDao().insertPoints(TorvaVioData.convertLatLongToTorvaVioPoints(new ArrayList<>(data.points), data.uId));
            activity.importedCount++;
            activity.importIndex++;
        }
        app.map.AppUtils.runOnMainThread(activity, () -> {
            Toast.makeText(activity, 2131886122, Toast.LENGTH_SHORT).show();
            activity.openSettings();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Asks whether the field with this name is replaced by the imported one; the answer goes to callback. */
    public void confirmOverwrite(String name, ActionLambda callback) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(name)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(Boolean.TRUE))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(Boolean.FALSE))
                .show();
    }
}
