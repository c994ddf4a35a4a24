package otp;

// One-time-password library role: the HMAC of a time-based code (SHA-1 by default, as RFC 6238).
public enum HmacAlgorithm {
    SHA1("HmacSHA1"),
    SHA256("HmacSHA256"),
    SHA512("HmacSHA512");

    public static final HmacAlgorithm DEFAULT = SHA1;

    public final String algorithmName;

    HmacAlgorithm(String algorithmName) {
        this.algorithmName = algorithmName;
    }
}
