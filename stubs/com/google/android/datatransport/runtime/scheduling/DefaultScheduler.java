// Stand-in for Google's transport-runtime DefaultScheduler (not served here): no events are stored or sent.
package com.google.android.datatransport.runtime.scheduling;

public class DefaultScheduler {
}
