/*
 * A plain mutable record of distance counters, a point count, the last point and a failure count.
 * toString prints them along with two fixed text lines, percentAccuracy=300 and
 * maxCountFailureTryBeforeReset = 2, that no field backs.
 */
package app.fields.map;

import com.google.android.gms.maps.model.LatLng;

public final class DistanceToPointChecker {
    public double distanceFromOldPoint;
    public double middleDistance;
    public double fullDistance;
    public int countPoints;
    /**
     * Null until assigned; toString then prints it as null.
     */
    public LatLng oldLocation;
    public int countFailureTry;

    @Override
    public String toString() {
        return "DistanceToPointChecker(\n"
                + "distanceFromOldPoint = " + distanceFromOldPoint + ",\n"
                + " middleDistance = " + middleDistance + ",\n"
                + " fullDistance = " + fullDistance + ",\n"
                + " countPoints = " + countPoints + ",\n"
                + " oldLocation=" + oldLocation + ",\n"
                + " percentAccuracy=300,\n"
                + " maxCountFailureTryBeforeReset = 2,\n"
                + " countFailureTry = " + countFailureTry + " \n"
                + " -----------------)";
    }
}
