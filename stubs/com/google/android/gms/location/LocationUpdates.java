// Stand-in for play-services-location (not served here): the fused provider's work, handed on to android.location.LocationManager's GPS provider (internal, not in the real API).
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * One registration per LocationCallback or LocationListener, shared by every client (the fused
 * provider is one service), so any client can remove it. Under Robolectric the updates come from
 * {@code shadowOf(locationManager).simulateLocation(new Location("gps"))}.
 */
final class LocationUpdates {
    static final String PROVIDER = LocationManager.GPS_PROVIDER;

    private static final Map<Object, Registration> REGISTRATIONS = Collections.synchronizedMap(new IdentityHashMap<>());

    private LocationUpdates() {
    }

    static LocationManager manager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    static Location lastLocation(Context context) {
        LocationManager lm = manager(context);
        // The last location is whichever of the GPS and network providers' last fixes is newer.
        // The fused provider instead returns its own last fused fix.
        Location gps = lm.getLastKnownLocation(PROVIDER);
        Location network = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null) return network;
        if (network == null) return gps;
        return network.getTime() > gps.getTime() ? network : gps;
    }

    /** Starts updates for a LocationCallback or a gms LocationListener; a new request replaces the old. */
    @SuppressLint("MissingPermission")
    static void request(Context context, LocationRequest request, Object receiver, Looper looper) {
        if (receiver == null) throw new NullPointerException("listener can't be null.");
        if (looper == null) looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
        remove(receiver);
        LocationManager lm = manager(context);
        Registration registration = new Registration(lm, receiver, request.getNumUpdates());
        REGISTRATIONS.put(receiver, registration);
        // The minimum time is the smaller of the interval and the fastest interval. For example,
        // an interval of 10000 ms and a fastest interval of 5000 ms register for fixes every 5000
        // ms. The fused provider instead aims at the 10000 ms interval and gives faster fixes only
        // when they are already available.
        long minTime = Math.max(0L, Math.min(request.getInterval(), Math.max(request.getFastestInterval(), 0L)));
        lm.requestLocationUpdates(PROVIDER, minTime, request.getSmallestDisplacement(), registration, looper);
    }

    /** Ends the updates of the receiver; false if it had none. */
    static boolean remove(Object receiver) {
        Registration registration = REGISTRATIONS.remove(receiver);
        if (registration == null) return false;
        registration.manager.removeUpdates(registration);
        return true;
    }

    private static final class Registration implements android.location.LocationListener {
        final LocationManager manager;
        final Object receiver;
        int remaining;

        Registration(LocationManager manager, Object receiver, int numUpdates) {
            this.manager = manager;
            this.receiver = receiver;
            this.remaining = numUpdates;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (remaining <= 0) return;
            if (remaining != Integer.MAX_VALUE) remaining--;
            if (remaining == 0) remove(receiver);
            if (receiver instanceof LocationCallback) {
                ((LocationCallback) receiver).onLocationResult(LocationResult.create(Collections.singletonList(location)));
            } else if (receiver instanceof LocationListener) {
                ((LocationListener) receiver).onLocationChanged(location);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (receiver instanceof LocationCallback) {
                ((LocationCallback) receiver).onLocationAvailability(new LocationAvailability(true));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (receiver instanceof LocationCallback) {
                ((LocationCallback) receiver).onLocationAvailability(new LocationAvailability(false));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
}
