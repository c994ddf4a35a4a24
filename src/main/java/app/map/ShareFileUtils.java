/*
 * Helpers for exporting a file: building a cache file, showing and dismissing a loading dialog, a
 * simple message dialog, and sharing a file through a chooser. The FieldsApp is read from
 * FusedLocationCallback.provider once at class load and serves as the context for cache files and
 * toasts. The loading dialog uses the literal tag "Constants.LOADING_DIALOG_FRAGMENT_TAG", not the
 * tag AppUtils uses, so show and dismiss must come from the same class. shareFile either launches
 * the chooser at once or hands off to a Dexter check whose outcome reaches AppHelper through
 * PermissionResultListener.
 */
package app.map;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.message.LoadingDialogFragment;
import app.kml.AppHelper;

import com.karumi.dexter.Dexter;

import farm.soft.cadastre.FieldsApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import provider.ContextProvider;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ShareFileUtils {

    public static final FieldsApp application;

    static {

        // If the provider is unset, class initialization fails, and every static member here
        // becomes unusable.
        ContextProvider provider = FusedLocationCallback.provider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provider");
            throw null;
        }
        application = (FieldsApp) provider.target;
    }

    public static void showMessageDialog(Object receiver, Activity activity, String str) {
        // Same dialog as AppUtils.showAlertDialog, but it accepts any Activity and builds its
        // button listener from UnitAction.ALTERNATE and 1.
        UnitAction action = UnitAction.ALTERNATE;
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(str);
        alertDialogBuilder.setTitle((CharSequence) "");
        alertDialogBuilder.setPositiveButton((CharSequence) "Ok",
                new LocationLambda(action, 1));
        alertDialogBuilder.show();
    }


    public static File createImageFile(String str, String str2) {
        File file = null;
        FieldsApp context = application;
        Intrinsics.checkNotNullParameter(str, "fileNameT");
        // str must be non-null. An empty name becomes "JPEG_" plus a yyyyMMdd_HHmmss timestamp
        // plus "_", and an empty extension becomes ".jpg".
        if (TextUtils.isEmpty(str)) {
            StringBuilder sb = new StringBuilder();

            String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
            sb.append("JPEG_");
            sb.append(timeStamp);
            sb.append("_");
            str = sb.toString();
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = ".jpg";
        }
        // The case-sensitive match drops the extension when the name already ends with it, so
        // ("scan.jpg", null) gives scan.jpg in the cache directory, not scan.jpg.jpg.
        if (StringsKt.endsWith(str, str2, false)) {
            str2 = "";
        }
        try {
            File cacheDir = context.getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            file = new File(cacheDir.getPath() + File.separator + str + str2);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            // On failure a toast shows the message. The returned File is still the unsaved path,
            // or null if the failure came before the path was built.
            Toast.makeText(context, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return file;
    }


    public static void dismissLoadingDialog(FragmentManager fragmentManager) {
        try {
            // Must match the tag in showLoadingDialog below. A fragment under that tag that is not
            // a LoadingDialogFragment makes the cast throw, and that error is caught and printed
            // like any other.
            Fragment loadingDialog = fragmentManager.findFragmentByTag(
                    "Constants.LOADING_DIALOG_FRAGMENT_TAG");
            if (loadingDialog != null) {
                ((LoadingDialogFragment) loadingDialog).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * On API 33 and above the chooser opens at once and no permission is requested; below,
     * WRITE_EXTERNAL_STORAGE is requested, and Dexter reports to AppHelper through
     * PermissionResultListener.
     */
    public static void shareFile(File file, FragmentActivity activity,
                                 String subject) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("application/xml");
            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under one of its configured paths, otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "farm.soft.cadastre.share.provider", file);
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(
                    intent, PackageManager.MATCH_DEFAULT_ONLY);
            Intrinsics.checkNotNullExpressionValue(resInfoList, "activity.packageManager.\u2026EFAULT_ONLY\n            )");

            // Every app that can handle this ACTION_SEND type gets read and write access to the
            // uri, because the user's choice in the chooser is not known in advance.
            for (ResolveInfo next : resInfoList) {
                String packageName = (next).activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("application/xml");
            activity.startActivity(Intent.createChooser(intent, "Export KML via"));
            return; // shared: Dexter asked for no permission would stay "requesting" and refuse every later request
        } else {
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        // Below API 33 the storage permission is copied into a mutable list for Dexter. AppHelper
        // holds the activity, file and subject and is the LocationListenerInterface that
        // PermissionResultListener reports to.
        String[] strArr = Arrays.copyOf(permissions, permissions.length);
        AppHelper appHelper = new AppHelper(activity, file, subject);


        Intrinsics.checkNotNullParameter(strArr, "permissions");
        ArrayList arrayList = new ArrayList();
        List asList = Arrays.asList(strArr);
        Intrinsics.checkNotNullExpressionValue(asList, "asList(...)");
        arrayList.addAll(asList);
        // onSameThread delivers the listener callbacks on the thread that called check.
        Dexter.withActivity(activity).withPermissions(arrayList).withListener(
                new PermissionResultListener(appHelper)).onSameThread().check();
    }


    public static void showLoadingDialog(FragmentManager fragmentManager, String dialogText) {
        try {
            androidx.fragment.app.FragmentTransaction supportFragmentTransactionT = fragmentManager.beginTransaction();
            LoadingDialogFragment loadingDialog;
            // Null or empty text leaves the bundle without the text key. Otherwise the text
            // travels under EXTRA_BUNDLE_DIALOG_LOADING_TEXT.
            if (dialogText == null || dialogText.length() == 0) {
                loadingDialog = new LoadingDialogFragment();

                Bundle bundle = new Bundle();
                loadingDialog.setArguments(bundle);
            } else {
                loadingDialog = new LoadingDialogFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("EXTRA_BUNDLE_DIALOG_LOADING_TEXT", dialogText);
                loadingDialog.setArguments(bundle2);
            }
            // show(transaction, tag) adds the dialog and commits the transaction. Failures, such
            // as committing after the state was saved, are printed and swallowed.
            loadingDialog.show(supportFragmentTransactionT, "Constants.LOADING_DIALOG_FRAGMENT_TAG");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
