/*
 * Mutable holder for one parcel's map and lookup data, exposed both as public fields and as
 * matching getters and setters, with no persistence annotations. Position is kept as separate
 * latitude and longitude doubles, which getLatLng and setLatLng convert to and from a LatLng.
 * getKadastrNumber and setKadastrNumber are a second name for the cadastralNumber field, so
 * callers using either name see the same value.
 */
package farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app knows of one cadastral parcel on the map (from the cadastre lookups): its number,
 * how it was found (type, e.g. "cad_show_mini", "cad_show_nsdi"), where it is, its area, ownership,
 * purpose, the user's annotation, the NSDI records and the parcel outline.
 */
public class GlobalCadInfo {
    public String cadastralNumber;
    public String type;
    /**
     * Defaults to 0.0 until set, so getLatLng on a fresh object returns the point 0,0.
     */
    public double latitude;
    public double longitude;
    public String area;
    public String ownership;
    public String purpose;
    public String annotation;
    public String costNDO;
    public String pair;
    public String downloadLink;
    public String status;
    /**
     * Boxed, so an unset zoom stays null instead of reading as 0.
     */
    public Float zoom;
    /** NSDI records of the parcel (NsdiParceInfo), null when none were loaded. */
    public List nsdiData;
    /**
     * Starts as an empty list, so vertices can be added without a null check.
     */
    public List<LatLng> points = new ArrayList<>();
    /**
     * Null until set.
     */
    public LatLng cameraPosition;
    public boolean starred;

    public String getCadastralNumber() {
        return cadastralNumber;
    }

    public void setCadastralNumber(String cadastralNumber) {
        this.cadastralNumber = cadastralNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getOwnership() {
        return ownership;
    }

    public void setOwnership(String ownership) {
        this.ownership = ownership;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getCostNDO() {
        return costNDO;
    }

    public void setCostNDO(String costNDO) {
        this.costNDO = costNDO;
    }

    public String getPair() {
        return pair;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public List getNsdiData() {
        return nsdiData;
    }

    public void setNsdiData(List nsdiData) {
        this.nsdiData = nsdiData;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        // Stores the caller's list itself, without copying, so later changes to that list show up
        // here.
        this.points = points;
    }

    public LatLng getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(LatLng cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public boolean getStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    /** The same number, as the history entries name it. */
    public String getKadastrNumber() {
        return cadastralNumber;
    }

    /**
     * Writes the same field as setCadastralNumber.
     */
    public void setKadastrNumber(String kadastrNumber) {
        this.cadastralNumber = kadastrNumber;
    }

    public LatLng getLatLng() {
        // Builds a new LatLng from the two doubles on every call.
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
