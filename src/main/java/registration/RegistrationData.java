package registration;

/** What the registration form sends with the confirmation code. */
public class RegistrationData {
    public String email;
    public String password;
    public String firstName;
    public String lastName;
    public String deviceToken;
}
