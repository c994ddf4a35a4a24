package app.offlinemap;

import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

/** One layer of the offline map data in the measure screen's offline-map list (row type 0; its entries follow it): its id and the polygons drawn for it. */
public class OfflineDataParent {
    public long id;
    public String name;
    public final List<Polygon> polygons = new ArrayList<>();

    public int type() {
        return 0;
    }
}
