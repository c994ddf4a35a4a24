// Stand-in for play-services-location (not served here): parameters of a location request.
package com.google.android.gms.location;

/**
 * Holds the parameters of a location request, rejecting invalid setter arguments; until set
 * explicitly, the fastest interval is a sixth of the interval, so setInterval(60000) gives 10000.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private boolean fastestIntervalSet;
    private int numUpdates = Integer.MAX_VALUE;
    private float smallestDisplacement;

    /** Deprecated in the library in favour of the Builder; still public there. */
    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            case PRIORITY_BALANCED_POWER_ACCURACY:
            case PRIORITY_LOW_POWER:
            case PRIORITY_NO_POWER:
                this.priority = priority;
                return this;
            default:
                throw new IllegalArgumentException("invalid quality: " + priority);
        }
    }

    /** Wanted time between updates, in ms. */
    public LocationRequest setInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
        this.interval = millis;
        if (!fastestIntervalSet) this.fastestInterval = (long) (millis / 6.0);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    /** Shortest time between updates that the app accepts, in ms. */
    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) throw new IllegalArgumentException("illegal fastest interval: " + millis);
        this.fastestIntervalSet = true;
        this.fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    /** After this many updates the request ends by itself. */
    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        this.numUpdates = numUpdates;
        return this;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    /**
     * This stub has no setter, so this is always 0, unlike the library, where
     * setSmallestDisplacement changes it.
     */
    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    @Override
    public String toString() {
        return "LocationRequest[priority=" + priority + ", interval=" + interval + "ms, fastestInterval="
                + fastestInterval + "ms, numUpdates=" + numUpdates + ", smallestDisplacement=" + smallestDisplacement + "m]";
    }
}
