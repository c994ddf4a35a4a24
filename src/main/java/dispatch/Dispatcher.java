package dispatch;

import android.os.Handler;

// Picasso Dispatcher role (not served here): the handler that network and airplane-mode broadcasts are posted to.
public class Dispatcher {
    public final Handler handler;

    public Dispatcher(Handler handler) {
        this.handler = handler;
    }
}
