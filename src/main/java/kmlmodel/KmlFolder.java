package kmlmodel;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

/** One &lt;Folder&gt; of an imported KML file: its name, its points and its &lt;Data name=..&gt;&lt;value&gt; pairs. */
public class KmlFolder {
    public KmlSource source;
    public long sourceId;
    public ArrayList<LatLng> points = new ArrayList<>();
    public String name;
    public final HashMap<String, String> data = new HashMap<>();
}
