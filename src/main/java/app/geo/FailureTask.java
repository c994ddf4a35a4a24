package app.geo;

import support.MultiCallback;

// Library role: tells a load callback, on its thread, that the load failed with a code.
public final class FailureTask implements Runnable {
    public final int code;
    public final int kind;
    public final MultiCallback callback;

    public FailureTask(int code, int kind, MultiCallback callback) {
        this.code = code;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onLoadFailed(code);
    }
}
