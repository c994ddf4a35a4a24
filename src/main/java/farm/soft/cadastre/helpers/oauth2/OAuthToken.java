package farm.soft.cadastre.helpers.oauth2;

import java.util.HashMap;
import java.util.Map;

import farm.soft.cadastre.helpers.oauth2.Model.Credential;

/** Keeps the OAuth2 credentials received, by id ("default"), for this run of the app. */
public class OAuthToken {
    private static final Map<String, Credential> TOKENS = new HashMap<>();

    public void saveTokenWithID(Credential credential, String id) {
        synchronized (TOKENS) {
            TOKENS.put(id, credential);
        }
    }

    public Credential getTokenWithID(String id) {
        synchronized (TOKENS) {
            return TOKENS.get(id);
        }
    }
}
