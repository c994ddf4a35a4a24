// Stand-in for Google's transport-runtime EventStore (not served here): the store of pending events.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    /** Removes old events; returns how many were removed. */
    int cleanUp();
}
