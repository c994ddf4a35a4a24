/*
 * Runs one UI or setup step for KadastrMapController through a single Function0, with actionId
 * choosing the step. Most branches return Unit, but actions 1 and 5 return a new CadastralLayers
 * or KadastrInfoProvider built on the controller's GoogleMap. Action 3 starts location
 * acquisition, whose result TorvaVioCallback action 1 handles, and action 4 starts a connectivity
 * check that TorvaVioCallback action 2 answers. The message branches go through
 * AppUtils.showAlertDialog with the controller and show only when isActivityAlive is true.
 */
package app.cadastre.map;

import android.content.SharedPreferences;

import com.google.android.gms.maps.GoogleMap;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrInfoProvider;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase;

import app.alleno.CadastralLayers;
import app.map.AppUtils;
import app.map.ShareFileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import location.DataRepository;
import location.LocationHelper;
import location.PermissionResultCallback;

public final class TorvaVioTask extends Lambda implements Function0 {
    public final int actionId;
    public final KadastrMapController controller;

    public TorvaVioTask(KadastrMapController kadastrMapController, int i) {
        super(0);
        this.actionId = i;
        this.controller = kadastrMapController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        KadastrMapController kadastrMapController = this.controller;
        switch (this.actionId) {
            case 0:
                // TorvaVioCallback action 0 posts this on the main thread after a true result. It
                // makes the application object from AppUtils ensure its ads constants provider.
                FieldMeasureActivity torvaVioActivity = kadastrMapController.activityRef;
                String str = FieldsApp.userToken;
                AppUtils.getApplication().ensureAdsConstantsProvider();
                return unit;
            case 1:
                // Requires an initialized map, otherwise UninitializedPropertyAccessException is
                // thrown. Each call builds a new CadastralLayers, so a caller that needs one
                // shared instance must keep the returned object.
                GoogleMap map = kadastrMapController.map;
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                return new CadastralLayers(map);
            case 2:
                // Shows the same map service error message as ErrorToastAction, but passes the
                // controller rather than a CredentialCallback as the first argument to
                // showAlertDialog.
                if (kadastrMapController.isActivityAlive()) {
                    FieldMeasureActivity measureView = (FieldMeasureActivity) kadastrMapController.getMeasureView();
                    String errorToastMessage2 = ((FieldMeasureActivity) kadastrMapController.getMeasureView()).getString(R.string.drrp_map_service_error_toast_message);
                    Intrinsics.checkNotNullExpressionValue(errorToastMessage2, "view.context.getString(R…vice_error_toast_message)");
                    AppUtils.showAlertDialog(kadastrMapController, measureView, errorToastMessage2);
                }
                return unit;
            case 3:
                DataRepository dataRepository = kadastrMapController.locationHelper;
                if (dataRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationHelper");
                    throw null;
                }
                // The callback is built before the provider test but is used only by the "GPS"
                // path.
                TorvaVioCallback torvaVioCallback = new TorvaVioCallback(kadastrMapController, 1);
                LocationHelper locationHelper = (LocationHelper) dataRepository;
                // The provider string is compared exactly. "GPS" requests permissions first, and
                // TorvaVioCallback action 1 then receives the location. "BLUETOOTH_GPS" starts
                // tracking directly with false. Any other value does nothing.
                if (locationHelper.provider.equals("GPS")) {
                    locationHelper.requestPermissions(new PermissionResultCallback(locationHelper, torvaVioCallback, 1));
                } else if (locationHelper.provider.equals("BLUETOOTH_GPS")) {
                    locationHelper.startTracking(false);
                }
                return unit;
            case 4:
                // Mode 0 is Context.MODE_PRIVATE. This is the same "preferences" file that
                // TorvaVioCallback reads tokens from.
                SharedPreferences sharedPreferences = ShareFileUtils.application.getSharedPreferences("preferences", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "app.getSharedPreferences…s\", Context.MODE_PRIVATE)");
                // The connectivity check runs only when a userLogin is stored, and a missing key
                // reads as the default "". The answer goes to TorvaVioCallback action 2.
                if (!String.valueOf(sharedPreferences.getString("userLogin", "")).equals("")) {
                    ApiCore.INSTANCE.isInternetAvailableF(new TorvaVioCallback(kadastrMapController, 2));
                }
                return unit;
            case 5:
                GoogleMap map2 = kadastrMapController.map;
                if (map2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                // Each call builds a new KadastrInfoProvider from the map, the user database from
                // DataBaseKeeper and the application. The map must be initialized first.
                UserDatabase userDatabase = DataBaseKeeper.INSTANCE.getUserDatabase();
                String str2 = FieldsApp.userToken;
                FieldsApp app = AppUtils.getApplication();
                return new KadastrInfoProvider(map2, userDatabase, app);
            case 6:
                if (kadastrMapController.isActivityAlive()) {
                    FieldMeasureActivity measureView2 = (FieldMeasureActivity) kadastrMapController.getMeasureView();
                    // Shows the no-internet message, guarded by isActivityAlive like the other
                    // message branches.
                    String errorNoInternetMessage = ((FieldMeasureActivity) kadastrMapController.getMeasureView()).getString(R.string.drrp_map_service_error_no_interner_toast);
                    Intrinsics.checkNotNullExpressionValue(errorNoInternetMessage, "view.context.getString(R…_error_no_interner_toast)");
                    AppUtils.showAlertDialog(kadastrMapController, measureView2, errorNoInternetMessage);
                }
                return unit;
            case 7:
                // Posts the shared ProcessConstants.MAIN_THREAD_ACTION to the main thread instead
                // of running it inline.
                AppUtils.runOnMainThread(kadastrMapController, ProcessConstants.MAIN_THREAD_ACTION);
                return unit;
            // Shows the loader. Actions 9, 10 and the default branch hide it again.
            case 8:
                ((FieldMeasureActivity) kadastrMapController.getMeasureView()).showLoader();
                return unit;
            // hideLoader runs before the isActivityAlive test, so the loader is hidden even when
            // no message can be shown. getMeasureView must still return a FieldMeasureActivity, or
            // the cast fails.
            case 9:
                ((FieldMeasureActivity) kadastrMapController.getMeasureView()).hideLoader();
                if (kadastrMapController.isActivityAlive()) {
                    FieldMeasureActivity measureView3 = (FieldMeasureActivity) kadastrMapController.getMeasureView();
                    String measureNumberNotFound = ((FieldMeasureActivity) kadastrMapController.getMeasureView()).getString(R.string.activity_fields_mapdetail_measure_search_by_number_not_found);
                    Intrinsics.checkNotNullExpressionValue(measureNumberNotFound, "view.context.getString(R…arch_by_number_not_found)");
                    AppUtils.showAlertDialog(kadastrMapController, measureView3, measureNumberNotFound);
                }
                return unit;
            // Identical to action 9: hide the loader, then show the not-found message.
            case 10:
                ((FieldMeasureActivity) kadastrMapController.getMeasureView()).hideLoader();
                if (kadastrMapController.isActivityAlive()) {
                    FieldMeasureActivity measureView4 = (FieldMeasureActivity) kadastrMapController.getMeasureView();
                    String measureNumberNotFound2 = ((FieldMeasureActivity) kadastrMapController.getMeasureView()).getString(R.string.activity_fields_mapdetail_measure_search_by_number_not_found);
                    Intrinsics.checkNotNullExpressionValue(measureNumberNotFound2, "view.context.getString(R…arch_by_number_not_found)");
                    AppUtils.showAlertDialog(kadastrMapController, measureView4, measureNumberNotFound2);
                }
                return unit;
            // Any actionId above 10 or below 0 lands here: the loader is hidden, then the
            // no-internet message is shown.
            default:
                ((FieldMeasureActivity) kadastrMapController.getMeasureView()).hideLoader();
                if (kadastrMapController.isActivityAlive()) {
                    FieldMeasureActivity measureView5 = (FieldMeasureActivity) kadastrMapController.getMeasureView();
                    String errorNoInternetMessage2 = ((FieldMeasureActivity) kadastrMapController.getMeasureView()).getString(R.string.drrp_map_service_error_no_interner_toast);
                    Intrinsics.checkNotNullExpressionValue(errorNoInternetMessage2, "view.context.getString(R…_error_no_interner_toast)");
                    AppUtils.showAlertDialog(kadastrMapController, measureView5, errorNoInternetMessage2);
                }
                return unit;
        }
    }
}
