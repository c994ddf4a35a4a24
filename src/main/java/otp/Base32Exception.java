package otp;

/** A Base32 text with a character outside A-Z and 2-7. */
public class Base32Exception extends Exception {
    public Base32Exception(String message) {
        super(message);
    }
}
