package callbacks;

import support.MultiCallback;

// Library role: hands a loaded value to its callback on the callback's thread.
public final class ResultTask implements Runnable {
    public final MultiCallback callback;
    public final int kind;
    public final Object value;
    public final boolean flag;

    public ResultTask(MultiCallback callback, int kind, Object value, boolean flag) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        callback.onLoaded(value);
    }
}
