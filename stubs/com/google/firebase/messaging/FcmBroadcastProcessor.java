// Stand-in for Firebase Messaging's broadcast processor (not served here): no messaging service to start or bind.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    /** Result code given when starting the service failed and binding is the fallback (ServiceStarter's 403). */
    public static Integer bindFallbackResult(Task<?> task) {
        return 403;
    }
}
