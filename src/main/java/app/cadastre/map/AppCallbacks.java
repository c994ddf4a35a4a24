/*
 * Serves as one callback object for several unrelated Google Play Services, Firebase, Material and
 * Play Billing interfaces, with the int kind passed at construction choosing the behaviour inside
 * the methods that switch on it. Acknowledgement results update the shared AppPreferences
 * singleton, consume results are only logged, and the remaining methods delegate to Firebase
 * helpers or return simple values. Callers pick kind to match the interface they register the
 * instance with; methods that ignore kind behave the same for every instance.
 */
package app.cadastre.map;

import android.content.Context;
import android.text.Editable;
import android.util.Log;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import dependencies.Logger;
import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.splah.SplashActivity;
import settings.AppPreferences;

public final class AppCallbacks implements GoogleMap.OnCameraMoveCanceledListener, com.google.android.material.textfield.LengthCounter,
        LibraryVersionComponent.VersionExtractor, Continuation, Transformer, OnCompleteListener, ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    /**
     * Picks the branch in the methods that switch on it: 9 or any other value in
     * onAcknowledgePurchaseResponse, 2 to 4 or anything else in extract, 8 or anything else in
     * onComplete; all other methods ignore it.
     */
    public final int kind;

    public AppCallbacks(int i2) {
        kind = i2;
    }

    /**
     * Kind 9 handles the full purchase, marking the app purchased and switching both ad
     * preferences off; any other kind handles the cadastre-layer purchase.
     */
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        switch (kind) {
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Response code 0 is the billing library's success code; any other code leaves
                // preferences untouched and logs nothing.
                if (billingResult.getResponseCode() == 0) {
                    kotlin.Lazy lazyInstance = AppPreferences.INSTANCE;
                    AppPreferences.getInstance().setPurchased(true);
                    AppPreferences.getInstance().putBoolean("pref_admob_fullscreen_disable", true);
                    AppPreferences.getInstance().putBoolean("pref_admob_banner_disable", true);
                    Log.d("LGG2", "ackPurchase OK");
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    kotlin.Lazy lazyInstance = AppPreferences.INSTANCE;
                    // The stored level is only raised, never lowered: a stored 0 becomes 2 and the
                    // show-bought flag is set, while a stored value of 2 or above is left as is
                    // with the flag untouched.
                    if (AppPreferences.getInstance().getInt("pref_kadastr_layout_is_buyed") < 2) {
                        AppPreferences.getInstance().putInt(2, "pref_kadastr_layout_is_buyed");
                        AppPreferences.getInstance().putBoolean("pref_show_buyed_kadastr", true);
                    }
                    // Logged on every successful acknowledgement, whether or not the level
                    // changed.
                    Log.d("LGG2", "ackPurchaseReserveKadastr");
                }
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Serializes the messaging event extension to bytes for the transport layer; any other
        // object type fails the cast with ClassCastException.
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The purchase token must be non-null but is otherwise not read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 1>");
        // Failure and success are both only logged, to Logger and to logcat; nothing is retried or
        // stored.
        if (billingResult.getResponseCode() != 0) {
            Logger.log("handleConsumedPurchases err " + billingResult.getDebugMessage());
            Log.d("LGG7", "handleConsumedPurchases err " + billingResult.getDebugMessage());
            return;
        }
        Logger.log("handleConsumedPurchases success");
        Log.d("LGG7", "handleConsumedPurchases success");
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        // A null Editable counts as length 0.
        return editable != null ? editable.length() : 0;
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // Kind 2 gives the platform, 3 the min SDK, 4 the installer and any other value the target
        // SDK; obj must be a Context or the cast throws.
        switch (kind) {
            case 2: return FirebaseCommonRegistrar.androidPlatform((Context) obj);
            case 3: return FirebaseCommonRegistrar.minSdk((Context) obj);
            case 4: return FirebaseCommonRegistrar.installer((Context) obj);
            default: return FirebaseCommonRegistrar.targetSdk((Context) obj);
        }
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnCameraMoveCanceledListener
    public void onCameraMoveCanceled() {
        Log.i("MoveCanceledListener", "true");
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The value returned by bindFallbackResult becomes the continuation's result.
        return FcmBroadcastProcessor.bindFallbackResult(task);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Kind 8 only checks that task is non-null; every other kind logs the topic-subscription
        // outcome.
        switch (kind) {
            case 8:
                int requestCode = SplashActivity.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
                return;
            default:
                String str = FieldsApp.userToken;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
                // getResult is read only for a successful task, since reading it on a failed task
                // throws; a failed task logs null here and passes its exception on below.
                Logger.log("fieldsApp subscribeFcmToTopic " + (task.isSuccessful() ? task.getResult() : null));
                // getException is null for a successful task, so the error logger receives null in
                // that case.
                Exception exception = task.getException();
                farm.soft.cadastre.outline.Outline.logError("fieldsApp subscribeFcmToTopic ", exception);
                return;
        }
    }
}
