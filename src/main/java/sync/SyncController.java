package sync;

import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp;

import java.io.IOException;

import retrofit2.Response;
import syncmodels.SyncPayload;

/** Sends a SyncPayload to the server (DrrpActions.sendWithRetries retries it) and tells whether the server took it. */
public class SyncController {

    /** The server's answer, or null when the call failed (no connection). */
    public static Response<?> sendData(SyncController controller, SyncPayload payload) {
        try {
            return payload.upload();
        } catch (IOException e) {
            return null;
        }
    }

    /** Taken: a successful answer whose body lists no errors. */
    public static boolean isUploaded(SyncController controller, Response<?> response, BaseResp<?> body) {
        return response != null && response.isSuccessful() && body != null
                && (body.getErrors() == null || body.getErrors().isEmpty());
    }
}
