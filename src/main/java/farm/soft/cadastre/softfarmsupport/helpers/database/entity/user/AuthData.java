/*
 * Holds a user's access and refresh tokens plus token type and lifetime; only the two tokens have
 * setters, while token_type and expires_in have getters alone.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database.entity.user;

/** OAuth2 tokens of a logged-in user, as the server returns them. */
public class AuthData {
    private String access_token;
    private String refresh_token;
    private String token_type;
    private Long expires_in;

    public AuthData() {
    }

    /**
     * CurrentlyLoggedInUser.toOrganizationData rebuilds through this constructor, so token_type
     * and expires_in come back null because only the two tokens are stored.
     */
    public AuthData(String access_token, String refresh_token) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public Long getExpires_in() {
        return expires_in;
    }
}
