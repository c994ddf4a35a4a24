/*
 * Room entity for looked-up and starred cadastral numbers, one row each under a generated id. A
 * new instance stamps itself with the current time, both as milliseconds and as display text. The
 * position is kept as two doubles, which getLatLng and setLatLng convert to and from a LatLng.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;

/**
 * A cadastral number the user looked up (history) or starred (favourites): the number, where it
 * was, when, and the user's own name for it (additional).
 */
@Entity(tableName = "kadastr_info")
public class KadastrInfo {
    /**
     * Left at 0, autoGenerate makes Room let SQLite assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long uId;
    public String kadastrNumber;
    public String dateString;
    public long date;
    public String additional;
    public boolean starred;
    public double latitude;
    public double longitude;

    public KadastrInfo() {
        // Both time fields come from one clock reading, so they start out matching. setDate does
        // not update dateString, and setDateString does not update date.
        this.date = System.currentTimeMillis();
        // Formatted to the minute in the default locale and time zone.
        this.dateString = new java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(this.date));
    }

    public long getUId() {
        return uId;
    }

    public void setUId(long uId) {
        this.uId = uId;
    }

    public String getKadastrNumber() {
        return kadastrNumber;
    }

    public void setKadastrNumber(String kadastrNumber) {
        this.kadastrNumber = kadastrNumber;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public boolean getStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Ignore
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public void setLatLng(LatLng latLng) {
        // A null argument is ignored, and the old coordinates are kept.
        if (latLng != null) {
            this.latitude = latLng.latitude;
            this.longitude = latLng.longitude;
        }
    }
}
