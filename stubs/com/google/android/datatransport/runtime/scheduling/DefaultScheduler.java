// Stand-in for Google's transport-runtime DefaultScheduler (not served here): no events are stored or sent.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public class DefaultScheduler {
    /** The critical-section body of schedule: persists the event (nothing here). */
    public static Object a(DefaultScheduler scheduler, TransportContext transportContext, EventInternal event) {
        return null;
    }
}
