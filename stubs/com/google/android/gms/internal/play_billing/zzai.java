// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

/** The library's immutable list; zzk() is the empty one. */
public final class zzai {
    private zzai() {}

    public static List<Object> zzk() {
        return Collections.emptyList();
    }
}
