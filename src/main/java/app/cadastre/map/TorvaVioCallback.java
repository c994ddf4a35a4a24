/*
 * Receives results for KadastrMapController through one Function1 whose argument type depends on
 * actionId. Action 0 takes a Boolean and, when it is true, posts TorvaVioTask 0 to the main
 * thread. Action 1 takes a Location, may post a FieldsDownloadAction and then starts location
 * updates. Action 2 takes a Boolean and, when it is true, refreshes the auth token synchronously
 * and stores the result in shared preferences and on the current user. Any other action takes a
 * GlobalCadInfo and posts KadastrLoadAction 2. Throwables leave invoke unchanged through rethrow.
 */
package app.cadastre.map;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import retrofit2.Response;

import app.alleno.FieldsDownloadAction;
import app.geo.LocationUpdateCallback;
import app.map.AppUtils;
import app.map.ShareFileUtils;
import dependencies.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import location.DataRepository;
import location.LocationHelper;

public final class TorvaVioCallback extends Lambda implements Function1 {
    public final int actionId;
    public final KadastrMapController controller;

    /**
     * super(1) gives the Lambda an arity of one, matching the single argument of Function1.
     */
    public TorvaVioCallback(KadastrMapController kadastrMapController, int i) {
        super(1);
        this.actionId = i;
        this.controller = kadastrMapController;
    }

