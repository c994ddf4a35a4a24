// Stand-in for Google's transport-runtime Uploader (not served here): no events are stored, so nothing is uploaded.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.HashMap;

public class Uploader {
    /** The posted critical-section body of an upload: the stored events (none here). */
    public static Object c(Uploader uploader) {
        return null;
    }

    /** Records the uploaded events as sent (none here). */
    public static Object e(Uploader uploader, Iterable events) {
        return null;
    }

    /** Records the dropped-event counts (none here). */
    public static Object h(Uploader uploader, HashMap counts) {
        return null;
    }
}
