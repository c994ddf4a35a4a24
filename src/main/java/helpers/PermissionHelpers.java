package helpers;

import android.widget.Toast;

import app.map.AppUtils;
import farm.soft.cadastre.FieldsApp;
import kotlin.jvm.functions.Function0;
import warnings.WarningType;

/** What follows a permission answer: the granted work runs off the main thread; a refusal is told to the user. */
public final class PermissionHelpers {
    private PermissionHelpers() {}

    public static void runGranted(Object host, Function0 task) {
        AppUtils.runOnBackgroundThread(host, task);
    }

    public static void showDenied(Object host, WarningType type) {
        Toast.makeText(FieldsApp.application, "Permission error", Toast.LENGTH_SHORT).show();
    }
}
