/*
 * Gathers static helpers used across the app: copying Room cursors and dropping FTS triggers,
 * reading and writing DrrpInfo records through DataBaseKeeper, loading and alert dialogs on a
 * BaseActivity, thread dispatch, string and unit formatting, Kotlin Result and
 * suppressed-exception handling, parent-activity lookup from the manifest, loading the WebView
 * support-library factory, and a trace-enabled probe. Most helpers stand alone. The shared pieces
 * are the LOADING_DIALOG_TAG used by both showLoadingDialog and dismissLoadingDialog, and the
 * sneakyThrow rethrow behind unwrapAndThrow and addSuppressedCompat. The getParentActivityName
 * lookup feeds both parent-intent builders, and isTraceEnabled fills the two static trace fields
 * once and then reuses them. The class is abstract and declares five hooks that subclasses
 * implement.
 */
package app.map;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import app.cadastre.map.DispatchRunnable;
import app.dialog.message.LoadingDialogFragment;
import app.torvavio.TorvaVioSuppliers;
import app.util.reflect.ThrowableSuppression;

import kotlin.jvm.internal.Intrinsics;

import app.splash.CallbackAdapter;
import concurrent.RefreshRunnable;
import concurrent.WaiterNode;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.Result;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import ui.BaseActivity;



public abstract class AppUtils {
    /**
     * Cached value of Trace.TRACE_TAG_APP, read by reflection the first time isTraceEnabled needs
     * its fallback.
     */
    public static long sdkTraceTag;
    /**
     * Cached reflective handle to Trace.isTagEnabled. It stays null until isTraceEnabled first
     * uses the fallback, and once it is non-null, later calls skip Trace.isEnabled.
     */
    public static Method isTraceTagEnabledMethod;

    /**
     * Copies the given cursor to create a cursor whose contents do not depend on resources that
     * might disappear. Only CursorWindow based cursors whose window holds fewer rows than the
     * cursor are copied.
     *
     * @param database the database to query on.
     * @param query    the sql query statement.
     * @return the copied cursor.
     */
    public static Cursor copyCursor(WorkDatabase_Impl database, RoomSQLiteQuery query) {
        // The query runs without a cancellation signal. A cursor whose window already holds every
        // row, or that has no window yet, is returned as is.
        Cursor cursor = database.query(query, null);
        if (cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
            int rowCount = windowedCursor.getCount();
            int totalSize = 0;
            if (windowedCursor.hasWindow()) {
                CursorWindow window = windowedCursor.getWindow();
                totalSize = window.getNumRows();
            } else {
                totalSize = rowCount;
            }
            // Example: 120 rows with a window of 50 means only part of the result is in memory, so
            // all 120 rows are copied into a MatrixCursor sized for 120.
            if (totalSize < rowCount) {
                // try-with-resources closes the original cursor once copying ends, so the caller
                // receives only the detached MatrixCursor.
                try (AbstractWindowedCursor copy = windowedCursor) {
                    MatrixCursor matrixCursor = new MatrixCursor(copy.getColumnNames(), copy.getCount());
                    while (copy.moveToNext()) {
                        Object[] newRow = new Object[copy.getColumnCount()];
                        for (int i = 0; i < copy.getColumnCount(); i++) {
                            // Each value keeps its SQLite storage type: integers as Long, floats
                            // as Double, text as String and blobs as byte[]. An unknown type code
                            // aborts with IllegalStateException.
                            int type = copy.getType(i);
                            switch (type) {
                                case Cursor.FIELD_TYPE_NULL:
                                    newRow[i] = null;
                                    break;
                                case Cursor.FIELD_TYPE_INTEGER:
                                    newRow[i] = copy.getLong(i);
                                    break;
                                case Cursor.FIELD_TYPE_FLOAT:
                                    newRow[i] = copy.getDouble(i);
                                    break;
                                case Cursor.FIELD_TYPE_STRING:
                                    newRow[i] = copy.getString(i);
                                    break;
                                case Cursor.FIELD_TYPE_BLOB:
                                    newRow[i] = copy.getBlob(i);
                                    break;
                                default:
                                    throw new IllegalStateException();
                            }
                        }
                        matrixCursor.addRow(newRow);
                    }
                    return matrixCursor;
                }
            }
        }
        return cursor;
    }

    public static void saveDrrpInfo(DrrpInfo drrpInfo) {
        // Runs synchronously on the calling thread through the fields DAO.
        DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().addDrrpInfo(drrpInfo);
    }