    @Override
    public final Object invoke(Object obj) {
        LatLng latLng;
        LatLng clickPosition;
        try {
            switch (this.actionId) {
                case 0:
                    // The argument is cast to Boolean and unboxed, so a null or non-Boolean value
                    // throws here.
                    if (((Boolean) obj).booleanValue()) {
                        KadastrMapController kadastrMapController = this.controller;
                        AppUtils.runOnMainThread(kadastrMapController, new TorvaVioTask(kadastrMapController, 0));
                    }
                    return Unit.INSTANCE;
                case 1:
                    Location location = (Location) obj;
                    Intrinsics.checkNotNullParameter(location, "location");
                    KadastrMapController kadastrMapController2 = this.controller;
                    kadastrMapController2.getClass();
                    // Mode 0 is Context.MODE_PRIVATE. The "getLocation" flag defaults to true, so
                    // when the key was never written the download action is posted on the first
                    // location.
                    SharedPreferences sharedPreferences = ShareFileUtils.application.getSharedPreferences("preferences", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "app.getSharedPreferences…s\", Context.MODE_PRIVATE)");
                    if (sharedPreferences.getBoolean("getLocation", true)) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        LatLng latLng2 = new LatLng(latitude, longitude);
                        // moveLat and moveLng are stored as floats and widened to double. A
                        // missing key reads as 0.0, so an unset pair yields a click position of
                        // (0.0, 0.0).
                        double f = (double) sharedPreferences.getFloat("moveLat", 0.0f);
                        double f2 = (double) sharedPreferences.getFloat("moveLng", 0.0f);
                        clickPosition = new LatLng(f, f2);
                        latLng = latLng2;
                        // FieldsDownloadAction 3 receives the stored click position first and the
                        // current location second.
                        AppUtils.runOnMainThread(kadastrMapController2, new FieldsDownloadAction(kadastrMapController2, 3, clickPosition, latLng));
                    }
                    // Location updates start whether or not "getLocation" was set. locationHelper
                    // must already be initialized, or UninitializedPropertyAccessException is
                    // thrown.
                    DataRepository dataRepository = kadastrMapController2.locationHelper;
                    if (dataRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("locationHelper");
                        throw null;
                    }
                    LocationUpdateCallback locationUpdateCallback = new LocationUpdateCallback(0);
                    locationUpdateCallback.controller = kadastrMapController2;
                    locationUpdateCallback.branch = -1;
                    ((LocationHelper) dataRepository).startWithListener(locationUpdateCallback);
                    return Unit.INSTANCE;
                case 2:
                    // This branch receives the result of the connectivity check from
                    // TorvaVioTask 4, and only true triggers the token refresh.
                    if (((Boolean) obj).booleanValue()) {
                        KadastrMapController kadastrMapController3 = this.controller;
                        kadastrMapController3.getClass();
                        SharedPreferences sharedPreferences2 = ShareFileUtils.application.getSharedPreferences("preferences", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "app.getSharedPreferences…s\", Context.MODE_PRIVATE)");
                        String str = "";
                        // A missing key reads as the default "", and String.valueOf keeps the
                        // result non-null for the length test below.
                        String preference = String.valueOf(sharedPreferences2.getString("refresh_token", str));
                        Log.d("LGG", "refreshTokenFunc");
                        SharedPreferences sharedPreferences3 = ShareFileUtils.application.getSharedPreferences("preferences", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "app.getSharedPreferences…s\", Context.MODE_PRIVATE)");
                        SharedPreferences.Editor edit = sharedPreferences3.edit();
                        // Both paths send the same refresh request, and the else path re-reads the
                        // same key from the same file. For example, a stored value of "abc" (3
                        // characters) takes the else path and is still sent, with the grant type
                        // "refresh_token" and the client id and secret from ApiCore.
                        if (preference.length() > 8) {
                            ApiCore apiCore = ApiCore.INSTANCE;
                            // execute() is a blocking Retrofit call, so this branch holds its
                            // calling thread until the server answers. An IOException from it
                            // leaves invoke through rethrow.
                            Response<BaseResp<AuthData>> response = apiCore.getService().refreshToken("refresh_token", apiCore.getCLIENT_ID_RES(), apiCore.getCLIENT_SECRET_RES(), preference).execute();
                            // A failed response writes nothing and leaves str as "", so the log
                            // line then shows an empty marker.
                            if (response.isSuccessful()) {
                                BaseResp<AuthData> body = response.body();
                                Intrinsics.checkNotNull(body);
                                AuthData authData = body.getData();
                                UserManager userManager = UserManager.INSTANCE;
                                OrganizationData currentUser = userManager.getCurrentUser();
                                if (currentUser != null) {
                                    // authData is set on the user before it is null-checked. A
                                    // response whose data is null therefore updates the user with
                                    // null and then throws NullPointerException before any
                                    // preference is applied.
                                    currentUser.setAuthData(authData);
                                }
                                Intrinsics.checkNotNull(authData);
                                edit.putString("auth_token", authData.getAccess_token());
                                edit.putString("refresh_token", authData.getRefresh_token());
                                // loginTime holds the refresh moment in milliseconds. apply writes
                                // the edits asynchronously, and the updated user is then saved
                                // through UserManager.
                                edit.putLong("loginTime", System.currentTimeMillis());
                                edit.apply();
                                if (currentUser != null) {
                                    userManager.updateCurrentlyLoggedInUser(currentUser);
                                }
                                String access_token = authData.getAccess_token();
                                Intrinsics.checkNotNull(access_token);
                                str = access_token;
                            }
                        } else {
                            String refreshTokenStr = String.valueOf(sharedPreferences3.getString("refresh_token", str));
                            ApiCore apiCore2 = ApiCore.INSTANCE;
                            Response<BaseResp<AuthData>> response2 = apiCore2.getService().refreshToken("refresh_token", apiCore2.getCLIENT_ID_RES(), apiCore2.getCLIENT_SECRET_RES(), refreshTokenStr).execute();
                            if (response2.isSuccessful()) {
                                BaseResp<AuthData> body2 = response2.body();
                                Intrinsics.checkNotNull(body2);
                                AuthData authData2 = body2.getData();
                                UserManager userManager2 = UserManager.INSTANCE;
                                OrganizationData currentUser2 = userManager2.getCurrentUser();
                                if (currentUser2 != null) {
                                    currentUser2.setAuthData(authData2);
                                }
                                Intrinsics.checkNotNull(authData2);
                                edit.putString("auth_token", authData2.getAccess_token());
                                edit.putString("refresh_token", authData2.getRefresh_token());
                                edit.putLong("loginTime", System.currentTimeMillis());
                                edit.apply();
                                if (currentUser2 != null) {
                                    userManager2.updateCurrentlyLoggedInUser(currentUser2);
                                }
                                String access_token2 = authData2.getAccess_token();
                                Intrinsics.checkNotNull(access_token2);
                                str = access_token2;
                            }
                        }
                        // The token itself is kept out of the log.
                        Logger.log("isLoginRefreshToken getTokenWithSP " + (str.isEmpty() ? "" : "***"));
                    }
                    return Unit.INSTANCE;
                default:
                    // A null argument is ignored, and a non-null value that is not a GlobalCadInfo
                    // throws ClassCastException.
                    GlobalCadInfo info = (GlobalCadInfo) obj;
                    if (info != null) {
                        KadastrMapController kadastrMapController4 = this.controller;
                        AppUtils.runOnMainThread(kadastrMapController4, new KadastrLoadAction(kadastrMapController4, info, 2));
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
