// Stand-in for play-services-auth GooglePlayServicesAvailabilityException (not served here): Play services missing.
package com.google.android.gms.auth;

import android.content.Intent;

public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int code;

    public GooglePlayServicesAvailabilityException(int code, String message, Intent intent) {
        super(message, intent);
        this.code = code;
    }

    public int getConnectionStatusCode() {
        return code;
    }
}
