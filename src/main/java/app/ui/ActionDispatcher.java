/*
 * Routes many unrelated callback interfaces through one small object that holds a target and a
 * kind number. The lifecycle Observer, SynchronizationGuard critical section and Play-services
 * success listener switch on kind to choose what to cast target to and which call to make. The
 * other callbacks ignore kind and always treat target as one fixed type. Nothing is shared between
 * instances; each one carries only the two final fields set by its constructor.
 */
package app.ui;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

import app.backup.DriveBackupUploader;
import app.backup.DriveSignInHandler;
import app.backup.ItemsAdapter;
import app.news.TaggedHolder;
import com.hbb20.CountryCodePicker.PhoneNumberValidityChangeListener;
import content.ContentInfoBuilder;
import app.content.InputContentHelper;
import app.content.LegacyContentBuilder;
import content.ContentInfoCompat;
import app.torvavio.TorvaVioCompanion;
import app.fields.map.MeasureMapController;
import app.geozone.SavedFieldsAdapter;
import app.cadastre.input.ContentInfo2;
import kotlin.jvm.internal.Intrinsics;
import app.map.AppUtils;
import app.splash.SplashResultStep;
import app.splash.SplashStep;
import torvavio.map.MapController;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.screens.orderservice.OrderActivity;
import farm.soft.cadastre.screens.registration.RegistrationActivity;
import farm.soft.cadastre.screens.splah.SplashActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.CurrentlyLoggedInUser;

import java.util.List;

/**
 * Each instance serves one callback role. The caller must pass a target whose runtime type matches
 * the cast made by the interface method that will be invoked (and by its kind branch), or the call
 * fails with ClassCastException.
 */
