package farm.soft.cadastre.softfarmsupport.helpers.database.entity.user;

/**
 * The logged-in user (an organization account). A negative id marks a kadastr.ua account, a non-negative
 * one an account of the app's own server.
 */
public class OrganizationData {
    private Long id;
    private String email;
    private String name;
    private AuthData authData;

    public OrganizationData() {
    }

    public OrganizationData(Long id, String email, String name, AuthData authData) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.authData = authData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AuthData getAuthData() {
        return authData;
    }

    public void setAuthData(AuthData authData) {
        this.authData = authData;
    }
}
