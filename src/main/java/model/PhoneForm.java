package model;

/** The registration form's texts, which the phone form binding copies into its inputs. */
public class PhoneForm {
    public String inputText;
    public String secondaryText;
    public String tertiaryText;
}
