// Stand-in for Google's transport-runtime EventInternal (not served here): one event to send.
package com.google.android.datatransport.runtime;

public abstract class EventInternal {
    public abstract String getTransportName();
}
