package farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved field (a measured polygon): its outline, area, the camera it was saved with, its name
 * (date, which the user may rename) and the organisation it belongs to (-1 for none).
 */
@Entity(tableName = "torva_vio_data")
public class TorvaVioData implements measure.MeasuredArea {
    @PrimaryKey(autoGenerate = true)
    public long uId;
    public String date;
    public String area;
    public List<LatLng> points = new ArrayList<>();
    public Long orgId = -1L;
    public Float zoom;
    public LatLng cameraPosition;
    public String additional;

    public long getUId() {
        return uId;
    }

    public void setUId(long uId) {
        this.uId = uId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Float getZoom() {
        return zoom;
    }

    public void setZoom(Float zoom) {
        this.zoom = zoom;
    }

    public LatLng getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(LatLng cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    // The field's name is kept in date (the save dialog's name, or the save time when none was
    // given; a rename writes it there too), so the label, the export and the list all read it.
    public String getTitle() {
        return date != null ? date : "";
    }

    public void setTitle(String title) {
        this.date = title;
    }

    // The points of a field are stored under its id.
    public long getFieldid() {
        return uId;
    }

    @Override
    public List<LatLng> getCoordinates() {
        return points;
    }

    @Override
    public String getAreaValue() {
        return area != null ? area : "";
    }

    /** A field to save: its name (or, when empty, the date), area, outline and camera. */
    public static TorvaVioData createTorvaVioData(String name, String area, List<LatLng> points, float zoom,
                                                  double latitude, double longitude, String date, long uId) {
        TorvaVioData data = new TorvaVioData();
        data.date = name != null && !name.isEmpty() ? name : date;
        data.area = area;
        data.points = new ArrayList<>(points);
        data.zoom = zoom;
        data.cameraPosition = new LatLng(latitude, longitude);
        data.uId = uId;
        farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData user =
                farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager.getCurrentUser();
        if (user != null && user.getId() != null) {
            data.orgId = user.getId();
        }
        return data;
    }

    /** The rows of a field's outline, in order. */
    public static List<MapPoint> convertLatLongToTorvaVioPoints(ArrayList<LatLng> points, long fieldId) {
        List<MapPoint> result = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            result.add(new MapPoint(fieldId, i, points.get(i)));
        }
        return result;
    }
}
