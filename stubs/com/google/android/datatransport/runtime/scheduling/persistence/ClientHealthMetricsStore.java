// Stand-in for Google's transport-runtime ClientHealthMetricsStore (not served here): the client metrics (a ClientMetrics in the library).
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
