package registration;

/** What the registration sends with the confirmation code (GeoMultiHelper.confirmRegistrationCode). */
public class RegistrationData {
    public String email;
    public String password;
    public String firstName;
    public String lastName;
    public String deviceToken;
}
