package shapes;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A field's outline and the holes cut out of it. */
public class FieldGeometry {
    public List<LatLng> coordinates = new ArrayList<>();
    public List<List<LatLng>> holes = new ArrayList<>();
}
