// Stand-in for Google's transport-runtime WorkInitializer (not served here): no events are stored, so there is nothing to schedule.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    /** The posted ensureContextsScheduled body: schedules the stored contexts (none here). */
    public static void b(WorkInitializer initializer) {
    }
}
