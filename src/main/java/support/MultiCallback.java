package support;

// Library role: a log printer (print) that also hears the end of an asynchronous load (onLoaded / onLoadFailed).
public interface MultiCallback {
    void print(int level, String tag, String message);

    void onLoaded(Object value);

    void onLoadFailed(int code);
}
