package sync;

import app.geo.GeoMultiHelper;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp;

import java.io.IOException;

import retrofit2.Response;
import syncmodels.SyncPayload;

/**
 * Sends a registration (DrrpActions.sendWithRetries retries it) through GeoMultiHelper's registration role:
 * the time-based code made from the configured client secret, sent with the account's data.
 */
public class SyncController {

    /** The server's answer, or null when the call failed (no connection). A new code is made for each try. */
    public static Response<?> sendData(SyncController controller, SyncPayload payload) {
        try {
            return GeoMultiHelper.confirmRegistrationCode(new GeoMultiHelper(0), payload.registrationData());
        } catch (IOException e) {
            return null;
        }
    }

    /** Taken: the server confirmed the code and created the account. */
    public static boolean isUploaded(SyncController controller, Response<?> response, BaseResp<?> body) {
        return GeoMultiHelper.isRegistrationSuccessful(new GeoMultiHelper(0), response, body);
    }
}
