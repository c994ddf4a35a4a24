package farm.soft.cadastre.helpers.oauth2.Controller;

import retrofit2.Call;

/** The OAuth2 client's controller: its callers receive the outcome of a token request through MethodsCallback. */
public class Controller {

    /** Outcome of a token request: success with the Credential, failure, or the raw call. */
    public interface MethodsCallback {
        void success(Object obj);

        void failure(Throwable th);

        void responseBody(Call call);
    }
}