    public static void showLoadingDialog(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        loadingDialog.setArguments(bundle);
        // The dialog gets an empty argument bundle and the tag LOADING_DIALOG_TAG, which
        // dismissLoadingDialog looks up. Calling this twice adds two dialogs under the same tag.
        loadingDialog.show(activity.getSupportFragmentManager(), "LOADING_DIALOG_TAG");
    }

    /**
     * Counterpart of wrapException. A Result.Failure has its stored exception rethrown unchecked,
     * and any other value, including null, returns normally.
     */
    public static final void unwrapAndThrow(Object th) {
        if (th instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) th).exception);
        }
    }

    public static void addSuppressedCompat(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(th2, "exception");
        // Suppressing a throwable into itself is skipped, because Throwable.addSuppressed rejects
        // self-suppression with IllegalArgumentException.
        if (th != th2) {
            Integer num = Build.VERSION.SDK_INT;
            // API 19 and above call Throwable.addSuppressed directly.
            if (num == null || num.intValue() >= 19) {
                th.addSuppressed(th2);
                return;
            }
            // Older levels use the reflective ThrowableSuppression.addSuppressedMethod, and when
            // it is null nothing is recorded. Any throwable from the invocation, including the
            // InvocationTargetException wrapper, is rethrown unchecked.
            Method method = ThrowableSuppression.addSuppressedMethod;
            if (method != null) {
                try {
                    method.invoke(th, th2);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }
        }
    }

    public static void showAlertDialog(Object receiver, BaseActivity activity, String str) {
        UnitAction action = UnitAction.DEFAULT;
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The receiver is only null-checked. The dialog has an empty title, the given message and
        // an Ok button whose listener is a LocationLambda built from UnitAction.DEFAULT and 0. It
        // is shown at once, so this must run on the main thread.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(str);
        alertDialogBuilder.setTitle((CharSequence) "");
        alertDialogBuilder.setPositiveButton((CharSequence) "Ok",
                new LocationLambda(action, 0));
        alertDialogBuilder.show();
    }


    public static final void runOnBackgroundThread(Object runOnBackgroundThread,
                                                   Function0 function0) {
        Intrinsics.checkNotNullParameter(runOnBackgroundThread, "<this>");
        // Each call starts a new, unpooled thread that runs function0 through DispatchRunnable,
        // and the caller gets no handle to wait on or cancel it.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(function0);
        new Thread(dispatchRunnable).start();
    }


    /**
     * Only the first letter at the start or after whitespace is uppercased, and all other
     * characters keep their case, so "hello  wORLD" becomes "Hello  WORLD". A leading non-letter
     * keeps the word open, so "1st" becomes "1St". Null and empty input come back unchanged.
     */
    public static final String toTitleCase(String phrase) {
        if (TextUtils.isEmpty(phrase)) {
            return phrase;
        }
        char[] charArray = phrase.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
        StringBuilder stringBuilder = new StringBuilder();
        boolean newWord = true;
        for (char c : charArray) {
            if (newWord && Character.isLetter(c)) {
                stringBuilder.append(Character.toUpperCase(c));
                newWord = false;
            } else {
                if (Character.isWhitespace(c)) {
                    newWord = true;
                }
                stringBuilder.append(c);
            }
        }
        String titleCase = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(titleCase, "phrase.toString()");
        return titleCase;
    }

    /**
     * Pairs with unwrapAndThrow: passing the returned Failure there rethrows th.
     */
    public static final Result.Failure wrapException(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        return new Result.Failure(th);
    }


    /**
     * Converts dp units to pixel units
     *
     * @param context Active context
     * @param dp      Measure in the dp unit
     * @return Px measure
     */
    public static float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // There is no rounding: a density of 2.75 and 16 dp give 44.0 px, so callers that need
        // whole pixels must round.
        return density * dp;
    }


    /**
     * Drops all FTS sync triggers.
     *
     * @param db The database.
     */
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        ArrayList triggers = new ArrayList();

        // Names are collected and the cursor is closed before any DROP runs, so sqlite_master is
        // not changed while it is being read.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        for (String trigger : (ArrayList<String>) triggers) {
            // Only triggers whose names start with this prefix are dropped. IF EXISTS lets a
            // repeated call pass without error.
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }


    public static InvocationHandler loadSupportLibProviderFactory()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Obtain the SupportLibReflectionUtil class through the ClassLoader of the WebView implementation.
        ClassLoader loader;
        // API 28 exposes the WebView provider's class loader directly. Older levels reach it
        // through the hidden static WebView.getFactory, whose checked reflection failures are
        // wrapped in RuntimeException.
        if (Build.VERSION.SDK_INT >= 28) {
            loader = WebView.getWebViewClassLoader();
        } else {
            Object factory;
            try {
                Method getFactoryMethod = WebView.class.getDeclaredMethod("getFactory");
                getFactoryMethod.setAccessible(true);
                // invoke(null, null) calls the static method with no arguments.
                factory = getFactoryMethod.invoke(null, null);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            loader = factory.getClass().getClassLoader();
        }

        // The class is loaded without running static initializers. ClassNotFoundException reaches
        // the caller when the installed WebView lacks this class.
        Class<?> c =
                Class.forName(
                        "org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader);

        Method d = c.getDeclaredMethod("createWebViewProviderFactory");
        // The static factory method is called with no arguments, and its result is cast to
        // InvocationHandler, so any other return type throws ClassCastException.
        return (InvocationHandler) d.invoke(null, null);
    }

    public static final String formatDecimal(double value, int decimals) {
        // Formats in the default locale, so formatDecimal(3.14159, 2) gives "3.14" or "3,14"
        // depending on the locale. decimals must be zero or more to form a valid pattern.
        return String.format("%." + decimals + "f", value);
    }

    public static FieldsApp getApplication() {
        FieldsApp app = FieldsApp.application;
        if (app != null) return app;
        // An unset FieldsApp.application throws UninitializedPropertyAccessException. The throw
        // null that follows only tells the compiler the branch ends.
        Intrinsics.throwUninitializedPropertyAccessException("application");
        throw null;
    }


    public static TorvaVioSuppliers getBaseComponent() {
        TorvaVioSuppliers component = FieldsApp.dependencies;
        if (component != null) return component;
        // Same contract as getApplication, applied to FieldsApp.dependencies.
        Intrinsics.throwUninitializedPropertyAccessException("baseComponent");
        throw null;
    }

    public static DrrpInfo findDrrpInfo(String cadNum) {
        Intrinsics.checkNotNullParameter(cadNum, "cadNumber");
        // cadNum must be non-null, and the DAO result is passed through unchanged.
        return DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().getDrrpInfo(cadNum);
    }


    public static String getDrrpStatus(String cadNum) {
        DrrpInfo drrp = DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().getDrrpInfo(cadNum);
        String str;

        if (drrp != null) {
            str = drrp.getStatus();
        } else {
            str = null;
        }

        // A missing record and a record with a null status both map to the empty string, so
        // callers cannot tell the two apart.
        return str != null ? str : "";
    }

    public static Intent getParentActivityIntent(BaseActivity activity) {
        // The activity's own parent intent wins, and the manifest is consulted only when it is
        // null.
        Intent result = activity.getParentActivityIntent();
        if (result != null) {
            return result;
        }
        ComponentName componentName = activity.getComponentName();
        String parentActivity;
        try {
            parentActivity = getParentActivityName(activity, componentName);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure for the activity itself surfaces as IllegalArgumentException, while
            // a bad parent name below is only logged and yields null.
            throw new IllegalArgumentException(e);
        }
        if (parentActivity == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(activity, parentActivity);
        try {
            String grandParentActivity = getParentActivityName(activity, parentComponent);
            // A parent with no parent of its own is treated as the root and gets a launcher MAIN
            // intent. Any other parent gets a plain explicit intent.
            if (grandParentActivity == null) {
                return Intent.makeMainActivity(parentComponent);
            } else {
                return new Intent().setComponent(parentComponent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivity + "' in manifest");
            return null;
        }
    }

    /**
     * Unlike getParentActivityIntent, this takes the parent component's package from
     * componentName, tries no activity-provided intent, and lets NameNotFoundException reach the
     * caller.
     */
    public static Intent getParentIntent(BaseActivity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivity = getParentActivityName(activity, componentName);
        if (parentActivity == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parentActivity);
        String grandParentActivity = getParentActivityName(activity, parentComponent);
        if (grandParentActivity == null) {
            return Intent.makeMainActivity(parentComponent);
        } else {
            return new Intent().setComponent(parentComponent);
        }
    }

    public static String getParentActivityName(Activity context, ComponentName component) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ActivityInfo info;
        // Lookup flags depend on the SDK level.
        int sdk = Build.VERSION.SDK_INT;
        info = pm.getActivityInfo(component, sdk >= 29 ? 269222528 : sdk >= 24 ? 787072 : 640);
        // The manifest parentActivityName attribute is preferred over the PARENT_ACTIVITY
        // meta-data key.
        if (info.parentActivityName != null) {
            return info.parentActivityName;
        }
        if (info.metaData == null) {
            return null;
        }
        String parentActivity = info.metaData.getString("android.support.PARENT_ACTIVITY");
        if (parentActivity == null) {
            return null;
        }
        // A relative name gets the context's package as a prefix, so ".MapActivity" in package
        // "a.b" becomes "a.b.MapActivity".
        if (parentActivity.charAt(0) == '.') {
            parentActivity = context.getPackageName() + parentActivity;
        }
        return parentActivity;
    }

    /** The import screen's name for dismissLoadingDialog. */
    public static void hideProgress(BaseActivity activity) {
        dismissLoadingDialog(activity);
    }

    public static final void dismissLoadingDialog(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "<this>");
        // Uses the same tag as AppUtils.showLoadingDialog, so dialogs shown under any other tag
        // are not found. When no dialog is present, nothing happens.
        Fragment loadingDialog = baseActivity.getSupportFragmentManager().findFragmentByTag(
                "LOADING_DIALOG_TAG");
        if (loadingDialog != null) {
            FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
            // getClass() here only forces a null check on the fragment manager.
            supportFragmentManager.getClass();
            androidx.fragment.app.FragmentTransaction transactionT = supportFragmentManager.beginTransaction();
            transactionT.remove(loadingDialog);
            // commitAllowingStateLoss lets the removal go ahead after the activity has saved its
            // state, where commit would throw. The removal runs asynchronously, not before this
            // method returns.
            transactionT.commitAllowingStateLoss();
        }
    }


    public static final void runOnMainThread(Object runOnMainThread, Function0 function0) {
        Intrinsics.checkNotNullParameter(runOnMainThread, "<this>");
        Intrinsics.checkNotNullParameter(function0, "func");
        // Posting always defers: even when called on the main thread, function0 runs only after
        // the current message finishes.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(function0,10));
    }

    public static final void setupToolbar(BaseActivity baseActivity, Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        toolbar.setTitleTextAppearance(baseActivity, R.style.MenuItemTextStyle);
        // setSupportActionBar must run before getSupportActionBar, or the null checks below would
        // throw NullPointerException.
        baseActivity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = baseActivity.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayShowHomeEnabled(true);
        ActionBar supportActionBar2 = baseActivity.getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayHomeAsUpEnabled(true);
    }

    public static boolean isTraceEnabled() {
        boolean enabled = false;
        try {
            // Trace.isEnabled exists from API 29. On older platforms the call fails to link, and
            // the catches fall through to reflection. Once the reflective handle is cached, this
            // direct path is skipped.
            if (null == isTraceTagEnabledMethod) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError noSuchMethodError) {
            // Framework linkage failed; fall back to reflection below.
        } catch (NoClassDefFoundError classNotFound) {
            // Framework class missing; fall back to reflection below.
        }
        try {
            if (null == isTraceTagEnabledMethod) {
                // The field and the method are looked up once and reused, and both are stored
                // before the first invoke.
                sdkTraceTag = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTraceTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            enabled = (Boolean) isTraceTagEnabledMethod.invoke(null, sdkTraceTag);
        } catch (Exception e) {
            // Errors raised inside isTagEnabled are unwrapped: a RuntimeException cause is thrown
            // as is, and any other cause is wrapped. Lookup failures are only logged and leave the
            // result false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }

        return enabled;
    }

    /**
     * Five abstract hooks that each concrete subclass must implement. None of the static helpers
     * here calls them.
     */
    public abstract void onCellDispatched(WaiterNode cell, Thread thread);

    public abstract void onCellUpdated(WaiterNode cell, WaiterNode next);

    public abstract boolean areValuesEquivalent(RefreshRunnable table, Object value1, Object value2);

    public abstract boolean areEntriesEquivalent(RefreshRunnable table, WaiterNode entry1, WaiterNode entry2);

    public abstract boolean areCellsEquivalent(RefreshRunnable table, CallbackAdapter cell1, CallbackAdapter cell2);

    public static List singletonList2(Object obj) {
        // The list is immutable and holds exactly one element, which may be null. add, remove and
        // set throw UnsupportedOperationException.
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable passes the compiler unchecked. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), and the method
        // never actually returns.
        throw (T) thrown;
    }

}
