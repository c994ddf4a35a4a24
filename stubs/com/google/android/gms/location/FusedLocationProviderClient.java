// Stand-in for play-services-location (not served here): the fused location client, handed on to LocationManager's GPS provider (which Robolectric's shadow feeds).
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private final Context context;

    public FusedLocationProviderClient(Activity activity) {
        this((Context) activity);
    }

    public FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The newest last known location (GPS or network), or a null result; a failed task without permission. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(LocationUpdates.lastLocation(context));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }
}
