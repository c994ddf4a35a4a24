package farm.soft.cadastre.helpers.oauth2.Model;

/** An OAuth2 token answer (Gson): the access token and the server's additional information. */
public class Credential {
    private String access_token;
    private Object additionalInformation;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Object getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(Object additionalInformation) {
        this.additionalInformation = additionalInformation;
    }
}