public final class ActionDispatcher implements Observer, OnSuccessListener, androidx.activity.result.ActivityResultCallback, PhoneNumberValidityChangeListener, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, OnCompleteListener {
    /**
     * Read only by onChanged, execute and onSuccess. In each of them any value not listed in a
     * case falls through to the default branch.
     */
    public final int kind;
    /**
     * Checked for null only where Intrinsics.checkNotNullParameter is called, which throws
     * NullPointerException on null.
     */
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0, 13 and 14 and the default replace an adapter's whole item list, and kind 4 reloads
     * map fields. DrrpListFragment registers kind 0 with a DrrpAdapter.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object data) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                List list2 = (List) data;
                final DrrpAdapter adapter = (DrrpAdapter) obj;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // A null list, such as LiveData delivering an empty value, is ignored, so the
                // adapter keeps its previous items.
                if (list2 != null) {
                    adapter.items = list2;
                    // The whole list is swapped at once, so every row is redrawn rather than
                    // tracking individual inserts or removals.
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            // A change of logged-in user fires property-change id 0 on the activity's state, then
            // reloads the fields shown on the map.
            case 4:
                final CurrentlyLoggedInUser currentlyLoggedInUser = (CurrentlyLoggedInUser) data;
                final TorvaVioCompanion companion = FieldMeasureActivity.Companion;
                final FieldMeasureActivity activity = (FieldMeasureActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.state.notifyPropertyChanged(0);
                MeasureMapController measureMapController = activity.getMeasureHost().measureMapController;
                // Either controller may still be null before the map is set up. In that case the
                // reload is skipped and only the state notification happens.
                if (measureMapController != null) {
                    MapController mapController = measureMapController.mapController;
                    if (mapController != null) {
                        MapController.reloadFields(mapController);
                    }
                }
                return;
            case 13:
                List list3 = (List) data;
                final SavedFieldsAdapter adapter2 = (SavedFieldsAdapter) obj;
                Intrinsics.checkNotNullParameter(adapter2, "$adapter");
                if (list3 != null) {
                    adapter2.items = list3;
                    adapter2.notifyDataSetChanged();
                    return;
                }
                return;
            case 14:
                List list4 = (List) data;
                final ItemsAdapter adapter3 = (ItemsAdapter) obj;
                Intrinsics.checkNotNullParameter(adapter3, "$adapter");
                if (list4 != null) {
                    adapter3.items = list4;
                    adapter3.notifyDataSetChanged();
                    return;
                }
                return;
            // Any kind not listed above, for example 15, is handled like 13: target must be a
            // SavedFieldsAdapter.
            default:
                List list5 = (List) data;
                final SavedFieldsAdapter adapter4 = (SavedFieldsAdapter) obj;
                Intrinsics.checkNotNullParameter(adapter4, "$adapter");
                if (list5 != null) {
                    adapter4.items = list5;
                    adapter4.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }

    /**
     * Ignores kind and arguments, forwarding the target and the view to
     * BottomSheetDragHandleView.c and returning its result unchanged.
     */
    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        return BottomSheetDragHandleView.c((BottomSheetDragHandleView) this.target, view);
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat and offers it to the
     * target AppCompatEditText. Returns true only when InputContentHelper.performReceiveContent
     * returns null. It returns false when permission fails or when content is left over.
     */
    public final boolean commitContent(TaggedHolder contentInfo, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean consumed = false;
        // On API 25+ the IME content has to be granted before it can be read
        if (sdkInt >= 25 && (flags & 1) != 0) {
            // If requesting permission throws, the warning is logged and false is returned before
            // anything is built or offered.
            try {
                ((ContentInfo2) contentInfo.payload).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return consumed;
            }
            InputContentInfo info = (InputContentInfo) ((ContentInfo2) contentInfo.payload).unwrap();
            // A fresh Bundle, or a copy of the caller's, is used so the caller's extras are not
            // altered when the content info is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Carries the unwrapped InputContentInfo under a fixed key alongside the other extras.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ContentInfo2 source = (ContentInfo2) contentInfo.payload;
        // The clip has exactly one item, built from the content URI, and uses the source's
        // description.
        ClipData clipData = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
        ContentInfoBuilder builder;
        // On API 31 and above a TaggedHolder is the builder. Otherwise a LegacyContentBuilder has
        // its clip and flags fields set directly. Both receive the same value 2, and the link URI
        // and extras are set through the shared builder interface.
        if (sdkInt >= 31) {
            builder = new TaggedHolder(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.flags = 2;
        }
        builder.setLinkUri(source.getLinkUri());
        builder.setExtras(bundle);
        ContentInfoCompat content = builder.build();
        // A null result counts as fully consumed; any non-null result leaves consumed false.
        if (InputContentHelper.performReceiveContent((AppCompatEditText) this.target, content) == null) {
            consumed = true;
        }
        return consumed;
    }

    /**
     * Ignores kind and hands the result, cast to Uri, to OrderActivity.onDocumentSelected for the
     * target activity.
     */
    @Override
    public final void onActivityResult(Object obj) {
        OrderActivity.onDocumentSelected((OrderActivity) this.target, (Uri) obj);
    }

    public final void onValidityChanged(boolean isGranted) {
        int requestCode = RegistrationActivity.WRITE_EXTERNAL_STORAGE_REQUEST;
        RegistrationActivity registrationActivity = (RegistrationActivity) this.target;
        Intrinsics.checkNotNullParameter(registrationActivity, "this$0");
        // The reported boolean is stored as-is in the registration form's showPermissionDialog
        // flag.
        registrationActivity.form.showPermissionDialog = isGranted;
    }

    /**
     * Runs inside a SynchronizationGuard critical section, so each store call below happens under
     * that guard. Kinds 7, 8 and 9 are explicit; any other kind schedules stored contexts through
     * a WorkInitializer target.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        switch (this.kind) {
            case 7:
                return ((EventStore) this.target).cleanUp();
            case 8:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 9:
                return TransportLambdas.resetClientMetrics((Uploader) this.target);
            default:
                return TransportLambdas.scheduleStoredContexts((WorkInitializer) this.target);
        }
    }

    /**
     * Ignores kind. A successful task logs and starts an internet check that continues with
     * SplashResultStep kind 4. A failed task posts SplashStep kind 0 to the main thread.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int requestCode = SplashActivity.SPLASH_REQUEST_CODE;
        SplashActivity splashActivity = (SplashActivity) this.target;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            Log.d("LGG", "Auth success");
            ApiCore.INSTANCE.isInternetAvailableF(new SplashResultStep(splashActivity, 4));
        } else {
            AppUtils.runOnMainThread(splashActivity, new SplashStep(splashActivity, 0));
        }
    }

    /**
     * Kind 1 passes the result to a DriveBackupUploader target; every other kind passes it to a
     * DriveSignInHandler. The result object is forwarded without inspection.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        Object handler = this.target;
        switch (this.kind) {
            case 1:
                int requestCode = BackupActivity.CHOOSE_GDRIVE_ACCOUNT_INTENT;
                ((DriveBackupUploader) handler).invoke(obj);
                return;
            default:
                int defaultRequestCode = BackupActivity.CHOOSE_GDRIVE_ACCOUNT_INTENT;
                ((DriveSignInHandler) handler).invoke(obj);
                return;
        }
    }
}
