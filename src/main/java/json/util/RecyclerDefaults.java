package json.util;

import app.geo.GeoMultiHelper;

public abstract class RecyclerDefaults {
    public static final GeoMultiHelper defaultRecycler;

    static {
        // Built once when the class loads; BufferRecyclers exposes it only when tracking is on.
        defaultRecycler = new GeoMultiHelper(22);
    }
}
