package offline;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One object of an offline (imported KML) data layer: its id, name, outline points and attribute table, and the
 * layer (parent) it belongs to.
 */
public final class OfflineDataChildren {
    public Long id;
    public String name = "";
    public ArrayList<LatLng> points = new ArrayList<>();
    public Map<String, String> attributes = new LinkedHashMap<>();
    public OfflineDataParent parent;
}
