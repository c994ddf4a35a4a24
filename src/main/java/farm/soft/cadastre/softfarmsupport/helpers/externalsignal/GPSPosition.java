package farm.soft.cadastre.softfarmsupport.helpers.externalsignal;

import java.io.Serializable;
import java.util.Locale;

/**
 * One fix of the external Bluetooth GPS, filled from NMEA GGA sentences and broadcast as the
 * extra GPS_INFO_POSITION. The same class is read by the GPS settings screen and the location
 * service (also named nmea.GpsPosition).
 */
public class GPSPosition implements Serializable {
    public double latitude;
    public double longitude;
    public int fixQuality;
    public float altitude;
    public float speed;
    // UTC time of the fix as hh:mm:ss.
    public String time = "";
    public String sourceName = "";
    // Set by the NMEA parser after each sentence: the fix quality is above 0.
    public boolean valid;

    // GGA field 1, hhmmss.ss.
    public void setTime(float hhmmss) {
        int t = (int) hhmmss;
        this.time = String.format(Locale.US, "%02d:%02d:%02d", t / 10000, t / 100 % 100, t % 100);
    }

    // A GGA fix quality of 0 means no fix.
    public boolean getFixed() {
        return fixQuality > 0;
    }
}
