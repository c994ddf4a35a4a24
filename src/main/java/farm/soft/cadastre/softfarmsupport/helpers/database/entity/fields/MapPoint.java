package farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;

/** One vertex of a saved field: the field's id, the vertex's place in the outline, and its coordinates. */
@Entity(tableName = "map_point")
public class MapPoint {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public long fieldId;
    public int position;
    public double latitude;
    public double longitude;

    public MapPoint() {
    }

    @Ignore
    public MapPoint(long fieldId, int position, LatLng latLng) {
        this.fieldId = fieldId;
        this.position = position;
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }
}
