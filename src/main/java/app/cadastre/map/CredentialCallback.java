/*
 * Handles the result of an OAuth credential request made for a cadastral lookup on the map. It
 * carries the clicked parcel info, three map points, a screen point and a label, so the follow-up
 * call can resume with the same inputs. On success the credential is saved and the parcel is
 * loaded by one of two routes; if that throws, the zoom dialog is offered instead. On failure it
 * falls back to requesting the cadastral description directly, and shows an error toast if that
 * also throws.
 */
package app.cadastre.map;

import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.helpers.oauth2.Controller.Controller;
import farm.soft.cadastre.helpers.oauth2.Model.Credential;
import farm.soft.cadastre.helpers.oauth2.OAuthToken;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import retrofit2.Call;

import app.logging.Logger;
import app.map.AppUtils;

/**
 * Every field is set once in the constructor and handed unchanged to whichever follow-up action or
 * controller call runs.
 */
public final class CredentialCallback implements Controller.MethodsCallback {
    public final GlobalCadInfo cadInfo;
    public final KadastrMapController host;
    public final LatLng pointA;
    public final LatLng pointB;
    public final LatLng pointC;
    public final Point screenPoint;
    public final OAuthToken oauthToken;
    public final String label;

    public CredentialCallback(KadastrMapController kadastrMapController, GlobalCadInfo globalCadInfo,
                              LatLng latLng, LatLng latLng2, LatLng latLng3, Point point, String str, OAuthToken oAuthToken) {
        this.host = kadastrMapController;
        this.cadInfo = globalCadInfo;
        this.pointA = latLng;
        this.pointB = latLng2;
        this.pointC = latLng3;
        this.screenPoint = point;
        this.label = str;
        this.oauthToken = oAuthToken;
    }
    /**
     * Logs the error, then retries through requestKadastrDescription with the stored points and
     * label instead of giving up.
     */
    public final void failure(Throwable th) {
        KadastrMapController kadastrMapController = this.host;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("LGU error ");
        sb2.append(th);
        sb2.append("?.message");
        Logger.log(sb2.toString());
        try {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("LGU loadSoftFarmKad failure ");
            sb3.append(th);
            Logger.log(sb3.toString());
            GlobalCadInfo globalCadInfo = this.cadInfo;
            LatLng latLng = this.pointA;
            LatLng latLng2 = this.pointB;
            LatLng latLng3 = this.pointC;
            Point point = this.screenPoint;
            GoogleMap googleMap = kadastrMapController.map;
            // The controller's map must be set before the retry; otherwise the Kotlin
            // uninitialised-property exception is thrown, caught below, and the user sees the
            // error toast.
            if (googleMap != null) {
                float zoom = googleMap.getCameraPosition().zoom;
                kadastrMapController.requestKadastrDescription(globalCadInfo, latLng, latLng2, latLng3, point, this.label);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            }
        } catch (Exception e) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append("LGU loadGLobalKad failure ");
            sb4.append(th);
            Logger.log(sb4.toString());
            // ErrorToastAction variant 0 marks the failure path; the success path posts variant 1
            // for its own last-resort error.
            AppUtils.runOnMainThread(this, new ErrorToastAction(kadastrMapController, this, 0));
        }
    }
    /**
     * Only logs the call; nothing is loaded or stored here.
     */
    public final void responseBody(Call call) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("LGU ");
        sb2.append(call);
        Logger.log(sb2.toString());
    }
    /**
     * A null credential is ignored: nothing is saved, no load starts and no dialog or toast
     * appears.
     */
    public final void success(Object obj) {
        Credential credential = (Credential) obj;
        KadastrMapController kadastrMapController = this.host;
        if (credential != null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("LGU token ");
            // Logs only whether an access token is present, masking its value.
            sb2.append(credential.getAccess_token() != null ? "***" : null);
            Logger.log(sb2.toString());
            // The credential is stored under the id default before any load starts, so it is in
            // place before either load route below begins.
            this.oauthToken.saveTokenWithID(credential, "default");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("LGU ");
            sb3.append(credential.getAdditionalInformation());
            Logger.log(sb3.toString());
            try {
                StringBuilder sb4 = new StringBuilder();
                sb4.append("LGU ");
                sb4.append(this.pointA);
                sb4.append(" ");
                sb4.append(credential);
                sb4.append(".access_token");
                Logger.log(sb4.toString());
                // Picks the load route: with NSDI data loaded, CredentialSaveAction runs through
                // runOnBackgroundThread with the whole credential; otherwise the LGU loader is
                // called directly with the bare access token.
                if (kadastrMapController.getKadastrProvider().isNSDILoaded()) {
                    AppUtils.runOnBackgroundThread(this, new CredentialSaveAction(kadastrMapController, this.cadInfo, credential, 0));
                } else {
                    GlobalCadInfo globalCadInfo = this.cadInfo;
                    LatLng latLng = this.pointA;
                    LatLng latLng2 = this.pointB;
                    LatLng latLng3 = this.pointC;
                    String access_token = credential.getAccess_token();
                    // A null access token throws here, and the catch below turns that into the
                    // zoom dialog path.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(access_token, "credential2.access_token");
                    kadastrMapController.loadKadastrFromLgu(globalCadInfo, latLng, latLng2, latLng3, this.screenPoint, access_token, this.label);
                }
            } catch (Exception e) {
                try {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("LGU loadSoftFarmKad ");
                    sb5.append(e);
                    Logger.log(sb5.toString());
                    // Falls back to MapClickAction case 0, which asks the user whether to zoom,
                    // using the same stored click data.
                    AppUtils.runOnMainThread(this,
                            new MapClickAction(this.host, this.cadInfo, this.pointA, this.pointB, this.pointC, this.screenPoint, this.label, 0));
                } catch (Exception e2) {
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append("LGU loadGLobalKad ");
                    sb6.append(e2);
                    Logger.log(sb6.toString());
                    // Reached only if posting the dialog action itself throws; shows
                    // ErrorToastAction variant 1.
                    AppUtils.runOnMainThread(this, new ErrorToastAction(kadastrMapController, this,1));
                }
            }
        }
        
    }
}
