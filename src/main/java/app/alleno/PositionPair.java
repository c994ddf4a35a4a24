/*
 * Holds a start and an end LatLng in final fields, printing both on separate lines in toString.
 */
package app.alleno;

import com.google.android.gms.maps.model.LatLng;

public final class PositionPair {
    public final LatLng startPosition;
    public final LatLng endPosition;

    @Override
    public final String toString() {
        return "StartPosition = " + this.startPosition + "\nEndPosition = " + this.endPosition;
    }

    public PositionPair(LatLng startPosition, LatLng endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }
}
