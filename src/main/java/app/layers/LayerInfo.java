package app.layers;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

/** One map layer of the layers list: whether it is shown, and what it has drawn on the map. */
public class LayerInfo {
    public long id;
    public String name;
    public boolean enabled;
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
}
