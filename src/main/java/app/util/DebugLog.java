package app.util;

// R8 outline role: joins three strings in order.
public abstract class DebugLog {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
