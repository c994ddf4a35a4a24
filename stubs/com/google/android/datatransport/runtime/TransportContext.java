// Stand-in for Google's transport-runtime TransportContext (not served here): the backend an event goes to.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
    public abstract String getBackendName();
}
