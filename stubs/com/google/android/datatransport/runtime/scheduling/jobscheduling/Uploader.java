// Stand-in for Google's transport-runtime Uploader (not served here): no events are stored, so nothing is uploaded.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
}
