/*
 * Runs one cadastral UI or network step chosen by an integer case, as a no-argument Kotlin
 * function that callers post through AppUtils. Most cases place the cadastral marker for the
 * stored parcel, and cases 3 to 6 also fill the parcel info sheet on the FieldMeasureActivity and
 * hide its loader. Case 1 instead makes a blocking HTTP request for the centre point of a
 * cadastral number. It builds a fresh GlobalCadInfo from the JSON reply and asks the provider for
 * the parcel at that point. Any throwable, checked ones included, leaves invoke unchecked.
 */
package app.cadastre.map;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrSoftFarmLocationParce;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.KadastrSoftFarmNumberParce;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import java.util.ArrayList;

import app.backup.RestoreBackupHandler;
import app.map.AppUtils;

/**
 * Values of caseIndex above 6 all reach the default branch, which only shows the marker;
 * MapClickAction relies on this by passing 7.
 */
public final class KadastrLoadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final KadastrMapController host;
    public final GlobalCadInfo cadInfo;
    public final int caseIndex;

    /**
     * super(0) records the arity of zero that Function0 requires.
     */
    public KadastrLoadAction(KadastrMapController kadastrMapController, GlobalCadInfo globalCadInfo, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.host = kadastrMapController;
        this.cadInfo = globalCadInfo;
    }
    @Override
    public final Object invoke() {
        try {
            GlobalCadInfo cadInfo;
            KadastrMapController controller;
            kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
            switch (caseIndex) {
                // Cases 0 and 2 only show the marker, without the null check the later cases make
                // first.
                case 0:
                    controller = this.host;
                    cadInfo = this.cadInfo;
                    controller.showCadastralMarker(cadInfo, true);
                    break;
                // Case 1 performs network I/O with execute(), which blocks the calling thread
                // until the reply arrives, so it cannot run on Android's main thread.
                case 1:
                    SharedPreferences preferences = AppUtils.getApplication().getSharedPreferences("preferences", 0);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preferences, "FieldsApp.application.ge\u2026s\", Context.MODE_PRIVATE)");
                    String auth_token = preferences.getString("auth_token", "");
                    okhttp3.OkHttpClient unsafeOkHttpClient = HttpClientProvider.getUnsafeOkHttpClient(Boolean.FALSE, 90);
                    // authData stays null when no user is logged in.
                    OrganizationData curOrganization = UserManager.INSTANCE.getCurrentUser();
                    AuthData authData;
                    if (curOrganization != null) {
                        authData = curOrganization.getAuthData();
                    }else {
                        authData = null;
                    }

                    // Appending to the empty string turns a null token into the text null, which
                    // the check below uses to choose the open endpoint keyed by client id; a real
                    // token selects the authenticated endpoint instead.
                    StringBuilder s = new StringBuilder();
                    s.append("");
                    s.append(authData != null ? authData.getAccess_token() : null);
                    String token = s.toString();
                    okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
                    if (token.equals("null")){
                        builder.url("https://cadastral-api.example/api/open/cadastral/find-center-by-cadastral-number?clientId=" + FieldsApp.clientId +
                                "&cadastralNumber=" + this.cadInfo.getCadastralNumber());
                    } else {
                        builder.url("https://cadastral-api.example/api/cadastral/land-plot/find-center-by-cadastral-number?access_token="+ token +
                                "&cadastralNumber=" + this.cadInfo.getCadastralNumber());
                    }
                    okhttp3.Request request = builder.build();
                    // An empty body leaves string null, for which Gson returns null, so soft is
                    // null and every coordinate below defaults to zero.
                    okhttp3.ResponseBody responseBody = unsafeOkHttpClient.newCall(request).execute().body();
                    String string = responseBody != null ? responseBody.string() : null;
                    KadastrSoftFarmNumberParce soft = new Gson().fromJson(string, KadastrSoftFarmNumberParce.class);

                    // The new record is typed cad_show_mini and given zoom 10.
                    GlobalCadInfo cad = new GlobalCadInfo();
                    cad.setCadastralNumber(cad.getCadastralNumber());
                    cad.setType("cad_show_mini");
                    KadastrSoftFarmLocationParce dataSoft = soft != null ? soft.getData() : null;
                    double longitude = 0.0;
                    Double lat;
                    double latValue;
                    // Missing data or a missing latitude yields 0.0, and the same holds for
                    // longitude below; e.g. a reply without data gives the point (0.0, 0.0).
                    if (dataSoft != null && (lat = dataSoft.getLat()) != null) {
                        latValue = lat;
                    } else {
                        latValue = 0.0;
                    }
                    cad.setLatitude(latValue);
                    GlobalCadInfo cad2 = cad;
                    KadastrSoftFarmLocationParce dataSoft2 = soft != null ? soft.getData() : null;
                    if (dataSoft2 != null) {
                        Double lng = dataSoft2.getLng();
                        if (lng != null) {
                            longitude = lng;
                        }
                    }
                    cad2.setLongitude(longitude);
                    cad2.setZoom(10.0f);
                    GlobalCadInfo cad3 = cad2;
                    LatLng latLng = new LatLng(cad3.getLatitude(), cad3.getLongitude());
                    // Requests the parcel at the computed point from the provider;
                    // RestoreBackupHandler case 1 receives the result.
                    this.host.getKadastrProvider().getCadastralByLocation(latLng, null, new RestoreBackupHandler(this.host, 1));
                    break;
                case 2:
                    controller = this.host;
                    cadInfo = this.cadInfo;
                    controller.showCadastralMarker(cadInfo, true);
                    break;
                // Clears the current info window before placing the marker, then opens the info
                // sheet with an empty list and hides the loader; case 5 does the same, while cases
                // 4 and 6 keep the existing info window.
                case 3:
                    controller = this.host;
                    controller.resetInfoWindow();
                    // checkNotNull throws a NullPointerException for a null cadInfo before any UI
                    // change is made.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(this.cadInfo);
                    controller.showCadastralMarker(this.cadInfo, true);
                    ((FieldMeasureActivity) controller.getMeasureView()).showCadastralInfo(this.cadInfo, new ArrayList());
                    ((FieldMeasureActivity) controller.getMeasureView()).hideLoader();
                    break;
                case 4:
                    kotlin.jvm.internal.Intrinsics.checkNotNull(this.cadInfo);
                    controller = this.host;
                    controller.showCadastralMarker(this.cadInfo, true);
                    Log.d("LGG","showBottomSheet_3");
                    ((FieldMeasureActivity) controller.getMeasureView()).showCadastralInfo(this.cadInfo, new ArrayList());
                    ((FieldMeasureActivity) controller.getMeasureView()).hideLoader();
                    break;
                case 5:
                    controller = this.host;
                    controller.resetInfoWindow();
                    cadInfo = this.cadInfo;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(cadInfo);
                    controller.showCadastralMarker(cadInfo, true);
                    Log.d("LGG","showBottomSheet_4");
                    ((FieldMeasureActivity) controller.getMeasureView()).showCadastralInfo(this.cadInfo, new ArrayList());
                    ((FieldMeasureActivity) controller.getMeasureView()).hideLoader();
                    break;
                case 6:
                    kotlin.jvm.internal.Intrinsics.checkNotNull(this.cadInfo);
                    controller = this.host;
                    cadInfo = this.cadInfo;
                    controller.showCadastralMarker(cadInfo, true);
                    Log.d("LGG","showBottomSheet_5");
                    ((FieldMeasureActivity) controller.getMeasureView()).showCadastralInfo(this.cadInfo, new ArrayList());
                    ((FieldMeasureActivity) controller.getMeasureView()).hideLoader();
                    break;
                // Any other case, such as 7, only shows the marker after the null check.
                default:
                    kotlin.jvm.internal.Intrinsics.checkNotNull(this.cadInfo);
                    controller = this.host;
                    cadInfo = this.cadInfo;
                    controller.showCadastralMarker(cadInfo, true);
            }
            return unit2;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions from execute() or string() escape invoke, which
            // declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions of the HTTP call without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
