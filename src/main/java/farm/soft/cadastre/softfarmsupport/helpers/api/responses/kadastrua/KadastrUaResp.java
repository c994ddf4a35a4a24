/*
 * Holds kadastr.ua's answer about a user, with fields filled by the response parser.
 * OrganizationDataHelper stores a user from it only when id is non-null and status equals "ok",
 * ignoring case.
 */
package farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua;

/** kadastr.ua's answer about a user: {"status": "ok"|"error", "code": .., "message": .., "email": ..}. */
public class KadastrUaResp {
    private String status;
    private int code;
    private String message;
    private String email;
    private String token;
    /**
     * A boxed Long, so an absent id stays null and the answer counts as no user found.
     */
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }
}
