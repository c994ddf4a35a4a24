package app.fields.correction;

import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The side offset of a GPS-recorded track: the recorded line, the side (-1 left, 0 none, 1 right of the
 * walking direction), the offset in metres, and the correction dialog's mode.
 */
public final class MapCorrector {
    public final PolylineOptions polylineOptions = new PolylineOptions();
    public int direction;
    public double offset;
    public int mode;

    /** The offset in metres (the dialog's value). */
    public double getOffsetMeters() {
        return offset;
    }
}
